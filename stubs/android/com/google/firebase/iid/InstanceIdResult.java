/* Stand-in for Firebase instance ids (no Play services here): one id per install, kept in the app's preferences. */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
