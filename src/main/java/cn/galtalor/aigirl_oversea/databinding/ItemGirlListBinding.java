/*
 * Abstract binding for the girl list item. It exposes five views: the top frame, the background
 * and lock images, and the coin and VIP text. It also holds a GirlListResponse in mUser. The
 * static inflate overloads end in ViewDataBinding.inflateInternal with R.layout.item_girl_list,
 * and the bind overloads end in ViewDataBinding.bind; the short forms pass
 * DataBindingUtil.getDefaultComponent(). The subclass implements setUser and copies the user's
 * fields into views on rebind.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.GirlListResponse;

public abstract class ItemGirlListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTop;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvVip;
    @Bindable
    protected GirlListResponse mUser;

    protected ItemGirlListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flTop, ImageView imgBg, ImageView imgLock, TextView tvCoins, TextView tvVip) {
        // The subclass passes view references taken from its bindings array, along with a local
        // field count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flTop = flTop;
        this.imgBg = imgBg;
        this.imgLock = imgLock;
        this.tvCoins = tvCoins;
        this.tvVip = tvVip;
    }

    public abstract void setUser(@Nullable GirlListResponse user);

    @Nullable
    public GirlListResponse getUser() {
        return mUser;
    }

    @NonNull
    public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<ItemGirlListBinding>inflateInternal(inflater, R.layout.item_girl_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGirlListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so no layout parameters from a parent are applied.
        return ViewDataBinding.<ItemGirlListBinding>inflateInternal(inflater, R.layout.item_girl_list, null, false, component);
    }

    public static ItemGirlListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGirlListBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on an already inflated view, which must come from item_girl_list for the cast to
        // hold.
        return (ItemGirlListBinding)bind(component, view, R.layout.item_girl_list);
    }
}
