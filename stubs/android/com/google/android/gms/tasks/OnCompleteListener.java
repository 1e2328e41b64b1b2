/* Stand-in for Google Play services tasks (no Play services here): a task that is already complete. */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<T> {
    void onComplete(@NonNull Task<T> task);
}
