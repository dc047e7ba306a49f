/*
 * Tests the analytics helpers by checking what EventRecorder, FirebaseAnalytics and
 * AppEventsLogger record, and that remote config answers its XML defaults. GROUP_MAP is static, so
 * tearDown empties it and pushes the empty state again; otherwise groups would carry over into
 * later tests.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.AppEventsLogger;
import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.analytics.FirebaseAnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.analytics.UserGroupInfo;
import com.fenvidor.story.lossmemory.diary.config.RemoteConfigHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import lib.core.analytics.EventRecorder;
import lib.core.analytics.SelfAnalytics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class AnalyticsTest extends HostedCase {

    @After
    public void tearDown() throws Exception {
        AnalyticsHelper.GROUP_MAP.clear();
        AnalyticsHelper.updateUserGroup();
    }

    @Test
    public void eventsCarryTheUserGroupsAndTheRealTimeFlag() throws Exception {
        UserGroupInfo group = new UserGroupInfo();
        group.group = "B";
        group.realtime = 1;
        // Group info is keyed by test id: test 156 is in group B with realtime set to 1.
        AnalyticsHelper.GROUP_MAP.put("156", group);
        AnalyticsHelper.updateUserGroup();
        AnalyticsHelper.sendEvents("level", "clear", "3");
        AnalyticsHelper.sendRealTimeEvents("level", "fail", "3");
        // The same arguments are recorded with realtime=false from sendEvents even though the
        // group's realtime flag is 1; only sendRealTimeEvents gives realtime=true.
        assertTrue(EventRecorder.RECORDS.contains("event level clear 3 realtime=false"));
        assertTrue(EventRecorder.RECORDS.contains("event level fail 3 realtime=true"));
        // getUserGroup answers a JSON array, and its first entry must hold the test id and the
        // group.
        JSONObject sent = SelfAnalytics.getInstance(null, null, null, null).getUserGroup().getJSONObject(0);
        assertEquals("156", sent.getString("testid"));
        assertEquals("B", sent.getString("group"));
    }

    @Test
    public void firebaseEventsTakeJsonParametersAndOnlyKnownAdClicks() {
        // The parameters arrive as a JSON string and are logged as a map, e.g. level 3 and mode
        // daily.
        FirebaseAnalyticsHelper.sendEvent("level_clear", "{\"level\":3,\"mode\":\"daily\"}");
        assertTrue(FirebaseAnalytics.LOGGED.contains("event level_clear {level=3, mode=daily}"));
        int logged = FirebaseAnalytics.LOGGED.size();
        // Ad type 5 logs nothing, while type 6 logs a shop_ad_click event as the next entry.
        FirebaseAnalyticsHelper.sendAdClickEvent(5);
        assertEquals(logged, FirebaseAnalytics.LOGGED.size());
        FirebaseAnalyticsHelper.sendAdClickEvent(6);
        // The price string becomes a purchase_verification event in USD.
        FirebaseAnalyticsHelper.sendPurchaseSuccessEvent("0.99");
        assertTrue(FirebaseAnalytics.LOGGED.get(logged).startsWith("event shop_ad_click"));
        assertTrue(FirebaseAnalytics.LOGGED.contains("event purchase_verification {currency=USD, price=0.99}"));
    }

    @Test
    public void appEventsTakeANameOrAValueWithParameters() {
        UnityPlayerActivity.logEvent("level_start");
        UnityPlayerActivity.logEvent("level_clear", "3", "{\"stars\":2}");
        // A value that is not a number is logged as 0.0 and an empty parameter string is accepted;
        // the value "3" logs as 3.0.
        UnityPlayerActivity.logEvent("level_fail", "not a number", "");
        assertTrue(AppEventsLogger.LOGGED.contains("level_start"));
        assertTrue(AppEventsLogger.LOGGED.contains("level_clear 3.0"));
        assertTrue(AppEventsLogger.LOGGED.contains("level_fail 0.0"));
    }

    @Test
    public void remoteConfigAnswersTheXmlDefaults() {
        assertEquals(30, RemoteConfigHelper.getAdLimitTime());
        assertEquals(1, RemoteConfigHelper.getAdTestType());
        assertEquals(1, RemoteConfigHelper.getIapGuideTestType());
        assertEquals(1, RemoteConfigHelper.getPurchasedGuideTestType());
        assertEquals(3600, RemoteConfigHelper.getValueByKey("cache_expiration"));
        // An unknown key answers 0 even when 9 is passed as the second argument.
        assertEquals(0, RemoteConfigHelper.getValueByKey("no_such_key", 9));
        assertTrue(RemoteConfigHelper.isKeyEnable("user_behavior_log_enable"));
        assertFalse(RemoteConfigHelper.isKeyEnable("no_such_key"));
    }
}
