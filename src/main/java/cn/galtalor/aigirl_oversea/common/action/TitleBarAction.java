package cn.galtalor.aigirl_oversea.common.action;

import android.view.View;
import android.view.ViewGroup;

import cn.galtalor.aigirl_oversea.widget.LuckyTitleBar;

/**
 * Title bar handling for activities and fragments. The implementer listens to its own title bar;
 * the click callbacks come from LuckyTitleBar.OnTitleBarListener and do nothing unless overridden.
 */
public interface TitleBarAction extends LuckyTitleBar.OnTitleBarListener {

    LuckyTitleBar getTitleBar();

    /**
     * Searches the view tree depth-first and returns the first LuckyTitleBar, or null if there is
     * none (or no tree yet).
     */
    default LuckyTitleBar obtainTitleBar(ViewGroup group) {
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof LuckyTitleBar) {
                return (LuckyTitleBar) view;
            }
            if (view instanceof ViewGroup) {
                LuckyTitleBar titleBar = obtainTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
