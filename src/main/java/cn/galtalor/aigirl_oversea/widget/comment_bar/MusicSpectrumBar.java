package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of vertical bars standing for an audio clip. Bar i is heights[i] units tall (the tallest
 * bar fills the view) and drawn in colors[i] up to the played percentage, in the same colour at 40 %
 * opacity after it.
 */
public class MusicSpectrumBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int[] mHeights;
    private int[] mColors;
    private int mMaxHeight;
    private int mCurrent;

    public MusicSpectrumBar(Context context) {
        this(context, null);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * heights and colors run in parallel, one entry per bar; colors are "#rrggbb" strings.
     */
    public void setDatas(int[] heights, String[] colors) {
        mHeights = heights;
        mColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            mColors[i] = Color.parseColor(colors[i]);
        }
        mMaxHeight = 0;
        for (int height : heights) {
            mMaxHeight = Math.max(mMaxHeight, height);
        }
        invalidate();
    }

    /**
     * @param percent played part of the clip, 0..100
     */
    public void setCurrent(int percent) {
        mCurrent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHeights == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int count = mHeights.length;
        // Each slot is a bar with a gap of half its width; bars are centred vertically.
        float slot = (float) width / count;
        float barWidth = slot * 2 / 3;
        float radius = barWidth / 2;
        float centerY = getPaddingTop() + height / 2f;
        int played = count * mCurrent / 100;
        for (int i = 0; i < count; i++) {
            float barHeight = Math.max(barWidth, (float) height * mHeights[i] / mMaxHeight);
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2;
            mRect.set(left, centerY - barHeight / 2, left + barWidth, centerY + barHeight / 2);
            mPaint.setColor(i < played ? mColors[i] : (mColors[i] & 0x00FFFFFF) | 0x66000000);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
