/*
 * Resolves a colour resource id to a packed ARGB colour int through ContextCompat, so callers need
 * no API-level check.
 */
package cn.galtalor.aigirl_oversea.helper;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ContextCompatUtil {

    @ColorInt
    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
