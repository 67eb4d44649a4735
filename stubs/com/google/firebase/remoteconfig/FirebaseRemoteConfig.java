/*
 * Stand-in for Firebase Remote Config, which no open registry serves.
 * There is no config server here: the values a fetch brings are only those put with
 * putServerValue, as a server would hold them; none by default. A fetch completes at once, and
 * activateFetched makes the fetched values the ones getString returns ("" for an unknown key, as
 * the real client gives).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> server = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The server side: a value the next fetch brings. */
    public void putServerValue(String key, String value) {
        server.put(key, value);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        // The expiry is ignored, while real fetches reuse an unexpired cache.
        fetched = new HashMap<>(server);
        return new Task<>(true);
    }

    public boolean activateFetched() {
        // This is always true, while the real call is false when nothing new was fetched.
        active = fetched;
        return true;
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
