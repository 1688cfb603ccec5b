package ca.telvolin.myaccount.api.model;

/**
 * Request body of a server-demanded password change; only Gson reads the fields.
 */
public class PasswordReset
{
    private String oldPassword;

    private String newPassword;

    private String confirmPassword;

    public void setOldPassword(String oldPassword)
    {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword)
    {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword)
    {
        this.confirmPassword = confirmPassword;
    }
}
