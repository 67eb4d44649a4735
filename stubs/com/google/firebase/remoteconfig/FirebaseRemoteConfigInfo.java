/*
 * Stand-in for Firebase Remote Config's info object, which no open registry serves.
 */
package com.google.firebase.remoteconfig;

/**
 * This lacks the real info's fetch time and last fetch status.
 */
public class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }
}
