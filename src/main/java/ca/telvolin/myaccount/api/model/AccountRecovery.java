package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Request and reply of the account recovery steps: find the account, send and check the
 * security code, then set a new password.
 */
public class AccountRecovery implements Serializable
{
    private String userName;

    private String securityCode;

    private String password;

    private String confirmPassword;

    /**
     * Wrapper object; getSecurityQuestions unwraps it to a list.
     */
    private SecurityQuestions securityQuestions;

    /**
     * Returns null when the wrapper is absent, which callers read as "no account found".
     */
    public List<NameValuePair> getSecurityQuestions()
    {
        return securityQuestions != null ? securityQuestions.getSecurityQuestion() : null;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getSecurityCode()
    {
        return securityCode;
    }

    public void setSecurityCode(String securityCode)
    {
        this.securityCode = securityCode;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword)
    {
        this.confirmPassword = confirmPassword;
    }
}
