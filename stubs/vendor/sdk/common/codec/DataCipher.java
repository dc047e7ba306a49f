// Replacement for the maker's wire cipher: each byte XOR the key, as hex text.
package vendor.sdk.common.codec;

public class DataCipher {
    public static String encrypt(byte[] data, int key) {
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte b : data) {
            text.append(String.format("%02x", (b ^ key) & 0xff));
        }
        return text.toString();
    }
}
