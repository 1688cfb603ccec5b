/*
 * Flags for active, consented and showing the consent intercept; each is false if unset.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class TailoredMarketingProfileData implements Serializable {
    public boolean active;
    public boolean consented;
    public boolean displayConsentIntercept;
}
