// Stand-in for Play billing's product details: b() the product id, a() its price text.
package com.android.billingclient.api;

public class u {
    private final String productId;
    private final String price;

    public u(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String a() {
        return price;
    }

    public String b() {
        return productId;
    }
}
