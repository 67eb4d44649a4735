/*
 * Checks the daily notification by steering the default time zone so that local time is 19:30. It
 * then either runs NotificationService as the system would and waits for its polling thread to
 * sleep, or builds one and calls sendNotification with chosen preferences and language. The
 * notification with id 0 is read back for its text and for the intent its pending intent would
 * open. Each test restores the time zone and clears the Firebase root, which the Arabic test
 * fills.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** Job 18: the daily question notification. */
public class DailyQuestionTest extends AppTestBase {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    private ShadowNotificationManager nm() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    private Intent posted(String text) {
        Notification n = nm().getNotification(0);
        assertEquals(text, shadowOf(n).getContentText());
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private String at19() {
        // The minutes to add to the current UTC minute of day to reach 1170, that is 19:30. At
        // 10:00 UTC, minute 600, m is 570 and the zone becomes GMT+09:30.
        long m = (1170 - new Date().getTime() / 60000 % 1440 + 1440) % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", m / 60, m % 60)));
        // Formatted after the zone change, so it is the date the service sees at that local time.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    private static long pollers(Set<Thread> old) {
        // Counts the threads started since the snapshot whose stack mentions NotificationService;
        // this is how the polling thread is recognised.
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> !old.contains(e.getKey())
                && Arrays.toString(e.getValue()).contains("NotificationService")).count();
    }

    private void runService() throws InterruptedException {
        Set<Thread> old = Thread.getAllStackTraces().keySet();
        Robolectric.buildService(NotificationService.class, new Intent()).create().startCommand(0, 1);
        // Polls up to 250 times at 20 ms intervals, about 5 s in all, until a new thread sleeps
        // inside NotificationService; that is taken as the sign that one pass has finished.
        for (int i = 0; i < 250 && Thread.getAllStackTraces().entrySet().stream().noneMatch(e -> !old.contains(e.getKey())
                && Arrays.toString(e.getValue()).matches(".*Thread.sleep.*NotificationService.*")); i++) Thread.sleep(20);
    }

    private void send(String lang) {
        NotificationService s = Robolectric.buildService(NotificationService.class).create().get();
        // The fields are set directly, so sendNotification runs synchronously with the test's
        // preferences and language, with no command started. Existing notifications are cancelled
        // so that id 0 is the new one.
        s.prefs = prefs;
        s.lang = lang;
        app.getSystemService(NotificationManager.class).cancelAll();
        s.sendNotification();
    }

    @Test
    public void job18_bootStartsNotificationService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void job18_at19PostsTheDaysQuestionOpeningQuickQuestion() throws Exception {
        String today = at19();
        prefs.edit().putString("last_notification_date", "0").commit();
        runService();
        assertEquals(today, prefs.getString("last_notification_date", ""));
        String q = "Which country gave the Statue of Liberty to the USA?";
        Intent open = posted(q);
        assertEquals(QuickQuestionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(q, open.getStringExtra("question"));
        assertEquals("1:  France", open.getStringExtra("answer_1"));
        assertEquals(1, open.getIntExtra("correct_answer", 0));
    }

    @Test
    public void atMostOneNotificationADay() throws Exception {
        String today = at19();
        prefs.edit().putString("last_notification_date", "").commit();
        runService();
        assertEquals(today, prefs.getString("last_notification_date", ""));
        // The stored date now equals today, so the second pass must leave the manager with no
        // notification.
        runService();
        assertEquals(0, nm().size());
    }

    @Test
    public void aSecondStartKeepsOnePollingThreadWhichEndsWithTheService() throws Exception {
        Set<Thread> old = Thread.getAllStackTraces().keySet();
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, new Intent()).create();
        service.startCommand(0, 1);
        // A second start must not add a second polling thread, and destroying the service must end
        // the one there is.
        service.startCommand(0, 2);
        Thread.sleep(300);
        assertEquals(1, pollers(old));
        service.destroy();
        Thread.sleep(300);
        assertEquals(0, pollers(old));
    }

    @Test
    public void questionPointerWalksCategories6To15() {
        // Each case gives the last category, the last question, the expected category of the
        // posted question and the expected stored question. After question 1 of category 6 comes
        // question 2; after question 4 the category moves on to 7; and after category 15 it wraps
        // to 6.
        Object[][] cases = {{6, 1, 6, 2, "Which country gave the Statue of Liberty to the USA?"},
                {6, 4, 7, 1, "What is the capital of Australia?"}, {15, 4, 6, 1, "What is the hardest natural substance?"}};
        for (Object[] c : cases) {
            prefs.edit().putInt("last_cat_id", (int) c[0]).putInt("last_que_id", (int) c[1]).commit();
            send("en");
            assertEquals(c[2], posted((String) c[4]).getIntExtra("cat_id", 0));
            assertEquals(c[3], prefs.getInt("last_que_id", 0));
        }
    }

    @Test
    public void arabicShowsTheOnlineQuestionOfTheWeekdayElseTheLocalOne() {
        // The weekday shifted by one: Sunday, 1, gives 2, and Saturday, 7, gives 1. An online
        // question with this day_number is the one expected.
        long day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1;
        Map<String, Object> q = Map.of("day_number", day, "question_text", "Q?", "answer_1", "A", "answer_2", "B",
                "answer_3", "C", "answer_4", "D", "correct_answer", 2L, "extra_info", "I");
        FirebaseDatabase.getInstance().getReference().child("questions").child("k").setValue(q);
        send("ar");
        Intent open = posted("Q?");
        assertEquals(0, open.getIntExtra("cat_id", -1));
        assertEquals(2, open.getIntExtra("correct_answer", 0));
        // The online question is replaced by one for another day, so the local question from
        // category 6 is posted instead.
        FirebaseDatabase.getInstance().getReference().child("questions").child("k").setValue(Map.of("day_number", day % 7 + 1));
        send("ar");
        assertEquals(6, shadowOf(nm().getNotification(0).contentIntent).getSavedIntent().getIntExtra("cat_id", 0));
    }
}
