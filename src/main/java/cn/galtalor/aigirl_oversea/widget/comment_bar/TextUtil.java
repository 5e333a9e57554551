/*
 * Static null-or-empty check; a string of spaces counts as non-empty.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

public class TextUtil {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
