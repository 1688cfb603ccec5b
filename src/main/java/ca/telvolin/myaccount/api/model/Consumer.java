/*
 * Holds a user type, a username and a challenge string, with equality, hashing and text form based
 * on user type and challenge only.
 */
package ca.telvolin.myaccount.api.model;

public class Consumer
{
    private UserType userType;

    /**
     * Has no setter and takes no part in equals, hashCode or toString, so two consumers differing
     * only in username are equal.
     */
    private String username;

    private String challenge;

    public String getUsername()
    {
        return username;
    }

    public UserType getUserType()
    {
        return userType;
    }

    public void setUserType(UserType userType)
    {
        this.userType = userType;
    }

    public String getChallenge()
    {
        return challenge;
    }

    public void setChallenge(String challenge)
    {
        this.challenge = challenge;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass()) return false;

        Consumer consumer = (Consumer) o;

        // Compared by reference rather than with equals(); two null values match.
        if (userType != consumer.userType)
        {
            return false;
        }

        return challenge != null ? challenge.equals(consumer.challenge) : consumer.challenge == null;
    }

    @Override
    public int hashCode()
    {
        // Mirrors equals by using the same two fields, so equal consumers always hash alike.
        int result = userType != null ? userType.hashCode() : 0;

        result = 31 * result + (challenge != null ? challenge.hashCode() : 0);

        return result;
    }

    @Override
    public String toString()
    {
        return "Consumer{" +
                "userType=" + userType +
                ", challenge='" + challenge + '\'' +
                '}';
    }
}
