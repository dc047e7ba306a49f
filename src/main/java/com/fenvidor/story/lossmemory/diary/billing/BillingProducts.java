/*
 * Maps each pack id to the credits it grants and keeps one ad-removal id apart. Lookups answer 0
 * or false for ids they don't know instead of failing.
 */
package com.fenvidor.story.lossmemory.diary.billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's products: three credit packs and one product that removes ads.
 */
public class BillingProducts {
    private static final String NO_ADS_SKU = "remove_ads";
    /**
     * A linked map, so the packs come out in insertion order: small, medium, large.
     */
    private static final Map<String, Integer> PACK_COUNTS = new LinkedHashMap<String, Integer>();

    static {
        PACK_COUNTS.put("pack_small", 5);
        PACK_COUNTS.put("pack_medium", 30);
        PACK_COUNTS.put("pack_large", 70);
    }

    /**
     * Every product id queried at start.
     */
    public static List<String> getSkuList() {
        // A new list on every call, so callers may change it; the ad-removal id comes last:
        // pack_small, pack_medium, pack_large, remove_ads.
        List<String> skus = new ArrayList<String>(PACK_COUNTS.keySet());
        skus.add(NO_ADS_SKU);
        return skus;
    }

    /**
     * Credits the product adds; 0 for a product that is no pack.
     */
    public static int getPackCount(String sku) {
        Integer count = PACK_COUNTS.get(sku);
        // E.g. pack_medium gives 30, while remove_ads or null gives 0, because get answers null
        // for a missing key.
        return count == null ? 0 : count;
    }

    public static boolean isNoAdsSku(String sku) {
        return NO_ADS_SKU.equals(sku);
    }

    public static List<String> getRemoveAdsSkus() {
        // An immutable list with one element.
        return Collections.singletonList(NO_ADS_SKU);
    }
}
