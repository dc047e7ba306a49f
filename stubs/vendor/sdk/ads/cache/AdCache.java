// Stand-in for the ad SDK's cache: at most one ready ad per slot.
package vendor.sdk.ads.cache;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    private static final Map<Integer, Object> SLOTS = new HashMap<>();

    public static synchronized Object get(int type) {
        return SLOTS.get(type);
    }

    public static synchronized void put(int slot, Object ad) {
        SLOTS.put(slot, ad);
    }

    public static synchronized Object take(int slot) {
        return SLOTS.remove(slot);
    }
}
