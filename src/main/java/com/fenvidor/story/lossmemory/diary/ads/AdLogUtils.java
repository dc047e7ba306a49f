package com.fenvidor.story.lossmemory.diary.ads;

import android.content.Context;
import android.util.Log;

import com.fenvidor.story.lossmemory.diary.MyApplication;

import common.base.ads.model.AdEvent;
import common.base.log.event.EventLogger;

public class AdLogUtils {

	/**
	 * Builds an ad event from placement, slot group and slot position, then sends it off the
	 * calling thread using the application context.
	 */
	public static void onImpression(String paramString, int paramInt1, int paramInt2) {
		AdEvent request = new AdEvent();
		request.placement = paramString;
		request.slotGroup = paramInt1;
		request.slotPosition = paramInt2;
		sendLog(MyApplication.appContext, request);
	}

	public static void sendImpressionLog(String paramString1, String paramString2, int paramInt) {
		Log.d("imp", new StringBuilder().append(paramString1).append(",").append(paramString2).append(",").append(paramInt).toString());
		EventLogger.send(MyApplication.appContext, paramString1, "imp", paramString2, paramInt, "");
	}

	/**
	 * Each call starts a new thread, which builds and posts the log request.
	 */
	public static void sendLog(Context paramContext, AdEvent paramClickEvent) {
		 new AdLogSender(paramContext, paramClickEvent).start();
	}
}
