// Stand-in for Play billing's product details: the product id and its price text.
package com.android.billingclient.api;

public class SkuDetails {
    private final String productId;
    private final String price;

    /**
     * Play's SkuDetails is parsed from a JSON string instead.
     */
    public SkuDetails(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return productId;
    }
}
