/* Stand-in for Google Play services sign-in and auth (no Play services here): answers from the device's AccountManager. */
package com.google.android.gms.auth.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Object GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static final class SignInApi {
        /** Signs in the device's first Google account, unless the user signed out. */
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            Account[] accounts = AccountManager.get(client.getContext()).getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
            GoogleSignInAccount account = null;
            // Takes the device's first Google account; Play services restores the account last
            // signed in.
            if (accounts.length > 0 && !state(client).getBoolean("signed_out", false)) {
                account = new GoogleSignInAccount(accounts[0].name);
            }
            return new OptionalPendingResult<>(new GoogleSignInResult(account));
        }

        public OptionalPendingResult<Status> signOut(GoogleApiClient client) {
            state(client).edit().putBoolean("signed_out", true).apply();
            return new OptionalPendingResult<>(new Status(true));
        }

        private SharedPreferences state(GoogleApiClient client) {
            return client.getContext().getSharedPreferences("google_sign_in", 0);
        }
    }
}
