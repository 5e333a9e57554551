/*
 * Fragment base that inflates its layout through data binding, passes the binding root to the base
 * class, and binds a ViewModel once the view exists. In onViewCreated the ViewModel is fetched,
 * added as a lifecycle observer and bound. initFragment then runs title bar, view, ViewModel
 * defaults and data setup in that order. Bus subscriptions are kept in this class's own
 * CompositeDisposable, which is cleared for each new view and unregistered on destroy.
 */
package cn.galtalor.aigirl_oversea.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.helper.rxbus.Event;
import cn.galtalor.aigirl_oversea.helper.rxbus.RxBus;
import cn.galtalor.base.view_model.MVVMBaseViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 通过DataBindingUtil.inflate(mInflater, layoutResId, container, false);来设置ContentView
 *
 * @param <V>   对应的DataBinding
 * @param <VM> 对应的ViewModel
 */
public abstract class LuckyMVVMFragment<V extends ViewDataBinding, VM extends MVVMBaseViewModel> extends LuckyFragment {

    protected V viewDataBinding;
    protected VM viewModel;

    @Override
    public void onEvent(Event event) {

    }

    private CompositeDisposable mDisposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParameters();
        // Keeps this instance across configuration changes, so fields survive while only the view
        // is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewDataBinding.setLifecycleOwner(this);
        View view = viewDataBinding.getRoot();
        setmRootView(view);
        // A rebuilt view first drops the subscription of the one before.
        if (mDisposables != null) {
            mDisposables.clear();
        }
        // super.onCreateView is not called, so LuckyFragment's own registration does not run; this
        // class subscribes here instead.
        registRxBus();


        return view;
    }

    private void registRxBus() {
        addDispose(RxBus.getDefault().register(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) {
                onEvent(event);
            }
        }));
    }

    @Override
    protected void addDispose(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again for every new view, so a rebuilt view of the retained instance gets whatever
        // getViewModel returns at that time.
        viewModel = getViewModel();
        // The ViewModel then receives this fragment's lifecycle events.
        getLifecycle().addObserver(viewModel);
        // A variable id of zero or less skips both binding the ViewModel and flushing pending
        // bindings.
        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
            viewDataBinding.executePendingBindings();
        }
    }

    /**
     * 初始化参数
     */
    protected void initParameters() {

    }


    @Override
    protected void initFragment() {
        // 初始化沉浸式状态栏
        initTitleBar();
        // super is not called, so the base fragment's own initFragment does not run for this
        // class.
        initView();
        // Relies on viewModel having been set in onViewCreated before initFragment runs; otherwise
        // this throws NullPointerException.
        viewModel.initDefaultData();
        initData();
    }

    /**
     * 获取binding data
     *
     * @return binding data的id
     */
    public abstract int getBindingVariable();

    public abstract  VM getViewModel();


    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(mDisposables);
        super.onDestroy();
    }
}
