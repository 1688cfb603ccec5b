/*
 * Carries the OAuth token reply. Gson maps the reply's snake-case keys onto these camel-case
 * fields through SerializedName. The setters let code fill a token without Gson.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply. Unlike the mobile API models it uses snake-case keys.
 */
public class Token
{
    /**
     * The annotation, not the field name, decides the JSON key, so renaming a field leaves parsing
     * unchanged.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("user_id")
    private String userId;

    /**
     * Lifetime in minutes.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    public String getAccessToken()
    {
        return accessToken;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    /**
     * In minutes, not seconds: expires_in 60 means a one-hour lifetime.
     */
    public int getExpiresIn()
    {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn)
    {
        this.expiresIn = expiresIn;
    }
}
