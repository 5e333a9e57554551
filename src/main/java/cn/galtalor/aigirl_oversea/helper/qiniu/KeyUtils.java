/*
 * Builds upload object keys by joining a folder-like prefix, a random UUID and the current epoch
 * milliseconds, with one shortcut per media category.
 */
package cn.galtalor.aigirl_oversea.helper.qiniu;

import java.util.UUID;

public class KeyUtils {

    /**
     * 生成 Key
     *
     * @param prefix 前缀
     */
    public static String key(String prefix) {
        // Key shape is prefix + UUID + "-" + millis, so "Avatar/" gives "Avatar/" + a 36-character
        // UUID + "-" + millis. The prefix is concatenated as given, so a null prefix becomes the
        // text "null".
        return prefix + UUID.randomUUID() + "-" + System.currentTimeMillis();
    }

    public static String cert() {
        return key("Certification/");
    }

    public static String avatar() {
        return key("Avatar/");
    }

    public static String moment() {
        return key("Moments/");
    }

    public static String explore() {
        return key("Explore/");
    }

    public static String video() {
        return key("Video/");
    }

    public static String voice() {
        return key("Voice/");
    }

    public static String file() {
        return key("ShareDoc/");
    }


}
