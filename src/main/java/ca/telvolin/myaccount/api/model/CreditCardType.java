/*
 * Card types that Gson decodes from code strings through @SerializedName; toString gives a display
 * label such as "Visa".
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

public enum CreditCardType
{
    @SerializedName("0002")
    VISA("Visa"),

    @SerializedName("0003")
    MASTERCARD("Mastercard");

    private final String label;

    CreditCardType(String label)
    {
        this.label = label;
    }

    @Override
    public String toString()
    {
        return label;
    }
}
