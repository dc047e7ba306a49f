/*
 * Receives billing updates and drives each purchase to a Unity payment message. No-ads products
 * complete at once. Other products go through server verification when it is enabled, and
 * IapVerifyCallback records each accepted token in purchaseTokens and consumes it. onPurchaseError
 * then maps a token back to its sku to complete the purchase, and any unknown token or non-OK code
 * reports PaymentFailure.
 */
package com.fenvidor.story.lossmemory.diary;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.billing.BillingProducts;
import com.fenvidor.story.lossmemory.diary.billing.manager.BillingHost;
import com.fenvidor.story.lossmemory.diary.billing.manager.BillingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseHandler implements BillingManager.BillingUpdatesListener {
  /**
   * Set by markPendingFailure and cleared by every failure report and by remove-ads completion.
   * When true, an empty purchase update reports a failure and a remove-ads completion sends
   * PaymentSuccess.
   */
  private boolean pendingFailure;
  BillingHost billingHost;
  /**
   * Maps token to sku for purchases that were accepted or sent through with verification off. It
   * is created lazily in verifyPurchase, so it stays null until the first purchase that is not
   * no-ads.
   */
  HashMap<String, String> purchaseTokens;
  /**
   * Holds purchase tokens already sent for verification, so the same token is never verified
   * twice.
   */
  private ArrayList<String> verifyingSkus;
  /**
   * Written by the verification callbacks; when true, the next timeout counts as a failure.
   */
  boolean cheatingDetected;

  public PurchaseHandler(BillingHost billingHost) {
    this.billingHost = billingHost;
  }

  public void clearPendingFailure() {
    this.pendingFailure = false;
  }

  private void onPurchaseComplete(String sku) {
    consumeAndNotify(sku);
    this.billingHost.onPurchaseSuccess(sku);
  }

  public void markPendingFailure() {
    this.pendingFailure = true;
  }

  @Override
  public void onBillingReady() {
    this.billingHost.notifyBillingManagerReady();
  }

  @Override
  public void onPurchaseError(String token, int responseCode) {
    // A non-OK code and a map not yet created both end in PaymentFailure.
    if (responseCode != BillingClient.OK || this.purchaseTokens == null) {
      reportPaymentFailure();
      return;
    }
    String sku = this.purchaseTokens.get(token);
    if (sku != null) {
      onPurchaseComplete(sku);
    } else {
      reportPaymentFailure();
    }
  }

  public void reportPaymentFailure() {
    UnityPlayer.UnitySendMessage("GameMaster(Clone)/PaymentController", "PaymentFailure", "");
    clearPendingFailure();
  }

  @Override
  public void onPurchasesUpdated(List<Purchase> list) {
    if (list != null && list.size() != 0) {
      String purchaseSkus = "";
      for (Purchase purchase : list) {
        String sku = purchase.getSku();
        String token = purchase.getPurchaseToken();
        // Builds a comma-terminated list such as a,b, for the analytics event.
        purchaseSkus = purchaseSkus + sku + ",";
        // No-ads products skip server verification.
        if (BillingProducts.isNoAdsSku(sku)) {
          if (UnityPlayerActivity.sPlayerActivity != null) {
            // The static unlock call runs only while the activity instance exists.
            UnityPlayerActivity.getRemoveAdsUnlocked();
          }
          onPurchaseComplete(sku);
        } else {
          verifyPurchase(sku, token, purchase.getOrderId());
        }
      }
      if (!TextUtils.isEmpty(purchaseSkus)) {
        AnalyticsHelper.sendRealTimeEvents("pay", "onPurchasesUpdated", purchaseSkus);
      }
    } else if (this.pendingFailure) {
      reportPaymentFailure();
    }
  }

  private void consumeAndNotify(String sku) {
    // For example, a consumable always sends PaymentSuccess, while a remove-ads sku sends it only
    // when pendingFailure is true and then clears the flag.
    boolean contains = BillingProducts.getRemoveAdsSkus().contains(sku);
    if (this.pendingFailure || !contains) {
      AnalyticsHelper.sendRealTimeEvents("pay", sku, "consume");
      UnityPlayer.UnitySendMessage("GameMaster(Clone)/PaymentController", "PaymentSuccess", sku);
    }
    if (contains) {
      clearPendingFailure();
    }
  }

  public void verifyPurchase(String sku, String token, String orderId) {
    if (this.purchaseTokens == null) {
      this.purchaseTokens = new HashMap<>();
    }
    // With verification off, the token is recorded and consumed right away and no check event is
    // sent.
    if (!UnityPlayerActivity.sVerifyEnabled) {
      this.purchaseTokens.put(token, sku);
      this.billingHost.getBillingManager().consume(token);
      return;
    }
    if (this.verifyingSkus == null) {
      this.verifyingSkus = new ArrayList<>();
    } else if (this.verifyingSkus.contains(token)) {
      return;
    }
    this.verifyingSkus.add(token);
    AnalyticsHelper.sendRealTimeEvents("verification", "check", sku + "@" + token + "@" + orderId);
    // Verify type 1 is passed, and the callback keeps the sku and order id for its analytics
    // details.
    UnityPlayerActivity.sPlayerActivity.verifyIap(1, sku, token, new IapVerifyCallback(this, sku, orderId));
  }

  /**
   * Each outcome of one verification receives the purchase token.
   */
  public interface VerifyResultListener {
    void onVerifyTimeout(String token);

    void onVerifySuccess(String token, int responseCode);

    void onVerifyCheating(String token, int responseCode);
  }
}
