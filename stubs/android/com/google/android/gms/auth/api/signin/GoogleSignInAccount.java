/* Stand-in for Google Play services sign-in and auth (no Play services here): answers from the device's AccountManager. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
