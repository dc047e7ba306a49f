// Stand-in for the ad SDK's loader: fills and empties an ad slot in the cache.
package vendor.sdk.ads.loader;

import android.app.Activity;
import android.util.Log;

import vendor.sdk.ads.cache.AdCache;

public class AdLoader {
    private static final String TAG = "AdLoader";
    private static int counter;

    private final Activity activity;
    private final int type;

    public AdLoader(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    private static int slotFor(int type) {
        return (type == 1002 || type == 1003) ? type : 1001;
    }

    public void load() {
        int slot = slotFor(type);
        String ad;
        synchronized (AdLoader.class) {
            ad = "ad-" + slot + "-" + (++counter);
        }
        AdCache.put(slot, ad);
        log("load type " + type + " -> " + ad);
    }

    public boolean show(int type) {
        Object ad = AdCache.take(slotFor(type));
        if (ad == null) {
            return false;
        }
        log("show type " + type + " -> " + ad);
        return true;
    }

    private static void log(String line) {
        Log.i(TAG, line);
        System.out.println("AdLoader: " + line);
    }
}
