/*
 * Wrapper whose single public data field holds the profile flags.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class TailoredMarketingProfile implements Serializable {
    public TailoredMarketingProfileData data;
}
