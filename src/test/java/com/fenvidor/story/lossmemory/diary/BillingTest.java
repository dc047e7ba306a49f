/*
 * Tests buying through UnityPlayerActivity.buyCredits, with purchases recorded in BillingClient
 * beforehand. The credited total lives in the player preference iap_pack_count and grows by each
 * pack's count from BillingProducts. The tests cover an unpaid buy, verify "0", a refused
 * verification, no verification answer within 5 seconds, an unreachable server and the ad-removal
 * product.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BillingTest extends HostedCase {

    private int packCount() {
        // The preference is 0 until a pack has been credited.
        return MyApplication.instance.getPreferences().getInt("iap_pack_count", 0);
    }

    private void pay(String sku, String token, String orderId, String verify) throws Exception {
        // Without a recorded purchase a buy ends in PaymentFailure, as storeAnswersUnpaid shows,
        // so the purchase is recorded first.
        BillingClient.recordPurchase(new Purchase(sku, token, orderId));
        UnityPlayerActivity.buyCredits(sku, verify);
        host.settle();
    }

    @Test
    public void storeAnswersUnpaid() throws Exception {
        assertEquals("$4.99", UnityPlayerActivity.getSkuPrice("pack_medium"));
        assertNull(UnityPlayerActivity.getSkuPrice("pack_unknown"));
        assertTrue(UnityPlayerActivity.isNoAdsPriceSku("remove_ads"));
        assertFalse(UnityPlayerActivity.isNoAdsPriceSku("pack_medium"));

        UnityPlayerActivity.buyCredits("pack_small");
        host.settle();
        // An unpaid buy sends PaymentFailure with an empty argument and credits nothing.
        assertEquals(Collections.singletonList(""), host.sent("PaymentFailure"));
        assertEquals(0, packCount());
    }

    @Test
    public void paidPackWithoutVerificationIsConsumedAndCounted() throws Exception {
        pay("pack_medium", "tok-1", "GPA.1", "0");
        assertEquals(Collections.singletonList("pack_medium"), host.sent("PaymentSuccess"));
        assertEquals(30, packCount());
        // A new client finds no owned in-app purchase, so the pack has been consumed.
        assertTrue(new BillingClient(null).queryPurchases("inapp").isEmpty());
    }

    @Test
    public void refusedVerificationConsumesAndFails() throws Exception {
        pay("pack_small", "tok-2", "GPA.2", "1");
        assertTrue(host.sent("PaymentSuccess").isEmpty());
        assertFalse(host.sent("PaymentFailure").isEmpty());
        assertEquals(0, packCount());
        assertTrue(new BillingClient(null).queryPurchases("inapp").isEmpty());
    }

    @Test
    public void noVerificationAnswerIn5SecondsCountsAsPaidForAPlayOrder() throws Exception {
        BillingClient.recordPurchase(new Purchase("pack_small", "tok-3", "GPA.3"));
        UnityPlayerActivity.buyCredits("pack_small");
        // No verify argument is given here; idling the main looper for 5000 ms lets the timeout
        // fire, and the further idle runs any work it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("pack_small"), host.sent("PaymentSuccess"));
        assertEquals(5, packCount());
    }

    @Test
    public void unreachableVerificationFailsOtherOrdersAndPassesPlayOrders() throws Exception {
        // With the server stopped, the result depends on the order id: ORDER.4 fails and credits
        // nothing, while GPA.6 succeeds and adds 70.
        host.server.stop();
        pay("pack_large", "tok-4", "ORDER.4", "1");
        assertTrue(host.sent("PaymentSuccess").isEmpty());
        assertFalse(host.sent("PaymentFailure").isEmpty());
        assertEquals(0, packCount());

        pay("pack_large", "tok-6", "GPA.6", "1");
        assertEquals(Collections.singletonList("pack_large"), host.sent("PaymentSuccess"));
        assertEquals(70, packCount());
    }

    @Test
    public void noAdsProductUnlocksAdRemoval() throws Exception {
        assertFalse(UnityPlayerActivity.getRemoveAdsUnlocked());
        pay("remove_ads", "tok-5", "GPA.5", "1");
        // The ad-removal product unlocks even with verify "1" and is reported through
        // PaymentSuccess.
        assertTrue(UnityPlayerActivity.getRemoveAdsUnlocked());
        assertEquals(Arrays.asList("remove_ads"), host.sent("PaymentSuccess"));
        // Consumes tok-5 with an empty listener, so the owned ad-removal purchase is not left in
        // the billing client's records.
        new BillingClient(null).consumeAsync("tok-5", (code, token) -> { });
    }
}
