// Stand-in for the Play billing client: no store runs here. Product details come from
// stubs/data/store_products.json; a purchase flow ends unpaid (USER_CANCELED, no purchase) unless a
// test's own call recorded the next purchase. Answers are posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ERROR = 6;
    public static final int ITEM_NOT_OWNED = 8;

    public interface Listener {
        void onConnected(int responseCode);

        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface ConsumeListener {
        void onConsumed(int responseCode, String token);
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static Purchase nextPurchase;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private boolean connected;

    public BillingClient(Listener listener) {
        this.listener = listener;
    }

    /** For a test's own call only: the next purchase flow is paid with this purchase. */
    public static synchronized void recordPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    public void startConnection() {
        connected = true;
        handler.post(() -> listener.onConnected(OK));
    }

    public boolean isReady() {
        return connected;
    }

    public void querySkuDetailsAsync(String type, List<String> productIds, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        int code = OK;
        try {
            JSONObject store = new JSONObject(new String(Files.readAllBytes(new File("stubs/data/store_products.json").toPath())));
            for (String id : productIds) {
                if (store.has(id)) {
                    details.add(new SkuDetails(id, store.getString(id)));
                }
            }
        } catch (Exception e) {
            code = ERROR;
        }
        int responseCode = code;
        handler.post(() -> detailsListener.onSkuDetailsResponse(responseCode, details));
    }

    public void launchBillingFlow(Activity activity, String productId, String type) {
        Purchase purchase;
        synchronized (BillingClient.class) {
            // A recorded purchase pays only for a flow with the same product id, and every flow
            // clears it. The real client charges through Google Play.
            purchase = nextPurchase != null && nextPurchase.getSku().equals(productId) ? nextPurchase : null;
            nextPurchase = null;
            if (purchase != null) {
                owned.add(purchase);
            }
        }
        List<Purchase> paid = new ArrayList<>();
        if (purchase != null) {
            paid.add(purchase);
        }
        handler.post(() -> listener.onPurchasesUpdated(paid.isEmpty() ? USER_CANCELED : OK, paid.isEmpty() ? null : paid));
    }

    public List<Purchase> queryPurchases(String type) {
        synchronized (BillingClient.class) {
            return new ArrayList<>(owned);
        }
    }

    public void consumeAsync(String token, ConsumeListener consumeListener) {
        boolean removed;
        synchronized (BillingClient.class) {
            // Consuming only drops matching tokens from the static owned list, which all clients
            // share. The real client asks Google Play to consume the purchase.
            removed = owned.removeIf(purchase -> purchase.getPurchaseToken().equals(token));
        }
        handler.post(() -> consumeListener.onConsumed(removed ? OK : ITEM_NOT_OWNED, token));
    }

    public void endConnection() {
        connected = false;
    }
}
