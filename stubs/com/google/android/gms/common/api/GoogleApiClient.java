/*
 * Stand-in for Google Play services' API client, which no open registry serves.
 * There is no Play Games server here: the client keeps the signed-in state, the submitted
 * leaderboard scores and the unlocked achievements in memory, for com.google.android.gms.games.Games.
 */
package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {

    /**
     * This is set directly; the real client is abstract and connects through connect().
     */
    public boolean connected;
    public final Map<String, Long> scores = new HashMap<>();
    public final List<String> unlocked = new ArrayList<>();

    public boolean isConnected() {
        return connected;
    }
}
