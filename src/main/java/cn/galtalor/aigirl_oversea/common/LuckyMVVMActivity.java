/*
 * Activity base that sets its content through data binding and binds a ViewModel to it. It then
 * runs view, title bar, keyboard and data setup, and subscribes to RxBus Event posts last. The
 * binding and the ViewModel are ready before initView and the later setup steps in onCreate, so
 * subclasses may use them there. Bus subscriptions collect in a CompositeDisposable created on
 * first add, which is handed to RxBus on destroy.
 */
package cn.galtalor.aigirl_oversea.common;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.base.view_model.MVVMBaseViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 通过
 * DataBindingUtil.setContentView(this, layoutResId);关联Binding和Activity
 *
 * @param <V>  对应的DataBinding
 * @param <VM> 对应的ViewModel
 */
public abstract class LuckyMVVMActivity<V extends ViewDataBinding, VM extends MVVMBaseViewModel> extends LuckyActivity {

    @Override
    public void onEvent(Event event) {

    }

    private CompositeDisposable mDisposables;

    protected V viewDataBinding;

    protected VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: the setup steps below may read viewDataBinding and viewModel, which
        // stay null until it runs.
        performDataBinding();
        initView(savedInstanceState);
        initTitleBar();
        initSoftKeyboard();
        initView();
        initData();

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

    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addDispose(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    private void performDataBinding() {
        //关联viewDataBinding
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        //如果子类没有自己实例化ViewModel，则通过getViewModel获取
        viewModel = viewModel == null ? getViewModel() : viewModel;
        // A variable id of zero or less skips setVariable, which leaves the ViewModel unbound from
        // the layout, but it is still initialized below.
        if (getBindingVariable() > 0) {
            //给viewDataBinding设置变量 和viewModel关联
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
        }
        //ViewModel添加默认的Observer
        viewModel.initDefaultData();
        // With a lifecycle owner, LiveData used in binding expressions updates the views while the
        // activity is active.
        viewDataBinding.setLifecycleOwner(this);
        // Applies pending bindings at once instead of waiting for the next frame.
        viewDataBinding.executePendingBindings();
    }

    /**
     * 获取binding data
     *
     * @return binding data的id
     */
    protected abstract int getBindingVariable();

    protected abstract VM getViewModel();

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(mDisposables);
        super.onDestroy();
    }
}
