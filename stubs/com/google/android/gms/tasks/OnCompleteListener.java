/*
 * Stand-in for Google Play services' task listener, which no open registry serves.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
