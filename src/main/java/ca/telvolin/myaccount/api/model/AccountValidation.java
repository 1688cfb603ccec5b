/*
 * Carries the data used to validate an account: identification type and code, a home-services
 * account number, the last billed amount, and service flags for TV, internet, wireless and
 * wireline. It also holds validation and identification choices. Those two lists arrive wrapped in
 * ValidationType and IdentificationType objects. Their getters unwrap them to plain NameValuePair
 * lists and return null when the wrapper is absent.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Client side model class encapsulating the data for an account validation.
 */
public class AccountValidation implements Serializable
{
    private boolean hasMultipleCoas;

    private String homeServicesAccountNumber;

    private String identificationCode;

    /**
     * The chosen identification type as a plain string, kept separate from the identificationTypes
     * wrapper below.
     */
    private String identificationType;

    private boolean internet;

    /**
     * Has no setter and is read only through getIdentificationTypes, which unwraps it; it can only
     * be filled reflectively.
     */
    private IdentificationType identificationTypes;

    private BigDecimal lastBilledAmount;

    private boolean signUpOnlineBill;

    private boolean tv;

    /**
     * Like identificationTypes, it has no setter and is exposed only through the unwrapping getter
     * getValidationTypes.
     */
    private ValidationType validationTypes;

    private boolean wireless;

    private boolean wireline;

    /**
     * Returns null, not an empty list, when the wrapper is missing, so callers must check before
     * iterating.
     */
    public List<NameValuePair> getValidationTypes()
    {
        return validationTypes != null ? validationTypes.getValidationType() : null;
    }

    public List<NameValuePair> getIdentificationTypes()
    {
        return identificationTypes != null ? identificationTypes.getIdentificationType() : null;
    }

    public boolean isHasMultipleCoas()
    {
        return hasMultipleCoas;
    }

    public void setHasMultipleCoas(boolean hasMultipleCoas)
    {
        this.hasMultipleCoas = hasMultipleCoas;
    }

    public boolean isTv()
    {
        return tv;
    }

    public void setTv(boolean tv)
    {
        this.tv = tv;
    }

    public boolean isInternet()
    {
        return internet;
    }

    public void setInternet(boolean internet)
    {
        this.internet = internet;
    }

    public boolean isWireless()
    {
        return wireless;
    }

    public void setWireless(boolean wireless)
    {
        this.wireless = wireless;
    }

    public boolean isWireline()
    {
        return wireline;
    }

    public void setWireline(boolean wireline)
    {
        this.wireline = wireline;
    }

    public String getHomeServicesAccountNumber()
    {
        return homeServicesAccountNumber;
    }

    public void setHomeServicesAccountNumber(String homeServicesAccountNumber)
    {
        this.homeServicesAccountNumber = homeServicesAccountNumber;
    }

    public String getIdentificationType()
    {
        return identificationType;
    }

    public void setIdentificationType(String identificationType)
    {
        this.identificationType = identificationType;
    }

    public String getIdentificationCode()
    {
        return identificationCode;
    }

    public void setIdentificationCode(String identificationCode)
    {
        this.identificationCode = identificationCode;
    }

    public BigDecimal getLastBilledAmount()
    {
        return lastBilledAmount;
    }

    public void setLastBilledAmount(BigDecimal lastBilledAmount)
    {
        this.lastBilledAmount = lastBilledAmount;
    }

    public boolean isSignUpOnlineBill()
    {
        return signUpOnlineBill;
    }

    public void setSignUpOnlineBill(boolean signUpOnlineBill)
    {
        this.signUpOnlineBill = signUpOnlineBill;
    }
}
