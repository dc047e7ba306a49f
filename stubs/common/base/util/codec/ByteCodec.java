// Stand-in for the maker's hidden-string step: the text's own bytes.
package common.base.util.codec;

import java.nio.charset.StandardCharsets;

public class ByteCodec {
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
