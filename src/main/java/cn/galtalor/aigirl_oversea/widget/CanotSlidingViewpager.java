/*
 * A ViewPager that can block horizontal drags in one direction and report the blocked drag to a
 * listener instead. dispatchTouchEvent compares each move's x with the last recorded x. When
 * isCanBack is false, a rightward drag is swallowed and reported through onActionMoveLeftClick.
 * Otherwise, when isCanScroll is false, a leftward drag is swallowed and reported through
 * onActionMoveRightClick. ViewPager's own touch and intercept handling is wrapped so that an
 * IllegalArgumentException is printed and the event is treated as not handled.
 */
package cn.galtalor.aigirl_oversea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import cn.galtalor.aigirl_oversea.helper.DoubleClickHelper;

public class CanotSlidingViewpager extends ViewPager {

    /**
     * Holds the x of the ACTION_DOWN, or of the last move in the allowed direction; every deltaX
     * is measured from it.
     */
    private float beforeX;

    public void setOnItemActionClickListener(OnItemActionClickListener onItemActionClickListener) {
        this.onItemActionClickListener = onItemActionClickListener;
    }

    private OnItemActionClickListener onItemActionClickListener;
    public  interface  OnItemActionClickListener{
        void onActionMoveLeftClick();
        void onActionMoveRightClick();
    }
    //是否可以滚动
    private boolean isCanScroll = true;
    /**
     * Checked before isCanScroll: while this is false, only the rightward block applies, even if
     * scrolling is also turned off.
     */
    private boolean isCanBack = true;

    public void setCanBack(boolean canBack){
        this.isCanBack = canBack;
    }

    public CanotSlidingViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CanotSlidingViewpager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!isCanScroll || !isCanBack) {
            if (!isCanBack){
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = ev.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float afterX = ev.getX();
                        // Example: down at x=100, then a move to 120 gives deltaX=20 and is
                        // consumed. A move to 90 gives deltaX=-10 and resets beforeX to 90, so drift
                        // is measured from the last point.
                        float deltaX = afterX - beforeX;
                        if (deltaX > 0){
                            if (onItemActionClickListener != null){
                                if (!DoubleClickHelper.isOnDoubleClick()){
                                    onItemActionClickListener.onActionMoveLeftClick();
                                }
                            }
                            // Returning true consumes the move before ViewPager sees it, so the
                            // page never drags right. beforeX is left unchanged, so each further
                            // rightward move fires the listener again unless
                            // DoubleClickHelper.isOnDoubleClick() returns true.
                            return true;
                        }else{
                            beforeX = ev.getX();
                        }
                        break;
                }
                // Down, up and allowed moves still reach ViewPager, so taps and the permitted
                // direction behave normally.
                return super.dispatchTouchEvent(ev);
            }
            // Reached only when isCanBack is true and isCanScroll is false, and mirrors the branch
            // above: down at x=100 then a move to 80 gives deltaX=-20, which is consumed and
            // reported as onActionMoveRightClick.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beforeX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float afterX = ev.getX();
                    float deltaX = afterX - beforeX;
                    if (deltaX < 0){
                        if (onItemActionClickListener != null){
                            if (!DoubleClickHelper.isOnDoubleClick()){
                                onItemActionClickListener.onActionMoveRightClick();
                            }
                        }
                        return true;
                    }else{
                        beforeX = ev.getX();
                    }

                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否可以左右滑动
     */
    public boolean isScrollble(){
        return isCanScroll;
    }

    /**
     * 设置是否可以左右滑动
     */
    public void setScrollble(boolean scrollble){
        isCanScroll = scrollble;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException thrown inside ViewPager's handling is printed, and the event
        // is reported as unhandled rather than propagated.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
