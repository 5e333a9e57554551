/*
 * Abstract binding for the coins list item. It holds the coin count and price text views and a
 * CoinsListResponse in mUser. Each static inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.item_coins_list, and each bind overload to
 * ViewDataBinding.bind with that layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Setting the user is left to the subclass, which schedules
 * the rebind that fills the views.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;

public abstract class ItemCoinsListBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvPrice;
    @Bindable
    protected CoinsListResponse mUser;

    protected ItemCoinsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvCoins, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCoins = tvCoins;
        this.tvPrice = tvPrice;
    }

    public abstract void setUser(@Nullable CoinsListResponse user);

    @Nullable
    public CoinsListResponse getUser() {
        return mUser;
    }

    @NonNull
    public static ItemCoinsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCoinsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCoinsListBinding>inflateInternal(inflater, R.layout.item_coins_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCoinsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCoinsListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters.
        return ViewDataBinding.<ItemCoinsListBinding>inflateInternal(inflater, R.layout.item_coins_list, null, false, component);
    }

    public static ItemCoinsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCoinsListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library finds for the view, so the view must come from
        // item_coins_list.
        return (ItemCoinsListBinding)bind(component, view, R.layout.item_coins_list);
    }
}
