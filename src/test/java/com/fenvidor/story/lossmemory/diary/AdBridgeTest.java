/*
 * Tests how UnityAdBridge loads, reports and shows ads through AdCache, and how its callbacks
 * reach Unity and the log. The tests expect type 5 to fill slot 1001 and type 2 to fill slot 1002.
 * They also expect type 7 to count as loaded once type 5 is, and a repeated load within 30 seconds
 * to keep the cached ad.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fenvidor.story.lossmemory.diary.adbridge.UnityAdBridge;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import vendor.sdk.ads.cache.AdCache;

public class AdBridgeTest extends HostedCase {

    @Before
    public void setUp() throws Exception {
        // take removes whatever ad a slot holds, so each test starts with slots 1001 to 1003
        // empty.
        for (int slot : new int[] {1001, 1002, 1003}) {
            AdCache.take(slot);
        }
    }

    @Test
    public void adLoadsOnceIn30SecondsAndShowTakesItOut() throws Exception {
        assertFalse(UnityAdBridge.isAdLoaded(5));
        UnityAdBridge.loadAd(5);
        host.settle();
        assertTrue(UnityAdBridge.isAdLoaded(5));
        assertTrue(UnityAdBridge.isAdLoadedWhenShow(7));
        Object ad = AdCache.get(1001);

        // A second load 3 seconds later must neither replace the cached ad nor send OnAdLoaded
        // again, so only one message is expected.
        UnityAdBridge.loadAd(5);
        host.advance(3000);
        assertSame(ad, AdCache.get(1001));
        assertEquals(Collections.singletonList("5"), host.sent("OnAdLoaded"));

        // Showing takes the ad out of its slot, so type 5 then reads as not loaded.
        UnityAdBridge.showAd(5);
        host.settle();
        assertFalse(UnityAdBridge.isAdLoaded(5));
    }

    @Test
    public void rewardedTypesLoadAtOnceInTheirOwnSlot() throws Exception {
        UnityAdBridge.loadAd(2);
        host.settle();
        assertTrue(UnityAdBridge.isAdLoaded(2));
        // Passing slot number 1003 as a type finds nothing, and type 5 stays unloaded, so a type-2
        // load touches only its own slot.
        assertFalse(UnityAdBridge.isAdLoaded(1003));
        assertFalse(UnityAdBridge.isAdLoaded(5));
        assertTrue(UnityAdBridge.isLoadAdOnVideoClose(2));
    }

    @Test
    public void noAdWithoutNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, loading must leave slot 1002 empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UnityAdBridge.loadAd(2);
        host.settle();
        assertTrue(AdCache.get(1002) == null);
        assertFalse(UnityAdBridge.isAdLoaded(2));
    }

    @Test
    public void callbacksAndLogsReachUnityAndTheLog() throws Exception {
        UnityAdBridge.onAdLoaded(1);
        UnityAdBridge.onAdRewarded(2);
        UnityAdBridge.onAdClosed(3);
        UnityAdBridge.onAdClicked(4);
        // The failure callback gets a slot number here, and the number reaches Unity unchanged.
        UnityAdBridge.onAdFailure(1003);
        UnityAdBridge.logMsg("level 3 started");
        host.settle();
        assertEquals(Arrays.asList("1"), host.sent("OnAdLoaded"));
        assertEquals(Arrays.asList("2"), host.sent("OnAdRewarded"));
        assertEquals(Arrays.asList("3"), host.sent("OnAdClosed"));
        assertEquals(Arrays.asList("4"), host.sent("OnAdClicked"));
        assertEquals(Arrays.asList("1003"), host.sent("OnAdFailure"));
        assertEquals("level 3 started", ShadowLog.getLogsForTag("unity_log").get(0).msg);
    }
}
