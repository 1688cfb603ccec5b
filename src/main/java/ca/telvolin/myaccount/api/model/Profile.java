/*
 * Holds the signed-in user's profile fields, as read from the server and as sent back after an
 * edit. The name, email, user name and chosen question have getters and setters. The confirm-email
 * and three password fields have setters only, so the app can fill them into a request but cannot
 * read them back. The chosen question is stored by name and is picked from the questions wrapper.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * The signed-in user's profile, as read and as sent when edited. Password fields are only sent.
 */
public class Profile implements Serializable
{
    private String firstName;

    private String lastName;

    private String email;

    /**
     * Has a setter only, like the three password fields below.
     */
    private String confirmEmail;

    private String userName;

    private String password;

    private String confirmPassword;

    private String currentPassword;

    /**
     * Name of the chosen question, one of the names in questions.
     */
    private String securityQuestion;

    /**
     * The questions a user can choose from.
     */
    private SecurityQuestions questions;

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

    public void setCurrentPassword(String currentPassword)
    {
        this.currentPassword = currentPassword;
    }

    public String getSecurityQuestion()
    {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion)
    {
        this.securityQuestion = securityQuestion;
    }

    /**
     * Returns the wrapper object itself, not its list. UserProfile extends this class and keeps a
     * separate securityQuestions field, whose getter unwraps that field to a list.
     */
    public SecurityQuestions getQuestions()
    {
        return questions;
    }
}
