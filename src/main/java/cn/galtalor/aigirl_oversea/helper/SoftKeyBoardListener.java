package cn.galtalor.aigirl_oversea.helper;

import android.app.Activity;

/**
 * Soft keyboard show/hide callbacks with the keyboard height, on top of KeyboardWatcher.
 */
public class SoftKeyBoardListener {

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        KeyboardWatcher.with(activity).setListener(new KeyboardWatcher.SoftKeyboardStateListener() {
            private int mHeight;

            @Override
            public void onSoftKeyboardOpened(int keyboardSize) {
                mHeight = keyboardSize;
                listener.keyBoardShow(keyboardSize);
            }

            @Override
            public void onSoftKeyboardClosed() {
                listener.keyBoardHide(mHeight);
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {

        /**
         * @param height keyboard height in px
         */
        void keyBoardShow(int height);

        /**
         * @param height height in px of the keyboard that went away
         */
        void keyBoardHide(int height);
    }
}
