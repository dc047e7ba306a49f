// Replacement for the maker's device utilities: ids the SDK cached, its hf flag, gzip.
package vendor.sdk.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class DeviceUtils {
    /** The two ids the SDK cached for the server, empty while it cached none. */
    public static String[] getCachedIds(Context context) {
        return new String[] {DeviceInfo.prefs(context).getString("cached_vc", ""), DeviceInfo.prefs(context).getString("cached_ss", "")};
    }

    public static boolean isHfEnabled(Context context) {
        return DeviceInfo.prefs(context).getBoolean("hf", false);
    }

    public static byte[] compress(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
