/*
 * Fragment base that subscribes each new view to RxBus Event posts, passes each Event to onEvent,
 * and sets up the title bar and an optional immersive status bar during fragment setup.
 * Subscriptions collect in one CompositeDisposable that is created on the first add. A rebuilt
 * view clears it before subscribing again, and onDestroy hands it to RxBus to unregister. The
 * title bar is looked up from the root view and cached. The status bar config is built once and
 * applied again on each resume while it is enabled. Dialog calls are passed to the attached
 * LuckyActivity and do nothing when there is none.
 */
package cn.galtalor.aigirl_oversea.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galtalor.aigirl_oversea.common.action.TitleBarAction;
import cn.galtalor.aigirl_oversea.common.action.ToastAction;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.aigirl_oversea.widget.LuckyTitleBar;
import cn.galtalor.base.fragment.BaseFragment;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class LuckyFragment<A extends LuckyActivity> extends BaseFragment<A> implements ToastAction, TitleBarAction {
    private LuckyTitleBar mTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration runs before the view is built, so the subscription exists from view
        // creation on. A rebuilt view first drops the subscription of the one before.
        if (mDisposables != null) {
            mDisposables.clear();
        }
        registRxBus();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The Disposable returned by register is kept so that clear or unregister can end this
     * subscription later.
     */
    private void registRxBus() {
        addDispose(RxBus.getDefault().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) {
                onEvent(event);
            }
        }));
    }

    private ImmersionBar mImmersionBar;

    // 存放消息接受者
    private CompositeDisposable mDisposables;

    /**
     * mDisposables stays null until the first add, so clear and unregister may see null.
     */
    protected void addDispose(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * Empty by default; subclasses override it to handle bus events delivered by the subscription
     * made in onCreateView.
     */
    public void onEvent(Event event) {

    }

    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(mDisposables);
        super.onDestroy();
    }

    @Override
    protected void initFragment() {
        // 初始化沉浸式状态栏
        initTitleBar();
        super.initFragment();
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initTitleBar() {
        // Registering this fragment as the listener happens whether or not the status bar is
        // enabled.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            // 设置标题栏沉浸
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }

    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    protected ImmersionBar getStatusBarConfig() {
        // The config is built once, so a statusBarDarkFont value that changes after the first call
        // has no effect.
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected ImmersionBar createStatusBarConfig() {
        // keyboardEnable(true) has ImmersionBar adjust the layout while the soft keyboard is open.
        return ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(true);
    }


    @Override
    public LuckyTitleBar getTitleBar() {
        // A null lookup is not cached, so a call made before the view exists is retried on the
        // next call.
        if (mTitleBar == null) {
            mTitleBar = obtainTitleBar((ViewGroup) getView());
        }
        return mTitleBar;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        // Off by default, so neither initTitleBar nor onResume touches the status bar unless a
        // subclass returns true.
        return false;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean statusBarDarkFont() {
        return false;
    }

    public boolean isShowDialog() {
        // Returns false when the fragment has no attached activity.
        LuckyActivity activity = getAttachActivity();
        if (activity != null) {
            return activity.isShowDialog();
        }
        return false;
    }

    public void showDialog() {
        LuckyActivity activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    public void hideDialog() {
        LuckyActivity activity = getAttachActivity();
        if (activity != null) {
            activity.hideDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reuses the cached config, so the same settings are applied on every resume.
        if (isStatusBarEnabled()) {
            // 重新初始化状态栏
            getStatusBarConfig().init();
        }
    }

}
