package cn.galtalor.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import cn.galtalor.base.activity.BaseActivity;

/**
 * Base fragment with a fixed init order: layout, then views, then data. initFragment runs once the
 * view exists and onViewCreated has returned, so subclasses may finish their own setup in
 * onViewCreated before it.
 *
 * @param <A> the hosting activity
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment {

    private A mActivity;

    private View mRootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onViewCreated has returned, each time the view is created.
        initFragment();
    }

    protected void initFragment() {
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    public A getAttachActivity() {
        return mActivity;
    }

    protected void setmRootView(View rootView) {
        mRootView = rootView;
    }

    /**
     * Key presses offered by the hosting activity; true when the fragment handled the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
