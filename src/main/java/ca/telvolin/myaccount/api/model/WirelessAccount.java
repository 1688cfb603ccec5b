/*
 * Holds one wireless line as Gson reads it from JSON, with the key subscriberId mapped to
 * phoneNumber and ratePlanName mapped to planName. Two lookups walk the nested special ratings.
 * One collects their names, and the other maps a name back to its id.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * @see WirelessAccounts
 */
public class WirelessAccount {

    /**
     * Gson fills this from the JSON key subscriberId, so renaming the Java field does not change
     * the expected JSON.
     */
    @SerializedName("subscriberId")
    private String     phoneNumber;
    private String     lobAccountId;
    private String     deviceName;
    @SerializedName("ratePlanName")
    private String     planName;
    private SpecialRatings specialRatings;
    /**
     * There is a getter but no setter here, so the field stays false unless Gson sets it from the
     * JSON key nm1Wireless.
     */
    private boolean    nm1Wireless = false;

    /**
     * Returns an immutable empty set when the ratings or their list are missing. Otherwise it
     * returns a new mutable set, in which duplicate names become one entry and list order is not
     * kept.
     */
    public Set<String> getSpecialRatingNames() {
        if (specialRatings == null || specialRatings.getSpecialRating() == null) {
            return Collections.emptySet();
        }

        Set<String> specialRatingNames = new HashSet<String>();
        for (SpecialRating specialRating : specialRatings.getSpecialRating()) {
            specialRatingNames.add(specialRating.getName());
        }
        return specialRatingNames;
    }

    /**
     * Returns the id of the first rating whose name equals the argument, or null when nothing
     * matches or no ratings exist. A null name throws once there is at least one rating to
     * compare.
     */
    public String getSpecialRatingId(String name) {
        if (specialRatings == null || specialRatings.getSpecialRating() == null) {
            return null;
        }
        for (SpecialRating specialRating : specialRatings.getSpecialRating()) {
            if (name.equals(specialRating.getName())) {
                return specialRating.getId();
            }
        }
        return null;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLobAccountId() {
        return lobAccountId;
    }

    public void setLobAccountId(String lobAccountId) {
        this.lobAccountId = lobAccountId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public SpecialRatings getSpecialRatings() {
        return specialRatings;
    }

    public void setSpecialRatings(SpecialRatings specialRatings) {
        this.specialRatings = specialRatings;
    }

    public boolean getNm1Wireless() {
        return nm1Wireless;
    }
}
