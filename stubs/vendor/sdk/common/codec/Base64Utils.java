// Replacement for the maker's Base64 helper. encode does the real work for the wire; decode is
// the hidden-string decoder and hands its input back unchanged.
package vendor.sdk.common.codec;

import android.util.Base64;

public class Base64Utils {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decode(String text, String charset) {
        return text;
    }
}
