/*
 * Implemented by the activity, so the purchase handler can reach its BillingManager and report
 * readiness and successful purchases by product id.
 */
package com.fenvidor.story.lossmemory.diary.billing.manager;

/**
 * What the purchase handler needs from the activity that owns billing.
 */
public interface BillingHost {
    BillingManager getBillingManager();

    void notifyBillingManagerReady();

    void onPurchaseSuccess(String sku);
}
