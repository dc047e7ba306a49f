/*
 * Handles the three outcomes of a server purchase verification for one sku and order id on behalf
 * of a PurchaseHandler. Every outcome consumes the token and sends a verification analytics event.
 * Accepted outcomes record token to sku in the handler's map, and rejected ones report a payment
 * failure. The handler's cheatingDetected flag is written by success and cheating and read by
 * timeouts.
 */
package com.fenvidor.story.lossmemory.diary;

import android.text.TextUtils;

import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;

class IapVerifyCallback implements PurchaseHandler.VerifyResultListener  {
  final PurchaseHandler owner;
  final String sku;
  final String orderId;

  IapVerifyCallback(PurchaseHandler owner, String sku, String orderId) {
    this.owner = owner;
    this.sku = sku;
    this.orderId = orderId;
  }

  @Override // com.fenvidor.story.lossmemory.diary.PurchaseHandler.VerifyResultListener
  public void onVerifySuccess(String token, int responseCode) {
    // The token is recorded before consuming so that the handler's onPurchaseError, which looks
    // tokens up in this map, can find the sku.
    this.owner.purchaseTokens.put(token, sku);
    this.owner.billingHost.getBillingManager().consume(token);

    // The detail is sku@token@orderId@code, for example a@t@o@0.
    String detail = sku + "@" + token + "@" + orderId + "@" + responseCode;
    AnalyticsHelper.sendRealTimeEvents("verification", "valid", detail);
    // A valid purchase clears the flag, so a later timeout can be accepted again.
    owner.cheatingDetected = false;
  }

  @Override
  public void onVerifyCheating(String token, int code) {
    owner.billingHost.getBillingManager().consume(token);
    owner.reportPaymentFailure();
    String detail = sku + "@" + token + "@" + orderId + "@" + code;
    AnalyticsHelper.sendRealTimeEvents("verification", "cheating", detail);
    owner.cheatingDetected = true;
  }

  @Override
  public void onVerifyTimeout(String token) {
    // A timeout only counts as success for Google Play order ids (or none) when no cheating was seen before
    if (owner.cheatingDetected || !TextUtils.isEmpty(orderId) && !orderId.startsWith("GPA")) {
      this.owner.billingHost.getBillingManager().consume(token);
      owner.reportPaymentFailure();
      String detail = sku + "@" + token + "@" + orderId;
      AnalyticsHelper.sendRealTimeEvents("verification", "timeout_as_fail", detail);
    } else {
      this.owner.purchaseTokens.put(token, sku);
      this.owner.billingHost.getBillingManager().consume(token);
      String detail = sku + "@" + token + "@" + orderId;
      AnalyticsHelper.sendRealTimeEvents("verification", "timeout_as_succ", detail);
    }
  }
}
