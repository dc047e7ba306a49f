/*
 * Wraps a SelfAnalytics recorder in a lazily created singleton and keeps static A/B test state
 * that decides how events are tagged and whether they are reported in real time. Both cached
 * statics are computed at class load while the maps are empty. After GROUP_MAP or REAL_TIME_MAP
 * change, updateUserGroup and checkRealTime must run again to refresh them. The static send
 * helpers do nothing until getInstance has created the instance.
 */
package com.fenvidor.story.lossmemory.diary.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.fenvidor.story.lossmemory.diary.util.StringConstants;

import lib.core.analytics.EventRecorder;
import lib.core.analytics.SelfAnalytics;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
	public static final HashMap<String, UserGroupInfo> GROUP_MAP = new HashMap<String, UserGroupInfo>();
	public static final HashMap<String, Integer> REAL_TIME_MAP = new HashMap<String, Integer>();
	private static final HashMap<String, List<Integer>> AB_TEST_MAP = new HashMap<String, List<Integer>>();
	/**
	 * Starts false because every map is empty at class load.
	 */
	public static boolean mRealTimeReport = checkRealTime();
	private static AnalyticsHelper sInstance;
	private Context mContext;
	private SelfAnalytics mSelfAnalytics;
	private EventRecorder mRecorder;
	/**
	 * Starts null for the same reason; updateUserGroup replaces it.
	 */
	public static JSONArray mUserGroupJson = updateUserGroup();

	private AnalyticsHelper(Context context) {
		if(null == context) {
			throw new IllegalArgumentException("context cannot be null");
		}

		mSelfAnalytics = SelfAnalytics.getInstance(context, "201",  StringConstants.VERSION_KEY,null);
		mRecorder = mSelfAnalytics.getRecorder();
		mSelfAnalytics.setDebugMode(false);
	}

	public static boolean checkRealTime() {
		boolean realTime = false;
		if(AB_TEST_MAP.size() > 0) {
			for(Map.Entry<String, List<Integer>> item : AB_TEST_MAP.entrySet()) {
				List<Integer> list = item.getValue();
				// True only when some test's list contains 156 and REAL_TIME_MAP holds the value 1
				// under any key; the two checks need not concern the same test id.
				if(list  != null && list.size() > 0 && list.contains(156) && REAL_TIME_MAP.containsValue(1)) {
					realTime = true;
					break;
				}
			}
		}

		mRealTimeReport = realTime;
		return  realTime;
	}

	public static AnalyticsHelper getInstance(Context context) {
		// Locks on SelfAnalytics.class so that concurrent first calls create one instance. A null
		// context throws in the constructor before getApplicationContext is reached.
		synchronized(SelfAnalytics.class) {
			if (sInstance == null) {
				sInstance = new AnalyticsHelper(context);
				sInstance.mContext = context.getApplicationContext();
			}
			return sInstance;
		}
	}

	public static String getTestUserGroup(String testId) {
		String userGroup = null;
		if (TextUtils.isEmpty(testId)) {
			return userGroup;
		}

		if (AB_TEST_MAP.size() > 0 && AB_TEST_MAP.containsKey(testId)) {
			List<Integer> list = AB_TEST_MAP.get(testId);
			// With AB_TEST_MAP {"t1": [156]} and GROUP_MAP {"t1": group "B"}, the result is "B". A
			// list without 156, or a missing group entry, gives null.
			if (list != null && list.size() > 0 && list.contains(156) && GROUP_MAP.containsKey(testId)) {
				UserGroupInfo groupInfo =  GROUP_MAP.get(testId);
				if(groupInfo != null) {
					userGroup = groupInfo.group;
				}
			}
		}

		return userGroup;
	}

	public static boolean isSameDay(long time1, long time2) {
		boolean sameday = true;
		try {
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(new Date(time1));
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(new Date(time2));

			// Compares year and day of year in the default time zone, so 23:59 and 00:01 the next
			// day count as different days.
			if(cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR) || cal1.get(Calendar.DAY_OF_YEAR) != cal2.get(Calendar.DAY_OF_YEAR)) {
				sameday = false;
			}
		} catch (Exception e) {
			sameday = false;
		}

		return sameday;
	}

	private static boolean mustSendActiveAnalytic() {
		long now = System.currentTimeMillis();
		long lastTime = send_reach_analytics_lasttime;

		// 600000 ms is ten minutes. While lastTime is still 0 the difference is huge, so the first
		// login sends reach.
		if((now - lastTime) > 600000 || !isSameDay(now, lastTime)) {
			return true;
		}

		return false;
	}

	public static void sendEvents(String eventType, String itemId, String itemType) {
		AnalyticsHelper helper = sInstance;
		if (helper != null) {
			helper.sendEvent(eventType, itemId, itemType);
		}
	}
	
	/**
	 * Unlike sendEvents, this creates the singleton when needed and swallows any exception.
	 */
	public static void sendNotificationShowAnalytics(Context context, String itemId, String itemType) {
		if(context == null) {
			return;
		}
		
		try {
			getInstance(context).sendEvent("notification_show", itemId, itemType);
		} catch (Exception ignore){
		}
	}

	public static void sendRealTimeEvents(String eventType, String itemId, String itemType) {
		AnalyticsHelper helper = sInstance;
		if (helper != null) {
			helper.sendEvent(eventType, itemId, itemType, true);
		}
	}

	public static JSONArray updateUserGroup() {
		if(GROUP_MAP.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			for (Map.Entry<String, UserGroupInfo> item : GROUP_MAP.entrySet()) {
				JSONObject json = new JSONObject();
				UserGroupInfo userGroupInfo = item.getValue();
				// Null entries are skipped, and a failed put still adds the partly filled object.
				if(userGroupInfo != null) {
					try {
						json.put("testid", item.getKey());
						json.put("group", userGroupInfo.group);
						json.put("realtime", userGroupInfo.realtime);
					} catch (JSONException e) {

					}
					jsonArray.put(json);
				}
			}

			if(jsonArray.length() > 0) {
				mUserGroupJson = jsonArray;
				return mUserGroupJson;
			}
		}

		// An empty or all-null map clears the cache to null rather than leaving an empty array.
		mUserGroupJson = null;
		return null;
	}
	
	public void init() {
		if (mSelfAnalytics == null) {
			return;
		}
		mSelfAnalytics.init();
	}
 
	public void sendBasicAnalytics(String type) {
		if (mRecorder == null) {
			return;
		}
		mRecorder.recordBasic(type);
	}
	
	public void sendEvent(String eventType, String itemId, String itemType) {
		this.sendEvent(eventType, itemId, itemType, false);
	}

	public void sendLoginAnalytics() {
		if (mustSendActiveAnalytic()) {
			sendReachAnalytics();
		}
		sendBasicAnalytics("login");
	}

	public void sendReachAnalytics() {
		sendBasicAnalytics("reach");
		send_reach_analytics_lasttime = System.currentTimeMillis();
	}

	public void sendView(String value) {
		if (mRecorder == null) {
			return;
		}
		mRecorder.recordView(value);
	}

	private void sendEvent(String eventType, String itemId, String itemType, boolean isRealtime) {
		if (mRecorder == null) {
			return;
		}

		// Pushes the current group array before every event, so a later updateUserGroup takes
		// effect without reinitializing.
		mSelfAnalytics.setUserGroup(mUserGroupJson);
		// The event is real time if either the global flag or this call asks for it.
		mRecorder.recordEvent(eventType, itemId, itemType, mRealTimeReport || isRealtime);
	}

	public static long send_reach_analytics_lasttime = 0;
}
