/*
 * Passes product details from a billing query to the activity's addSkuDetails when the response
 * code is OK. Any other code drops the result silently, leaving the activity's stored details as
 * they were.
 */
package com.fenvidor.story.lossmemory.diary;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

class SkuDetailsResponder implements SkuDetailsResponseListener {
  final UnityPlayerActivity activity;

  SkuDetailsResponder(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override // com.android.billingclient.api.SkuDetailsResponseListener
  public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
    if (responseCode == BillingClient.OK) {
      this.activity.addSkuDetails(skuDetailsList);
    }
  }
}
