/*
 * Looks up notification titles and bodies in string-array resources by index and posts a
 * notification built from them. Chest texts use an index of 0 or 1 derived from the chest type.
 * Daily-challenge and wakeup texts take the caller's index unchanged, so it must lie within the
 * array. showNotification uses the same category number as the notification id, as the content
 * intent's request code and for the delete intent.
 */
package com.fenvidor.story.lossmemory.diary.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.fenvidor.story.lossmemory.diary.R;
import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;

/**
 * Notification texts from string resources, and the notification itself.
 */
public class NotificationTextProvider {
    private static final String CHANNEL_ID = "reminders";

    private static String text(Context context, int arrayId, int index) {
        // No bounds check: an index outside the array throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(arrayId)[index];
    }

    /**
     * Chest type 2 is the star chest; any other type reads as the link chest (1).
     */
    private static int chestIndex(int chestType) {
        // E.g. 2 gives index 1, while 1, 0 or -5 give index 0.
        return chestType == 2 ? 1 : 0;
    }

    public static String getChestOpenTitle(Context context, int chestType) {
        return text(context, R.array.ntf_chest_open_titles, chestIndex(chestType));
    }

    public static String getChestOpenContent(Context context, int chestType) {
        return text(context, R.array.ntf_chest_open_contents, chestIndex(chestType));
    }

    public static String getChestEndTitle(Context context, int chestType) {
        return text(context, R.array.ntf_chest_end_titles, chestIndex(chestType));
    }

    public static String getChestEndContent(Context context, int chestType) {
        return text(context, R.array.ntf_chest_end_contents, chestIndex(chestType));
    }

    public static String getDailyChallengeTitle(Context context, int index) {
        return text(context, R.array.ntf_daily_challenge_titles, index);
    }

    public static String getDailyChallengeContent(Context context, int index) {
        return text(context, R.array.ntf_daily_challenge_contents, index);
    }

    public static String getWakeupTitle(Context context, int index) {
        return text(context, R.array.ntf_wakeup_titles, index);
    }

    public static String getWakeupContent(Context context, int index) {
        return text(context, R.array.ntf_wakeup_contents, index);
    }

    /**
     * Posted under the category as its id: a tap opens the game as from this notification, a
     * dismissal goes to NotificationBroadcastReceiver.
     */
    public static void showNotification(Context context, int category, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists makes no duplicate, so this can run before
        // every post. NotificationChannel and the builder that takes a channel id both need API
        // level 26.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.ntf_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The category is the PendingIntent request code, so each category keeps its own content
        // intent, and FLAG_UPDATE_CURRENT replaces the extras of an earlier one. Auto-cancel
        // removes the notification when it is tapped.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, category, UnityPlayerActivity.createIntentFromNtf(context, category, 0), PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(NotificationBroadcastReceiver.createCancelPendingIntent(context, category))
                .build();
        // Posting again with the same category replaces the shown notification instead of adding a
        // second one.
        manager.notify(category, notification);
    }
}
