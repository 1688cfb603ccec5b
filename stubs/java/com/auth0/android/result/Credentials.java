// Stands in for the Auth0 sign-in service's result (com.auth0.android:auth0): the tokens and user
// that utils/PrefsUtils.storeAuth0Token reads.
package com.auth0.android.result;

import java.util.Date;

/**
 * Holds the access token, refresh token, expiry and user given to its constructor, and returns
 * each unchanged.
 */
public class Credentials {
    private final String accessToken;
    private final String refreshToken;
    private final Date expiresAt;
    private final UserProfile user;

    public Credentials(String accessToken, String refreshToken, Date expiresAt, UserProfile user) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
        this.user = user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public UserProfile getUser() {
        return user;
    }
}
