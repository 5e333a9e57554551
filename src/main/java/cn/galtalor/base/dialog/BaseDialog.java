package cn.galtalor.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog built by a Builder. The window is transparent, so the content layout draws its own
 * background.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Collects the content view and window settings; create() applies them to a new dialog.
     *
     * @param <B> the concrete builder, returned by the setters for chaining
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B>> {

        private final Context mContext;
        private View mContentView;
        private int mAnimStyle;
        private boolean mBackgroundDimEnabled = true;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated against a throwaway parent so the root keeps its layout params.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            return (B) this;
        }

        /**
         * 0 keeps the theme's window animation.
         */
        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        public View findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        /**
         * Builds the dialog around the content view; call it once, since the view can have only
         * one parent.
         */
        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.setContentView(mContentView);
            // In this order: setCanceledOnTouchOutside(true) would also turn cancelable on.
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            if (!mBackgroundDimEnabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return dialog;
        }
    }
}
