/*
 * User states whose lowercase @SerializedName values are the JSON strings, e.g. "pending" maps to
 * PENDING.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

public enum UserType {
    @SerializedName("pending")
    PENDING,
    @SerializedName("prospect")
    PROSPECT,
    @SerializedName("registered")
    REGISTERED

}
