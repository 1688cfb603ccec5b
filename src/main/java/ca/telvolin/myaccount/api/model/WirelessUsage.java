/*
 * Gson wrapper that reads the JSON key data into a WirelessDataUsage, which holds the actual
 * figures.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * @see WirelessAccount
 */
public class WirelessUsage {

    @SerializedName("data")
    private WirelessDataUsage wirelessDataUsage;

    public WirelessDataUsage getWirelessDataUsage() {
        return wirelessDataUsage;
    }

    public void setWirelessDataUsage(WirelessDataUsage wirelessDataUsage) {
        this.wirelessDataUsage = wirelessDataUsage;
    }
}
