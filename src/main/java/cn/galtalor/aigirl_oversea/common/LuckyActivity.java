package cn.galtalor.aigirl_oversea.common;

import android.view.View;

import cn.galtalor.aigirl_oversea.common.action.TitleBarAction;
import cn.galtalor.aigirl_oversea.common.action.ToastAction;
import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.aigirl_oversea.ui.dialog.WaitDialog;
import cn.galtalor.aigirl_oversea.widget.LuckyTitleBar;
import cn.galtalor.base.activity.BaseActivity;
import cn.galtalor.base.dialog.BaseDialog;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The app's activity base: title bar, immersive status bar, toasts, a wait dialog and RxBus
 * events delivered to onEvent on the main thread.
 */
public abstract class LuckyActivity extends BaseActivity implements ToastAction, TitleBarAction {

    private LuckyTitleBar mTitleBar;

    private BaseDialog mDialog;

    // 存放消息接受者
    private CompositeDisposable mDisposables;

    /**
     * The bus is registered after layout, views and data, so events posted during initialisation
     * are not delivered. Data-binding activities skip initActivity; LuckyMVVMActivity registers
     * its own subscription instead, so each activity receives every event once.
     */
    @Override
    protected void initActivity() {
        super.initActivity();
        registRxBus();
    }

    private void registRxBus() {
        addDispose(RxBus.getDefault().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) {
                onEvent(event);
            }
        }));
    }

    public void onEvent(Event event) {

    }

    protected void addDispose(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        initTitleBar();
    }

    /**
     * Sets this activity as the title bar's listener and applies the immersive status bar, with
     * the title bar kept below the status bar.
     */
    protected void initTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        createStatusBarConfig().init();
        if (getTitleBar() != null) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
    }

    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    @Override
    public LuckyTitleBar getTitleBar() {
        // Looked up lazily in the content view. A null result is not cached.
        if (mTitleBar == null) {
            mTitleBar = obtainTitleBar(getContentView());
        }
        return mTitleBar;
    }

    /**
     * The theme has no action bar, so the title is shown in the title bar when there is one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public boolean isSwipeEnable() {
        return true;
    }

    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Shows the wait dialog; it stays up until hideDialog.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this).create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        if (isShowDialog()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        RxBus.getDefault().unregister(mDisposables);
        super.onDestroy();
    }
}
