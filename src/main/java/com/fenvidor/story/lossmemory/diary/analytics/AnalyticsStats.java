/*
 * Forwards active, login and custom events to StatReporter, each tagged with the same fixed
 * version string. The two report paths are Base64-decoded once when the class loads.
 */
package com.fenvidor.story.lossmemory.diary.analytics;

import android.content.Context;

import common.base.stat.report.StatReporter;
import vendor.sdk.common.codec.Base64Utils;

public class AnalyticsStats {
	public static final String ACTIVE_PATH = Base64Utils.decode("c3RhdC9hY3RpdmU=", "utf8");
	public static final String LOGIN_PATH = Base64Utils.decode("c3RhdC9sb2dpbg==", "utf8");

	public static void reportActive(Context context) {
		StatReporter.report(context, ACTIVE_PATH, null, "1.5.6", null);
	}

	public static void reportLogin(Context context) {
		StatReporter.report(context, LOGIN_PATH, null, "1.5.6", null);
	}
	
	public static void reportEvent(Context context, String eventName) {
		StatReporter.reportEvent(context, eventName, "1.5.6");
	}
}
