/*
 * Fixed integer ids, one for each binding variable name, with _all as 0.
 */
package cn.galtalor.base;

public class BR {
    public static final int _all = 0;
    public static final int cancel = 1;
    public static final int content = 2;
    public static final int onclick = 3;
    public static final int sure = 4;
    public static final int user = 5;
}
