/*
 * Reads a validated mailing-address change back from the JSON key "data" as a
 * MailingAddressChange.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

public class MailingAddressValidation {

    @SerializedName("data")
    private MailingAddressChange validatedChange;

    public MailingAddressChange getValidatedChange() {
        return validatedChange;
    }

    public void setValidatedChange(MailingAddressChange validatedChange) {
        this.validatedChange = validatedChange;
    }
}
