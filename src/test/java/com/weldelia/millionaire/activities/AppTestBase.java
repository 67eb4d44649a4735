/*
 * Before each test it resets the static game state, makes English both the default locale and the
 * stored language, and gives Robolectric's MediaPlayer media info. The helpers then build
 * activities through their full start-up, advance the main looper's clock, take recorded intents,
 * click views, and read or add to a player summary. Helpers that touch a summary open and close
 * their own factory, so they hold no connection between calls.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.weldelia.millionaire.db.GamesFactory;
import com.weldelia.millionaire.db.PlayerSummary;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Locale;

/** Shared set-up: the host's media info, English as the saved language, a fresh game state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected SharedPreferences prefs;

    @Before
    public void setUpApp() {
        // Under Robolectric MediaPlayer.create returns null without media info; a device plays the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Fixed so that any locale-dependent formatting in the screens gives the same result on
        // every host.
        Locale.setDefault(Locale.ENGLISH);
        CurrentState.Reset();
        CurrentState.AdsNetwork = "1";
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(constants.PREF_ID, 0);
        prefs.edit().putString("lang", "en").commit();
    }

    protected static void idle(double seconds) {
        // Seconds become whole milliseconds, so idle(5.5) runs 5500 ms of queued main-thread work,
        // and any fraction below 1 ms is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that from started last, started as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Each call removes one recorded intent, so a second call moves on to the next start. The
        // class check fails the test before the wrong screen is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        // checkedPerformClick throws when the view is not visible or not enabled, so a click also
        // proves the control is usable.
        shadowOf((android.view.View) activity.findViewById(id)).checkedPerformClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    protected PlayerSummary summary(String db) {
        GamesFactory factory = new GamesFactory(app, db).open();
        PlayerSummary summary = factory.GetPlayerSummary();
        factory.close();
        return summary;
    }

    protected void addToSummary(String db, int correct, int games, int money) {
        // The tests rely on this adding to the stored totals: ChequeTest adds 36 correct and 2
        // games, and after one more game expects 37 and 3.
        GamesFactory factory = new GamesFactory(app, db).open();
        factory.UpdatePlayerSummary(correct, games, money);
        factory.close();
    }
}
