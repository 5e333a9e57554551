package cn.galtalor.aigirl_oversea.common.action;

import androidx.annotation.StringRes;

import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.base.model.CodeMessageBean;

/**
 * Toast shortcuts for activities and fragments.
 */
public interface ToastAction {

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    default void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    /**
     * Shows the message of a failed request.
     */
    default void toastError(CodeMessageBean bean) {
        toast(bean.getMessage());
    }
}
