/*
 * Builds a broadcast PendingIntent that sends a notification-cancel event, carrying the
 * notification id, back to this receiver, which matches it by action in onReceive.
 */
package com.fenvidor.story.lossmemory.diary.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static PendingIntent createCancelPendingIntent(Context context, int notificationId) {
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction("notification_cancelled");
        intent.putExtra("notification_id", notificationId);
        // Request code 0 with FLAG_CANCEL_CURRENT means each call cancels the previous pending
        // intent, so only the latest id is delivered.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return alarmIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("notification_cancelled")) {
            intent.getIntExtra("notification_id", -1);
        }
    }

}
