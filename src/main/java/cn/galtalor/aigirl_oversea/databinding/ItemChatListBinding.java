/*
 * Abstract binding for the chat list item layout. It exposes the avatar image and content text
 * found by id, plus a ChatResponse held in mUser. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_chat_list, and each bind overload ends in
 * ViewDataBinding.bind with the same layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setUser, which stores the
 * value and schedules the rebind that copies its fields into the views.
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
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.widget.QMUIRadiusImageView;

public abstract class ItemChatListBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRadiusImageView ivAvatar;
    @NonNull
    public final TextView tvContent;
    @Bindable
    protected ChatResponse mUser;

    protected ItemChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIRadiusImageView ivAvatar, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
    }

    public abstract void setUser(@Nullable ChatResponse user);

    @Nullable
    public ChatResponse getUser() {
        return mUser;
    }

    @NonNull
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is false, the inflated view is
        // not added to root, and root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatListBinding>inflateInternal(inflater, R.layout.item_chat_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated without layout parameters from
        // any parent.
        return ViewDataBinding.<ItemChatListBinding>inflateInternal(inflater, R.layout.item_chat_list, null, false, component);
    }

    public static ItemChatListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast holds only if the view came from
        // item_chat_list.
        return (ItemChatListBinding)bind(component, view, R.layout.item_chat_list);
    }
}
