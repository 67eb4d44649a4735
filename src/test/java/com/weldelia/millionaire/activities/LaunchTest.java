/*
 * Launches the app through the manifest's launcher intent and checks the splash screen. The tests
 * cover how it copies remote settings, which language it applies or saves, and which screen it
 * opens when its delay ends. With no saved settings it opens Sittings. With a saved or detected
 * language it opens DashBoard. After back it opens nothing.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import java.util.Locale;

/** Job 1: launch from the manifest's launcher entry. */
public class LaunchTest extends AppTestBase {

    /**
     * Fails unless the package's launch intent targets SplashScreen.
     */
    private SplashScreen launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        return start(SplashScreen.class, launcher);
    }

    @Test
    public void job1_firstRunCopiesAdsNetworkAndOpensSettingsAfterSevenSeconds() {
        prefs.edit().clear().commit();
        // The remote ads_network value must reach CurrentState.AdsNetwork before the splash delay
        // ends.
        FirebaseRemoteConfig.getInstance().putServerValue("ads_network", "0");
        long launched = SystemClock.uptimeMillis();
        SplashScreen splash = launch();
        assertEquals("0", CurrentState.AdsNetwork);
        // the splash animations already move the clock while the screen shows
        idle((launched + 6900 - SystemClock.uptimeMillis()) / 1000.0);
        // The clock is measured from before the launch: nothing at 6.9 s, then Sittings at 7.1 s.
        assertNull(next(splash));
        idle(0.2);
        assertEquals(Sittings.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void job1_savedLanguageIsAppliedAndLeadsToDashBoard() {
        prefs.edit().putString("lang", "fr").commit();
        SplashScreen splash = launch();
        assertEquals("fr", splash.getResources().getConfiguration().locale.getLanguage());
        idle(7.1);
        assertEquals(DashBoard.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void job1_arabicDeviceIsSavedAsArabicAndLeadsToDashBoard() {
        prefs.edit().clear().commit();
        // With the settings cleared and the default locale Arabic, the splash stores ar as the
        // language and then opens DashBoard by 10.1 s.
        Locale.setDefault(new Locale("ar"));
        SplashScreen splash = launch();
        assertEquals("ar", prefs.getString("lang", ""));
        idle(10.1);
        Intent dash = next(splash);
        assertNotNull(dash);
        assertEquals(DashBoard.class.getName(), dash.getComponent().getClassName());
    }

    @Test
    public void job1_backOnTheSplashOpensNothing() {
        SplashScreen splash = launch();
        splash.onBackPressed();
        idle(11);
        assertNull(next(splash));
    }
}
