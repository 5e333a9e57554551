/*
 * Watches layout passes to tell when the soft keyboard opens or closes, and reports each change
 * once to a single listener. Each pass compares the root view's height with the visible window
 * frame and subtracts the status bar height. Setting the listener installs the layout observer,
 * and the attach and detach hooks keep it registered only while the view is in a window.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.galtalor.aigirl_oversea.helper.ToolUtils;

public class SummerKeyboardRelativeLayout extends RelativeLayout {
    /**
     * Holds the last reported state so the listener fires on transitions, not on every layout
     * pass.
     */
    private boolean isShowKeyBorad = false;
    private OnSoftKeyboardListener mSoftKeyboardListener;

    public SummerKeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // Detects soft keyboard show/hide from the difference between root view height and visible frame
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private int statusBarHeight;

        @Override
        public void onGlobalLayout() {
            // Example: a root height of 2400 and a visible frame from 0 to 1400 give heightDiff
            // 1000; with an 80 pixel status bar keyBoardH is 920, so a hidden keyboard is reported
            // as shown.
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            int heightDiff = getRootView().getHeight()
                    - (rect.bottom - rect.top);
            if (heightDiff > 200) {
                statusBarHeight = 0;
            }
            try {
                statusBarHeight  = ToolUtils.getStatusBarHeight(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            int keyBoardH = heightDiff - statusBarHeight;
            // Hiding needs under 100 and showing needs 200 or more, so heights from 100 to 199
            // leave the flag unchanged.
            if (keyBoardH < 100&& isShowKeyBorad) {
                isShowKeyBorad = false;
                if (mSoftKeyboardListener != null) {
                    mSoftKeyboardListener.onSoftKeyboardChange(isShowKeyBorad, keyBoardH);
                }
            } else if (!isShowKeyBorad && keyBoardH >= 200) {
                isShowKeyBorad = true;
                if (mSoftKeyboardListener != null) {
                    mSoftKeyboardListener.onSoftKeyboardChange(isShowKeyBorad, keyBoardH);
                }
            }
        }
    };

    /**
     * Removing before adding keeps the observer registered at most once when the listener is set
     * repeatedly.
     */
    public void setSoftKeyboardListener(OnSoftKeyboardListener listener) {
        mSoftKeyboardListener = listener;
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a listener nothing is registered here; setSoftKeyboardListener registers it
        // later.
        if (mSoftKeyboardListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The window's observer outlives this view, so the listener leaves with it.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public interface OnSoftKeyboardListener {
        void onSoftKeyboardChange(boolean isKeyBoardShow, int keyBoardH);
    }
}
