/*
 * Read-only message with a heading, body, button label and action URL. The Java field names differ
 * from the JSON keys, e.g. "buttonlabel" fills buttonLabel and "url" fills actionUrl. There are no
 * setters, so values arrive only through parsing.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MigrationMessage implements Serializable {

    @SerializedName("heading")
    private String header;
    @SerializedName("message")
    private String message;
    @SerializedName("buttonlabel")
    private String buttonLabel;
    @SerializedName("url")
    private String actionUrl;

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
