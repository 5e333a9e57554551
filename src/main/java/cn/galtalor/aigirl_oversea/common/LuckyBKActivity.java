/*
 * Binds ButterKnife views after the layout is set up, but only when the layout id is positive. On
 * destroy it hides the soft keyboard, calls super.onDestroy and then releases the bindings.
 */
package cn.galtalor.aigirl_oversea.common;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.galtalor.aigirl_oversea.helper.KeyboardUtils;

public abstract class LuckyBKActivity extends LuckyActivity {

    private Unbinder unbinder;


    @Override
    protected void initLayout() {
        super.initLayout();
        if(getLayoutId()>0){
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
