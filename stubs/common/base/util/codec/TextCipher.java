// Stand-in for the maker's hidden-string step: hands its input back unchanged.
package common.base.util.codec;

public class TextCipher {
    public static String shift(String text, int offset) {
        return text;
    }
}
