/*
 * Pairs the account validation with the user profile for sign-up. The JSON keys
 * "accountValidationModel" and "userProfileModel" map onto shorter field names, so renaming either
 * key changes how that part is parsed and written.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpAccount implements Serializable {

    @SerializedName("accountValidationModel")
    private AccountValidation accountValidation;
    @SerializedName("userProfileModel")
    private UserProfile userProfile;

    public AccountValidation getAccountValidation() {
        return accountValidation;
    }

    public void setAccountValidation(AccountValidation accountValidation) {
        this.accountValidation = accountValidation;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

}
