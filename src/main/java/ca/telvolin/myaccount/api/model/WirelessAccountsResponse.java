package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the customer's wireless accounts in its "data" element.
 */
public class WirelessAccountsResponse extends ErrorResponse {

    /**
     * Gson maps the JSON "data" element onto this field.
     */
    @SerializedName("data")
    private WirelessAccounts wirelessAccounts;

    public WirelessAccounts getWirelessAccounts() {
        return wirelessAccounts;
    }

    public void setWirelessAccounts(WirelessAccounts wirelessAccounts) {
        this.wirelessAccounts = wirelessAccounts;
    }
}
