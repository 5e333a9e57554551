/*
 * Builds a blocking wait dialog on top of BaseDialog.Builder. The constructor sets the layout, a
 * toast-style animation and no background dimming, and turns off cancelling by back press or
 * outside touch, so the dialog goes away only when code dismisses it. setMessage sets the text
 * under the indicator and hides that view when the text is null.
 */
package cn.galtalor.aigirl_oversea.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.base.dialog.BaseDialog;

public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            // Looked up only after setContentView, because before that the view does not exist
            // yet.
            mMessageView = (TextView) findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            // The resource id is resolved through the builder's getString and then handled by the
            // CharSequence overload.
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // Only null hides the view; an empty string keeps it visible but blank.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
