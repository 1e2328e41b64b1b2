/* Stand-in for Firebase instance ids (no Play services here): one id per install, kept in the app's preferences. */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Fails when FirebaseApp was not initialised. */
    public Task<InstanceIdResult> getInstanceId() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (app == null) {
            // Firebase would already throw IllegalStateException at getInstance; here the task
            // fails with a null result.
            return new Task<>(null);
        }
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences("firebase_iid", 0);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new Task<>(new InstanceIdResult(id));
    }
}
