/* Stand-in for Google Play services tasks (no Play services here): a task that is already complete. */
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    /** A null result is a failed task. */
    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
