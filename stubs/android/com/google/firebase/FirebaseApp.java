/* Stand-in for Firebase instance ids (no Play services here): one id per install, kept in the app's preferences. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }

    public static FirebaseApp getInstance() {
        // Null before initializeApp; Firebase throws IllegalStateException there.
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
