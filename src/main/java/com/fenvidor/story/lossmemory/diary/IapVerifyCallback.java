package com.fenvidor.story.lossmemory.diary;

import android.text.TextUtils;

import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;

class IapVerifyCallback implements PurchaseHandler.VerifyResultListener  {
  final PurchaseHandler owner;
  final String purchaseData;
  final String orderId;

  IapVerifyCallback(PurchaseHandler owner, String purchaseData, String orderId) {
    this.owner = owner;
    this.purchaseData = purchaseData;
    this.orderId = orderId;
  }

  @Override // com.fenvidor.story.lossmemory.diary.PurchaseHandler.VerifyResultListener
  public void onVerifySuccess(String sku, int responseCode) {
    this.owner.purchaseTokens.put(sku, purchaseData);
    this.owner.billingHost.getBillingManager().consume(sku);

    String detail = purchaseData + "@" + sku + "@" + orderId + "@" + responseCode;
    AnalyticsHelper.sendRealTimeEvents("verification", "valid", detail);
    owner.cheatingDetected = false;
  }

  @Override
  public void onVerifyCheating(String sku, int code) {
    owner.billingHost.getBillingManager().consume(sku);
    owner.reportPaymentFailure();
    String detail = purchaseData + "@" + sku + "@" + orderId + "@" + code;
    AnalyticsHelper.sendRealTimeEvents("verification", "cheating", detail);
    owner.cheatingDetected = true;
  }

  @Override
  public void onVerifyTimeout(String sku) {
    // A timeout only counts as success for Google Play order ids (or none) when no cheating was seen before
    if (owner.cheatingDetected || !TextUtils.isEmpty(orderId) && !orderId.startsWith("GPA")) {
      this.owner.billingHost.getBillingManager().consume(sku);
      owner.reportPaymentFailure();
      String detail = purchaseData + "@" + sku + "@" + orderId;
      AnalyticsHelper.sendRealTimeEvents("verification", "timeout_as_fail", detail);
    } else {
      this.owner.purchaseTokens.put(sku, purchaseData);
      this.owner.billingHost.getBillingManager().consume(sku);
      String detail = purchaseData + "@" + sku + "@" + orderId;
      AnalyticsHelper.sendRealTimeEvents("verification", "timeout_as_succ", detail);
    }
  }
}
