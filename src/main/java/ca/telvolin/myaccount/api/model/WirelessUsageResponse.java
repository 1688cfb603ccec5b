/*
 * Response whose data field holds the wireless usage, next to whatever ErrorResponse carries.
 */
package ca.telvolin.myaccount.api.model;

public class WirelessUsageResponse extends ErrorResponse {
    private WirelessUsage data;

    public WirelessUsage getData() {
        return data;
    }

    public void setData(WirelessUsage data) {
        this.data = data;
    }
}
