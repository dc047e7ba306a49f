/*
 * Wraps one BillingClient for one activity and turns its callbacks into calls on a single
 * BillingUpdatesListener. The constructor starts the connection at once, so the listener may be
 * called before the caller has stored the manager. Queries, purchase flows and consumes are passed
 * straight to the client. After dispose the client is null and getConnectionState answers -1.
 */
package com.fenvidor.story.lossmemory.diary.billing.manager;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Connects to the billing client at once and reports to one listener: readiness, purchases (null
 * when a purchase flow ends without one) and finished consumptions, through onPurchaseError with
 * the token and the response code (0 = consumed).
 */
public class BillingManager implements BillingClient.Listener {
    private final Activity activity;
    private final BillingUpdatesListener listener;
    private BillingClient client;

    public BillingManager(Activity activity, BillingUpdatesListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.client = new BillingClient(this);
        this.client.startConnection();
    }

    @Override
    public void onConnected(int responseCode) {
        // A failed connection calls nothing on the listener, so the host never hears that billing
        // is ready.
        if (responseCode == BillingClient.OK) {
            listener.onBillingReady();
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Any code other than OK reaches the listener as null, so the listener cannot tell one
        // failure from another.
        listener.onPurchasesUpdated(responseCode == BillingClient.OK ? purchases : null);
    }

    public void querySkuDetailsAsync(String type, List<String> skus, SkuDetailsResponseListener detailsListener) {
        client.querySkuDetailsAsync(type, skus, detailsListener);
    }

    public void launchPurchase(String sku, String type) {
        client.launchBillingFlow(activity, sku, type);
    }

    public void refreshPurchases() {
        // Owned in-app purchases go through the same listener call as the result of a purchase
        // flow, with no response code to check.
        listener.onPurchasesUpdated(client.queryPurchases("inapp"));
    }

    public void consume(String token) {
        client.consumeAsync(token, new BillingClient.ConsumeListener() {
            @Override
            public void onConsumed(int responseCode, String consumedToken) {
                // Called whatever the code, so the listener must read code 0 as a successful
                // consume and any other code as a failure.
                listener.onPurchaseError(consumedToken, responseCode);
            }
        });
    }

    /**
     * 0 while connected, -1 otherwise.
     */
    public int getConnectionState() {
        // The client is null after dispose, so this answers -1 then without touching it.
        return client != null && client.isReady() ? 0 : -1;
    }

    public void dispose() {
        if (client != null) {
            client.endConnection();
            // Cleared so a second dispose does nothing.
            client = null;
        }
    }

    public interface BillingUpdatesListener {
        void onBillingReady();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchaseError(String token, int responseCode);
    }
}
