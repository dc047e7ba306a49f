// Stand-in for Play billing's purchase: e() the product id, c() the token, a() the order id.
package com.android.billingclient.api;

public class s {
    private final String productId;
    private final String token;
    private final String orderId;

    public s(String productId, String token, String orderId) {
        this.productId = productId;
        this.token = token;
        this.orderId = orderId;
    }

    public String a() {
        return orderId;
    }

    public String c() {
        return token;
    }

    public String e() {
        return productId;
    }
}
