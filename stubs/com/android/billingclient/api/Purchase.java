// Stand-in for Play billing's purchase: the product id, the token and the order id.
package com.android.billingclient.api;

public class Purchase {
    private final String productId;
    private final String token;
    private final String orderId;

    /**
     * Play's Purchase is parsed from JSON and a signature instead.
     */
    public Purchase(String productId, String token, String orderId) {
        this.productId = productId;
        this.token = token;
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getSku() {
        return productId;
    }
}
