/*
 * Thin static facade over FirebaseAnalytics. The instance lives in a static field set only by the
 * private constructor, so every send method returns silently until getInstance has run once. An
 * event carries a caller's Bundle, a Bundle built from a JSON string by formatBundle, or fixed
 * parameters for the ad click and purchase events.
 */
package com.fenvidor.story.lossmemory.diary.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class FirebaseAnalyticsHelper {

	private static FirebaseAnalytics mFirebaseAnalytics;
	private static FirebaseAnalyticsHelper sInstance;
	private Context mContext;

	private FirebaseAnalyticsHelper(Context context) {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	/**
	 * Copies each top-level key into the Bundle as a string through toString, so {"n":1,"ok":true}
	 * becomes "1" and "true". Empty or unparsable input yields null, and the event is then logged
	 * without parameters.
	 */
	private static Bundle formatBundle(String params) {
		if (TextUtils.isEmpty(params)) {
			return null;
		}

		try {
			JSONObject paramJson = new JSONObject(params);
			Iterator<String> keyIterator = paramJson.keys();
			Bundle bundle = new Bundle();
			while (keyIterator.hasNext()) {
				String key = keyIterator.next();
				bundle.putString(key, paramJson.get(key).toString());
			}

			return bundle;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {

		}

		return null;
	}

	public static FirebaseAnalyticsHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new FirebaseAnalyticsHelper(context);
			sInstance.mContext = context.getApplicationContext();
		}

		return sInstance;
	}

	public static void sendAdClickEvent(int admobId) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHelper.mFirebaseAnalytics;
		if(firebaseAnalytics == null) {
			return;
		}

		String eventName = "";
		// Only id 6 maps to an event name; any other id leaves the name empty and nothing is
		// logged.
		if(admobId == 6) {
			eventName = "shop_ad_click";
		}

		if(TextUtils.isEmpty(eventName)) {
			return;
		}

		firebaseAnalytics.logEvent(eventName, null);
	}

	public static void sendEvent(String eventName, String params) {
		if (mFirebaseAnalytics == null ||
				TextUtils.isEmpty(eventName)) {
			return;
		}

		mFirebaseAnalytics.logEvent(eventName, formatBundle(params));
	}

	public static void sendPurchaseSuccessEvent(String amount) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHelper.mFirebaseAnalytics;
		if(firebaseAnalytics == null) {
			return;
		}

		Bundle params = new Bundle();
		// The currency is fixed, and the amount is passed through as unparsed text.
		params.putString("currency", "USD");
		params.putString("price", amount);
		firebaseAnalytics.logEvent("purchase_verification", params);
	}

	public static void sendEvent(String eventName, Bundle params) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHelper.mFirebaseAnalytics;
		if(firebaseAnalytics == null) {
			return;
		}

		firebaseAnalytics.logEvent(eventName, params);
	}

	public static void sendEvent(String eventName, Bundle params, String userProperty, String userValue) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHelper.mFirebaseAnalytics;
		if(firebaseAnalytics == null) {
			return;
		}

		// The user property is set first, so it is already in place when the event is logged.
		firebaseAnalytics.setUserProperty(userProperty, userValue);
		firebaseAnalytics.logEvent(eventName, params);
	}
}
