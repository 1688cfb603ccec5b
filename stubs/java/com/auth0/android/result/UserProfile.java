// Stands in for the Auth0 sign-in service's user profile (com.auth0.android:auth0): the id that
// utils/PrefsUtils.storeAuth0Token reads.
package com.auth0.android.result;

public class UserProfile {
    private final String id;

    public UserProfile(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
