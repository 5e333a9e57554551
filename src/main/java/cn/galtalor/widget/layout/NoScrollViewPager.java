package cn.galtalor.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes; pages change only in code. setCurrentItem(int) scrolls smoothly
 * only when the page-change animation is on (default on).
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mShowExchangePageAnim = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowExchangePageAnim(boolean show) {
        mShowExchangePageAnim = show;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, mShowExchangePageAnim);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
