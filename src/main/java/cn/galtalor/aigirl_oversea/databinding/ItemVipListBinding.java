/*
 * Abstract data-binding class for item_vip_list. Its static inflate and bind methods resolve the
 * layout id through ViewDataBinding, and the concrete subclass supplies setUser. The user value
 * sits in mUser for getUser to return; nothing here reads it to fill tvCoins or tvPrice.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.CoinsListResponse;

/**
 * Holds the item_vip_list views plus the user variable. The cell view writes price and months itself.
 */
public abstract class ItemVipListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvPrice;

    @Bindable
    protected CoinsListResponse mUser;

    protected ItemVipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llRoot, TextView tvCoins, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.tvCoins = tvCoins;
        this.tvPrice = tvPrice;
    }

    /**
     * ItemVipListBindingImpl only stores the value; passing null clears it.
     */
    public abstract void setUser(@Nullable CoinsListResponse user);

    @Nullable
    public CoinsListResponse getUser() {
        // Null until setUser is called.
        return mUser;
    }

    @NonNull
    public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component; attachToRoot true adds the
        // row to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVipListBinding>inflateInternal(inflater, R.layout.item_vip_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent, so the row has no layout params until it is added to a container.
        return ViewDataBinding.<ItemVipListBinding>inflateInternal(inflater, R.layout.item_vip_list, null, false, component);
    }

    public static ItemVipListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVipListBinding bind(@NonNull View view, @Nullable Object component) {
        // Turns a view already inflated from item_vip_list into its binding; the layout id picks
        // the binding class.
        return (ItemVipListBinding)bind(component, view, R.layout.item_vip_list);
    }
}
