/* Stand-in for Google Play services sign-in and auth (no Play services here): answers from the device's AccountManager. */
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
