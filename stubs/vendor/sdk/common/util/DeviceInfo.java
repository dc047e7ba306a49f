// Replacement for the maker's device facts: ids made once and kept, the rest read from Android.
package vendor.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import vendor.sdk.common.channel.ChannelUtils;

public class DeviceInfo {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vendor_sdk_device", Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept under that key. */
    static synchronized String keptId(Context context, String key) {
        String id = prefs(context).getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString(key, id).commit();
        }
        return id;
    }

    public static String getUserId(Context context) {
        return keptId(context, "user_id");
    }

    public static String getDeviceUuid(Context context) {
        return keptId(context, "uuid");
    }

    public static String getUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? getDeviceUuid(context) : androidId;
    }

    /** No advertising service runs here, so there is no advertising id. */
    public static String getGaid(Context context) {
        return "";
    }

    public static String getAppLabel(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getChannelName(Context context) {
        return ChannelUtils.getChannel(context);
    }

    public static String getClientVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        String type = info == null ? "none" : info.getTypeName();
        return type == null ? "unknown" : type.toLowerCase();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
