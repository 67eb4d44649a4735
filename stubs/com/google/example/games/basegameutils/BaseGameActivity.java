/*
 * Stand-in for the Play Games sample's BaseGameActivity, built on a Play services SDK that no open
 * registry serves. There is no sign-in server here: a user-initiated sign-in succeeds at once.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

    private final GoogleApiClient client = new GoogleApiClient();

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    /**
     * This never fails, so onSignInFailed is never called, while the real sign-in can fail.
     */
    public void beginUserInitiatedSignIn() {
        client.connected = true;
        onSignInSucceeded();
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    protected void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
    }
}
