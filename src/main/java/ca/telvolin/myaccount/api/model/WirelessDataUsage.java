/*
 * Holds data usage read by Gson: a monetary product list plus a Manitoba region and a Canada
 * region, each split into base and add-ons. The timestamp and the plan-switch flag are transient,
 * so Gson skips them and code must set them. The query methods expect regions and its nested parts
 * to be non-null, and hasOverage expects monetary to be non-null.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Wireless data usage, split by region, plus the monetary usage that counts as overage.
 */
public class WirelessDataUsage {
    private WirelessProducts monetary;
    @SerializedName("region")
    private Regions          regions;
    private transient Date    timestamp;
    private transient boolean planSwitchDuringBillPeriod;

    public boolean hasManitobaOrCanadaData() {
        return regions.getManitoba().hasBaseOrAddOns() || regions.getCanada().hasBaseOrAddOns();
    }

    public boolean isNonTetheredCanadaBaseOnly() {
        // True when the Manitoba base has no non-tethered products and the Canada base has at
        // least one.
        return regions.getManitoba().getBase().getNonTethered().isEmpty() && !regions.getCanada().getBase().getNonTethered().isEmpty();
    }

    /**
     * Checks six product lists in a fixed order and returns the first non-null stop date found.
     * Each later list is searched only while the result is still null. The result is null if no
     * product in any list has a stop date.
     */
    public Date getBillPeriodEndDate() {
        Date endDate = searchStopDates(null, regions.getManitoba().getBase().getNonTethered());
        endDate = searchStopDates(endDate, regions.getCanada().getBase().getNonTethered());
        endDate = searchStopDates(endDate, regions.getManitoba().getBase().getTethered());
        endDate = searchStopDates(endDate, regions.getCanada().getBase().getTethered());
        endDate = searchStopDates(endDate, regions.getManitoba().getAddOns());
        endDate = searchStopDates(endDate, regions.getCanada().getAddOns());
        return endDate;
    }

    private Date searchStopDates(Date defaultValue, WirelessProducts products) {
        // A date already found by an earlier list is passed straight through, so the chained calls
        // keep the first hit.
        if (defaultValue != null) {
            return defaultValue;
        }

        for (WirelessProduct product : products) {
            if (product.getStopDate() != null) {
                return product.getStopDate();
            }
        }
        return null;
    }

    public WirelessProducts getMonetary() {
        return monetary;
    }

    public void setMonetary(WirelessProducts monetary) {
        this.monetary = monetary;
    }

    public Regions getRegions() {
        return regions;
    }

    public void setRegions(Regions regions) {
        this.regions = regions;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isPlanSwitchDuringBillPeriod() {
        return planSwitchDuringBillPeriod;
    }

    public void setPlanSwitchDuringBillPeriod(boolean planSwitchDuringBillPeriod) {
        this.planSwitchDuringBillPeriod = planSwitchDuringBillPeriod;
    }

    public boolean hasOverage() {
        // A positive total monetary usage counts as overage; a total of zero or below does not.
        return getMonetary().getUsage() > 0;
    }

}
