/*
 * Exposes the fragment_me views as final fields, namely a HintLayout, the llVip LinearLayout, a
 * RecyclerView and a LuckySwipeRefreshLayout. It also holds the user variable. Callers get an
 * instance from an inflate overload or from bind, then pass a UserBean to setUser. The subclass
 * stores it, marks it dirty and later writes the coin count into a TextView that has no public
 * field here.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.widget.HintLayout;
import cn.galtalor.aigirl_oversea.widget.srl.LuckySwipeRefreshLayout;

/**
 * Holds the fragment_me views plus the user variable. FragmentMeBindingImpl shows the coin balance.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
    /**
     * Each view field is set once by the constructor from a view the subclass found by id.
     */
    @NonNull
    public final HintLayout hintLayout;
    @NonNull
    public final LinearLayout llVip;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LuckySwipeRefreshLayout refreshLayout;

    /**
     * Read by getUser and by the subclass during binding passes; null until setUser is called.
     */
    @Bindable
    protected UserBean mUser;

    /**
     * _localFieldCount goes to the base class, which sizes its table of observed objects from it.
     */
    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HintLayout hintLayout, LinearLayout llVip, RecyclerView recyclerView, LuckySwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintLayout = hintLayout;
        this.llVip = llVip;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * A null user is accepted; the subclass then shows a balance of 0.
     */
    public abstract void setUser(@Nullable UserBean user);

    @Nullable
    public UserBean getUser() {
        return mUser;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_me under root, attaching only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned root view is not attached.
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
    }

    public static FragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_me; the cast assumes the library returns this binding
        // type.
        return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
    }
}
