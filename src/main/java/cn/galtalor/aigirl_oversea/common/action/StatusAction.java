package cn.galtalor.aigirl_oversea.common.action;

import android.view.View;

import androidx.annotation.DrawableRes;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.widget.HintLayout;

/**
 * Loading, empty and error states, shown as a panel of the implementer's HintLayout over the
 * content it holds.
 */
public interface StatusAction {

    HintLayout getHintLayout();

    /**
     * Shows the loading spinner. Taps on the panel do nothing while it loads.
     */
    default void showLoading() {
        HintLayout layout = getHintLayout();
        layout.show();
        layout.setLoading(true);
        layout.setHint(layout.getContext().getString(R.string.hint_layout_loading));
        layout.setHintClickListener(null);
    }

    /**
     * Hides the panel and uncovers the content.
     */
    default void showComplete() {
        HintLayout layout = getHintLayout();
        if (layout.isShow()) {
            layout.hide();
        }
    }

    /**
     * Shows the request-failed state; a tap on it goes to the listener (for a retry).
     */
    default void showError(View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        showLayout(R.mipmap.error_picture, layout.getContext().getString(R.string.hint_layout_error_request), listener);
    }

    /**
     * Shows an icon with a hint, for example the empty-list state. A null listener makes taps do
     * nothing.
     */
    default void showLayout(@DrawableRes int drawableId, CharSequence hint, View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        layout.show();
        layout.setLoading(false);
        layout.setIcon(drawableId);
        layout.setHint(hint);
        layout.setHintClickListener(listener);
    }
}
