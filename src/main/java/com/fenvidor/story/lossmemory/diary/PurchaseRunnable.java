/*
 * Starts an in-app purchase of the stored product id on the shared activity, with the product type
 * fixed to inapp.
 */
package com.fenvidor.story.lossmemory.diary;

final class PurchaseRunnable implements Runnable {
    final String productId;

    PurchaseRunnable(String productId) {
        this.productId = productId;
    }

    public void run() {
        UnityPlayerActivity.sPlayerActivity.purchase(this.productId, "inapp");
    }
}
