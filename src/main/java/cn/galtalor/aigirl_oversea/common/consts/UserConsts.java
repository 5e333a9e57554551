/*
 * Holds the user gender strings and their display symbols, plus a table of six background
 * drawables for home list user items; the private getString reads text through the application
 * singleton.
 */
package cn.galtalor.aigirl_oversea.common.consts;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;

public class UserConsts {

    public static final String USER_GENDER_BOY = "male";
    public static final String USER_GENDER_GIRL = "female";

    /**
     * Indexes run from 0 to 5; an index of 6 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] userItemPaperBgDrawableRes = new int[]{
            R.drawable.shape_home_item_user_bg_0,
            R.drawable.shape_home_item_user_bg_1,
            R.drawable.shape_home_item_user_bg_2,
            R.drawable.shape_home_item_user_bg_3,
            R.drawable.shape_home_item_user_bg_4,
            R.drawable.shape_home_item_user_bg_5
    };

    private static String getString(int res) {
        return LuckyApplication.getInstance().getString(res);
    }

    public static final String SYMBOL_BOY = "♂ ";
    public static final String SYMBOL_GIRL = "♀ ";

}
