/*
 * Status response carrying a password, a security question and its answer, with value equality
 * layered on top of the parent's.
 */
package ca.telvolin.myaccount.api.model;

public class Challenge extends StatusResponse
{
    private String password;

    private String securityQuestion;

    private String securityAnswer;

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getSecurityQuestion()
    {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion)
    {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityAnswer()
    {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer)
    {
        this.securityAnswer = securityAnswer;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        // Inherited state must match first, so two challenges with equal fields but different
        // parent state are unequal.
        if (!super.equals(o)) return false;

        Challenge challenge = (Challenge) o;

        // Each field is compared null-safely: both null counts as equal, and exactly one null
        // counts as unequal.
        if (password != null ? !password.equals(challenge.password) : challenge.password != null)
        {
            return false;
        }

        if (securityQuestion != null ? !securityQuestion.equals(challenge.securityQuestion) : challenge.securityQuestion != null)
        {
            return false;
        }

        return securityAnswer != null ? securityAnswer.equals(challenge.securityAnswer) : challenge.securityAnswer == null;
    }

    @Override
    public int hashCode()
    {
        // Starts from the parent hash so the hash agrees with equals, which also checks the
        // parent. Each field then folds in with multiplier 31, and a null field contributes 0.
        int result = super.hashCode();

        result = 31 * result + (password != null ? password.hashCode() : 0);

        result = 31 * result + (securityQuestion != null ? securityQuestion.hashCode() : 0);

        result = 31 * result + (securityAnswer != null ? securityAnswer.hashCode() : 0);

        return result;
    }

    @Override
    public String toString()
    {
        // Includes all three fields verbatim, the password and answer among them.
        return "Challenge{" +
                "password='" + password + '\'' +
                ", securityQuestion='" + securityQuestion + '\'' +
                ", securityAnswer='" + securityAnswer + '\'' +
                '}';
    }
}
