package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The login a new user creates when registering, and the questions to choose from.
 */
public class UserProfile implements Serializable
{
    private String firstName;

    private String lastName;

    private String email;

    private String confirmEmail;

    private String userName;

    private String password;

    private String confirmPassword;

    private String securityQuestion;

    private String securityAnswer;

    private boolean agreeToTerms;

    /**
     * Wrapper object; getSecurityQuestions unwraps it to a list.
     */
    private SecurityQuestions securityQuestions;

    /**
     * Never null: an absent wrapper or list gives an empty list.
     */
    public List<NameValuePair> getSecurityQuestions()
    {
        if (securityQuestions == null || securityQuestions.getSecurityQuestion() == null)
        {
            return Collections.emptyList();
        }
        return securityQuestions.getSecurityQuestion();
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setConfirmEmail(String confirmEmail)
    {
        this.confirmEmail = confirmEmail;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword)
    {
        this.confirmPassword = confirmPassword;
    }

    public void setSecurityQuestion(String securityQuestion)
    {
        this.securityQuestion = securityQuestion;
    }

    public void setSecurityAnswer(String securityAnswer)
    {
        this.securityAnswer = securityAnswer;
    }

    public void setAgreeToTerms(boolean agreeToTerms)
    {
        this.agreeToTerms = agreeToTerms;
    }
}
