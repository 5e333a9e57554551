/*
 * ImageWatcher gets the dot row from initialView and then reports page changes to onPageChanged,
 * which rebuilds every dot from scratch each time. The dots field links the two calls, so
 * onPageChanged needs initialView to have run first.
 */
package cn.galtalor.aigirl_oversea.widget.image_viewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import byc.imagewatcher.ImageWatcher;

import cn.galtalor.aigirl_oversea.helper.DensityUtil;

import java.util.List;

/**
 * Page index of the full-screen viewer as a row of dots near the bottom, the current page white.
 * A single picture shows no dots.
 */
public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {
    private LinearLayout dots;

    @Override
    public View initialView(Context context) {
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtil.dip2px(context, 40);
        dots.setLayoutParams(params);
        return dots;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        Context context = dots.getContext();
        // Dots are 6 dp wide with 4 dp on each side, so neighbouring dots sit 8 dp apart.
        int size = DensityUtil.dip2px(context, 6);
        int margin = DensityUtil.dip2px(context, 4);
        dots.removeAllViews();
        // An empty or one-item list hides the row; with two or more items it shows again.
        dots.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < dataList.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // An alpha of 0x66 is about 40 % opacity; a position outside the list leaves every dot
            // dim.
            dot.setColor(i == position ? Color.WHITE : 0x66FFFFFF);
            View view = new View(context);
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dots.addView(view, params);
        }
    }
}
