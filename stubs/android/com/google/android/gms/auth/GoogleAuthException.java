/* Stand-in for Google Play services sign-in and auth (no Play services here): answers from the device's AccountManager. */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
