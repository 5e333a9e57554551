/*
 * An ImageView whose content is clipped to a rectangle with rounded top corners and square bottom
 * corners, painted over the app's background colour; setNative(true) skips all of this and draws
 * as a plain ImageView.
 */
package cn.galtalor.aigirl_oversea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;

public class HalfOvalImageView extends AppCompatImageView {

    /**
     * Path.addRoundRect reads these as x/y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the two top corners get a 30-pixel radius.
     */
    private float[] radii = {30f, 30f, 30f, 30f, 0f, 0f, 0f, 0f};
    private boolean isNative = false;
    public boolean isNative() {
        return isNative;
    }

    /**
     * Returns this so the call can be chained.
     */
    public HalfOvalImageView setNative(boolean isNative) {
        this.isNative = isNative;
        return this;
    }

    public HalfOvalImageView(Context context) {
        super(context);
    }

    public HalfOvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfOvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isNative){
            super.onDraw(canvas);
            return;
        }
        // The fill covers the whole view before the clip is applied, so the cut-off corner areas
        // show background_color.
        canvas.drawColor(LuckyApplication.getInstance().getResources().getColor(R.color.background_color));
        Path clipPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // The clip path is rebuilt on every draw from the current width and height, so it follows
        // any resize.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);

    }
}
