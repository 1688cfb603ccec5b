package ca.telvolin.myaccount.api.model;

import java.util.Collections;
import java.util.List;

/**
 * The login a new user creates when registering (the name, email and login fields are Profile's),
 * and the questions to choose from.
 */
public class UserProfile extends Profile
{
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

    public void setSecurityAnswer(String securityAnswer)
    {
        this.securityAnswer = securityAnswer;
    }

    public void setAgreeToTerms(boolean agreeToTerms)
    {
        this.agreeToTerms = agreeToTerms;
    }
}
