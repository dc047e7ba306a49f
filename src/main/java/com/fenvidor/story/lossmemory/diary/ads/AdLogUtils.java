/*
 * Static entry points for ad logging. onImpression fills an AdEvent with placement and slot
 * numbers and passes it to sendLog, which starts a new AdLogSender thread for each event.
 * sendImpressionLog skips that path and writes to logcat and EventLogger directly.
 */
package com.fenvidor.story.lossmemory.diary.ads;

import android.content.Context;
import android.util.Log;

import com.fenvidor.story.lossmemory.diary.MyApplication;

import common.base.ads.model.AdEvent;
import common.base.log.event.EventLogger;

public class AdLogUtils {

	public static void onImpression(String placement, int slotGroup, int slotPosition) {
		AdEvent request = new AdEvent();
		request.placement = placement;
		request.slotGroup = slotGroup;
		request.slotPosition = slotPosition;
		sendLog(MyApplication.appContext, request);
	}

	public static void sendImpressionLog(String placement, String type, int count) {
		Log.d("imp", placement + "," + type + "," + count);
		EventLogger.send(MyApplication.appContext, placement, "imp", type, count, "");
	}

	public static void sendLog(Context context, AdEvent event) {
		 new AdLogSender(context, event).start();
	}
}
