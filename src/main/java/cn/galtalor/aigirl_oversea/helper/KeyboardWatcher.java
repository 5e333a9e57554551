package cn.galtalor.aigirl_oversea.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: on every layout pass it compares the
 * visible part of the window with the window's height.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mOpened;
    private int mKeyboardSize;
    /**
     * Part of the window below the visible frame while no keyboard is up (a navigation bar).
     */
    private int mBottomInset;

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardWatcher setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int windowHeight = mContentView.getRootView().getHeight();
        int hidden = windowHeight - rect.bottom;
        // More than a quarter of the window hidden below the visible frame means a keyboard.
        if (hidden > windowHeight / 4) {
            int size = hidden - mBottomInset;
            if (!mOpened || size != mKeyboardSize) {
                mOpened = true;
                mKeyboardSize = size;
                if (mListener != null) {
                    mListener.onSoftKeyboardOpened(size);
                }
            }
        } else {
            mBottomInset = hidden;
            if (mOpened) {
                mOpened = false;
                if (mListener != null) {
                    mListener.onSoftKeyboardClosed();
                }
            }
        }
    }

    public interface SoftKeyboardStateListener {

        /**
         * @param keyboardSize keyboard height in px
         */
        void onSoftKeyboardOpened(int keyboardSize);

        void onSoftKeyboardClosed();
    }
}
