/*
 * Abstract binding for the pay channel item, exposing its channel image and channel text views.
 * The layout has no bound variable, so there is no data setter or getter. The static inflate
 * overloads call ViewDataBinding.inflateInternal with R.layout.item_pay_channel, and the bind
 * overloads call ViewDataBinding.bind; the short forms pass DataBindingUtil.getDefaultComponent().
 * No expression fills these views, so any content must be set through the public fields.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;

public abstract class ItemPayChannelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgPayChannel;
    @NonNull
    public final TextView tvPayChannel;

    protected ItemPayChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgPayChannel, TextView tvPayChannel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPayChannel = imgPayChannel;
        this.tvPayChannel = tvPayChannel;
    }

    @NonNull
    public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the row is not added to root, and root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPayChannelBinding>inflateInternal(inflater, R.layout.item_pay_channel, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated with no parent, so no parent layout parameters apply.
        return ViewDataBinding.<ItemPayChannelBinding>inflateInternal(inflater, R.layout.item_pay_channel, null, false, component);
    }

    public static ItemPayChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPayChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_pay_channel.
        return (ItemPayChannelBinding)bind(component, view, R.layout.item_pay_channel);
    }
}
