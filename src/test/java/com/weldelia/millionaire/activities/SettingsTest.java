/*
 * Tests the Sittings screen: saving the language, time, sound, music and notification choices into
 * shared preferences, how a reopened screen reflects them, and what back does. on() reads a radio
 * or check box state. assertOpensDashBoard checks the screen the last action started. Each test
 * starts new screens and reads prefs directly, so a save made by one screen is seen by the next
 * one opened.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.respawndroid.millionaire.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 2: the Sittings screen. */
public class SettingsTest extends AppTestBase {

    private static boolean on(Sittings s, int id) {
        return ((CompoundButton) s.findViewById(id)).isChecked();
    }

    private static void assertOpensDashBoard(Sittings s) {
        assertEquals(DashBoard.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void job2_saveStoresChoicesOpensDashBoardAndReopenShowsThem() {
        Sittings s = start(Sittings.class, null);
        // Sound and music start checked and notifications unchecked, so clicking each check box
        // flips them to off, off and on.
        for (int id : new int[] {R.id.optFrench, R.id.time60Opt, R.id.chkSound, R.id.chkMusic, R.id.chkNotification}) {
            click(s, id);
        }
        click(s, R.id.settings_Save);
        assertOpensDashBoard(s);
        assertEquals("fr", prefs.getString("lang", ""));
        assertEquals(60, prefs.getInt("time", 0));
        assertFalse(prefs.getBoolean("sound", true));
        assertFalse(prefs.getBoolean("music", true));
        assertTrue(prefs.getBoolean("notification_enabled", false));
        s = start(Sittings.class, null);
        assertTrue(on(s, R.id.optFrench) && on(s, R.id.time60Opt));
        assertFalse(on(s, R.id.optEnglish) || on(s, R.id.time30Opt));
        assertFalse(on(s, R.id.chkSound) || on(s, R.id.chkMusic) || on(s, R.id.chkNotification));
    }

    @Test
    public void firstRunChecksAndSavesTheDevicesLanguage() {
        // With no saved language, the English radio is checked and saved as "en", and the Arabic
        // one is not.
        prefs.edit().remove("lang").commit();
        Sittings s = start(Sittings.class, null);
        assertTrue(on(s, R.id.optEnglish));
        assertFalse(on(s, R.id.optArabic));
        click(s, R.id.settings_Save);
        assertEquals("en", prefs.getString("lang", ""));
    }

    @Test
    public void job2_eachLanguageRadioSavesItsCodeAndIsCheckedOnReopen() {
        int[] ids = {R.id.optArabic, R.id.optEnglish, R.id.optPortuguese, R.id.optFrench, R.id.optRussian,
                R.id.optGerman, R.id.optItalian, R.id.optSpanish, R.id.optGreek};
        String[] codes = {"ar", "en", "pt", "fr", "ru", "de", "it", "es", "el"};
        // Each round reopens the screen. The language saved in the round before must already be
        // checked, except in the first round, which has no round before it.
        for (int k = 0; k < 9; k++) {
            Sittings s = start(Sittings.class, null);
            assertTrue(k == 0 || on(s, ids[k - 1]));
            click(s, ids[k]);
            click(s, R.id.settings_Save);
            assertEquals(codes[k], prefs.getString("lang", ""));
        }
    }

    @Test
    public void job2_backAsksAndYesDiscardsChangesAndOpensDashBoard() {
        Sittings s = start(Sittings.class, null);
        click(s, R.id.optGreek);
        click(s, R.id.noTimeOpt);
        back(s);
        // Back starts nothing by itself; it shows a confirmation dialog first.
        assertNull(next(s));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertOpensDashBoard(s);
        // After yes, the unsaved Greek choice leaves lang at "en", and no time key is written.
        assertEquals("en", prefs.getString("lang", ""));
        assertFalse(prefs.contains("time"));
    }
}
