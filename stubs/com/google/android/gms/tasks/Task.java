/*
 * Stand-in for Google Play services' Task, which no open registry serves.
 * The stand-ins finish their work before handing a task back, so a listener is called at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored, while the real task removes the listener when it stops.
        listener.onComplete(this);
        return this;
    }
}
