/*
 * Consent and intercept-page flags; both default to false when unset.
 */
package ca.telvolin.myaccount.api.model;

public class MarketingPreferenceChange {
    public boolean consented;
    public boolean interceptPage;
}
