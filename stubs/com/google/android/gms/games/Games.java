/*
 * Stand-in for the Play Games API, which no open registry serves.
 * Scores and unlocks are kept in the GoogleApiClient's memory; the leaderboard and achievements
 * intents carry what those screens would show. The signed-in player is the device's local player.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public final class Games {

    public static final PlayersApi Players = new PlayersApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static final class PlayersApi {
        public Player getCurrentPlayer(GoogleApiClient client) {
            // The name is always "Player", not the signed-in account's.
            return client.isConnected() ? new Player("Player") : null;
        }
    }

    public static final class LeaderboardsApi {
        /** Keeps the best score submitted to each leaderboard. */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = client.scores.get(leaderboardId);
            // The higher score always wins here, while a real leaderboard can rank lower scores
            // first.
            if (best == null || score > best) client.scores.put(leaderboardId, score);
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Long best = client.scores.get(leaderboardId);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("leaderboard_id", leaderboardId)
                    .putExtra("score", best == null ? 0L : best);
        }
    }

    public static final class AchievementsApi {
        public void unlock(GoogleApiClient client, String achievementId) {
            if (!client.unlocked.contains(achievementId)) client.unlocked.add(achievementId);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                    .putStringArrayListExtra("unlocked", new ArrayList<>(client.unlocked));
        }
    }
}
