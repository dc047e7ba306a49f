/*
 * Exercises the notification logic through UserNotificationManager's static calls: which category
 * is chosen from the stored weights and level, what each posted notification shows, when a
 * notification may show, what survives Init, and how a tap reopens the game. Notifications are
 * looked up in the shadow NotificationManager by id; these tests use ids 4, 9 and 1 for
 * chest-open, daily-challenge and wakeup. Most state lives in preferences and is read back with a
 * -1 default, so a missing key is not mistaken for a stored zero.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.fenvidor.story.lossmemory.diary.notification.NotificationUtil;
import com.fenvidor.story.lossmemory.diary.notification.UserNotificationManager;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import java.util.Arrays;

import lib.core.analytics.EventRecorder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class NotificationTest extends HostedCase {
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        app = MyApplication.instance;
    }

    /**
     * Looks up a posted notification by its id; the result is null if nothing was posted under
     * that id.
     */
    private Notification posted(int category) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(category);
    }

    /**
     * Only checks membership, since the title for these categories may be any entry of the array.
     */
    private boolean titleIn(int category, int titlesId) {
        String title = posted(category).extras.getString(Notification.EXTRA_TITLE);
        return Arrays.asList(app.getResources().getStringArray(titlesId)).contains(title);
    }

    @Test
    public void eachCategoryShowsItsTextsAndZeroesItsWeight() {
        // With this recorded status, the chest-open title is expected at index 1 of its array
        // rather than anywhere in it.
        UserNotificationManager.recordCurrentStatus(5, 2, 1);
        UserNotificationManager.showNtfOfType(UserNotificationManager.NTF_CATEGORY_STAR_CHEST_OPEN);
        assertEquals(app.getResources().getStringArray(R.array.ntf_chest_open_titles)[1], posted(4).extras.getString(Notification.EXTRA_TITLE));
        UserNotificationManager.showNtfOfType(UserNotificationManager.NTF_CATEGORY_DAILY_CHALLENGE);
        assertTrue(titleIn(9, R.array.ntf_daily_challenge_titles));
        UserNotificationManager.showNtfOfType(UserNotificationManager.NTF_CATEGORY_WAKEUP);
        assertTrue(titleIn(1, R.array.ntf_wakeup_titles));
        // Showing a category zeroes its weight; the -1 default makes a missing key fail instead of
        // passing as zero.
        for (String weight : new String[] {"nt_chest_pbl", "nt_dlcg_pbl", "nt_wp_pbl"}) {
            assertEquals(0, PreferenceUtils.getInt2(app, weight, -1));
        }
    }

    @Test
    public void typeFollowsWeightsAndLevelTargetAndResetsOnANewDay() {
        // After a chest category is shown, WAKEUP is chosen. Showing WAKEUP itself keeps it chosen
        // until the level reaches TARGET_LEVEL, which switches the choice to DAILY_CHALLENGE.
        UserNotificationManager.showNtfOfType(UserNotificationManager.NTF_CATEGORY_LINK_CHEST_OPEN);
        assertEquals(UserNotificationManager.NTF_CATEGORY_WAKEUP, UserNotificationManager.getNtfType());
        UserNotificationManager.showNtfOfType(UserNotificationManager.NTF_CATEGORY_WAKEUP);
        assertEquals(UserNotificationManager.NTF_CATEGORY_WAKEUP, UserNotificationManager.getNtfType());
        UserNotificationManager.recordMaxPassedLevel(NotificationUtil.TARGET_LEVEL);
        assertEquals(UserNotificationManager.NTF_CATEGORY_DAILY_CHALLENGE, UserNotificationManager.getNtfType());

        // Moving the last show time two days back makes the next getNtfType treat the day as new
        // and restore the chest weight to NT_CHEST_PROBABILITY.
        PreferenceUtils.putLong2(app, NotificationUtil.PREF_KEY_NOTIFICATION_LAST_SHOW_TIME, System.currentTimeMillis() - 2 * 86400000L);
        UserNotificationManager.getNtfType();
        assertEquals(NotificationUtil.NT_CHEST_PROBABILITY, PreferenceUtils.getInt2(app, NotificationUtil.PREF_KEY_NT_CHEST_PROBABILITY, -1));
    }

    @Test
    public void notificationWaitsForTheIntervalSinceTheLastPlay() {
        host.controller.pause();
        assertFalse(UserNotificationManager.shouldShowNotification(app, 0, 0, 0));
        // Traced: with no gap since the last play the answer is false. Five hours after the last
        // play, (0, 0, 0) still gives false but (20, 4, 24) gives true, and recording status 30
        // turns that same call false.
        app.getPreferences().edit().putLong("last_play_time", System.currentTimeMillis() - 5 * 3600000L).commit();
        assertFalse(UserNotificationManager.shouldShowNotification(app, 0, 0, 0));
        assertTrue(UserNotificationManager.shouldShowNotification(app, 20, 4, 24));
        UserNotificationManager.recordCurrentStatus(30, 0, 0);
        assertFalse(UserNotificationManager.shouldShowNotification(app, 20, 4, 24));
        // Resumes the activity so that the teardown pauses a resumed activity.
        host.controller.resume();
    }

    @Test
    public void tapOpensTheGameAsFromTheNotification() throws Exception {
        UserNotificationManager.showNtfOfType(UserNotificationManager.NTF_CATEGORY_DAILY_CHALLENGE);
        // A tap is simulated by taking the intent saved in the content PendingIntent and
        // delivering it through newIntent, as a tap on a running game would.
        Intent tap = shadowOf(posted(9).contentIntent).getSavedIntent();
        host.controller.newIntent(tap);
        assertTrue(UnityPlayerActivity.isFromDailyChallengeNotify());
        assertFalse(UnityPlayerActivity.isFromMissionNotify());
        assertTrue(UserNotificationManager.isFromNotification());
        // The click is also recorded as a realtime analytics event for category 9.
        assertTrue(EventRecorder.RECORDS.contains("event ws_ntf 9 click realtime=true"));
    }

    @Test
    public void recordedStatusSurvivesInit() {
        // Everything recorded here is stored, so Init must read it back rather than start from
        // defaults.
        UserNotificationManager.recordCurrentStatus(12, 1, 1);
        UserNotificationManager.recordMaxPassedLevel(30);
        UserNotificationManager.recordMissionProgress(7, 3, 10);
        UserNotificationManager.recordMissionFuncEnable(1);
        UserNotificationManager.setIsNotificationOn(0);
        UserNotificationManager.ignoreNotification();
        UserNotificationManager.Init();
        assertEquals(12, UserNotificationManager.getCurrentLevel());
        assertFalse(UserNotificationManager.isNotificationOn());
        assertTrue(NotificationUtil.isMissionProgress());
        assertEquals(7, PreferenceUtils.getInt2(app, NotificationUtil.PREF_KEY_MISSION_ID, 0));
        // After ignoreNotification the stored probability is 0.7. A launch from a notification
        // followed by a first operation raises it to 1.0 at the next Init.
        assertEquals(0.7f, app.getPreferences().getFloat("notif_probability", 0), 0.001f);

        UserNotificationManager.launchFromNotification(9);
        UserNotificationManager.recordFirstOperationFromNtf();
        UserNotificationManager.Init();
        assertEquals(1.0f, app.getPreferences().getFloat("notif_probability", 0), 0.001f);
    }

    @Test
    public void rateFeedbackAndShareStartTheirIntents() throws Exception {
        UnityPlayerActivity.rateUs();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_title), shadowOf(dialog).getTitle());
        // Clicking the positive button opens the store page for this package once the host is
        // settled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        UnityPlayerActivity.sendFeedback();
        Intent email = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        String subject = email.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject.startsWith(app.getString(R.string.feedback_email_subject, app.getString(R.string.app_name))));
        assertTrue(subject.contains(Build.MODEL));

        UnityPlayerActivity.shareApp();
        // The share goes out as a chooser whose EXTRA_INTENT holds the actual share intent.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }
}
