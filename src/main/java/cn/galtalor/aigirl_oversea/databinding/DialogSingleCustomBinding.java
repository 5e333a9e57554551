/*
 * Gives typed access to the views of the dialog_single_custom layout and holds its two text
 * variables, content and sure, as fields read through plain getters. An instance comes from an
 * inflate overload, which inflates the layout, or from bind, which wraps a view already inflated
 * from it. Both paths go through the data binding library, which creates the concrete subclass.
 * Values go in through setContent and setSure, whose bodies live in DialogSingleCustomBindingImpl;
 * they only store the value and schedule a later text update.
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

/**
 * Binding for dialog_single_custom, with two nullable string variables: content and sure.
 */
public abstract class DialogSingleCustomBinding extends ViewDataBinding {
    /**
     * Text view that receives the sure string; assigned once by the constructor and never
     * replaced.
     */
    @NonNull
    public final TextView btnDialogSure;
    @NonNull
    public final LinearLayout llDialog;
    @NonNull
    public final TextView tvDialogContent;

    /**
     * Backing value for content, written by the subclass setter, so getContent returns the last
     * value set, or null before any call.
     */
    @Bindable
    protected String mContent;

    @Bindable
    protected String mSure;

    /**
     * The views arrive already resolved by the subclass from the inflated tree; _localFieldCount
     * goes to the base class, which sizes its table of observed objects from it.
     */
    protected DialogSingleCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnDialogSure, LinearLayout llDialog, TextView tvDialogContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDialogSure = btnDialogSure;
        this.llDialog = llDialog;
        this.tvDialogContent = tvDialogContent;
    }

    /**
     * Implemented in the subclass, which stores the value and marks it dirty instead of writing
     * the TextView at once.
     */
    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getContent() {
        return mContent;
    }

    public abstract void setSure(@Nullable String sure);

    @Nullable
    public String getSure() {
        return mSure;
    }

    @NonNull
    public static DialogSingleCustomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSingleCustomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_single_custom into root, attaching it only when
        // attachToRoot is true, and returns the binding for the new tree.
        return ViewDataBinding.<DialogSingleCustomBinding>inflateInternal(inflater, R.layout.dialog_single_custom, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSingleCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSingleCustomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as above with no parent, so the returned root view is not attached anywhere.
        return ViewDataBinding.<DialogSingleCustomBinding>inflateInternal(inflater, R.layout.dialog_single_custom, null, false, component);
    }

    public static DialogSingleCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSingleCustomBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from dialog_single_custom; the cast assumes the library
        // returns this binding type for it.
        return (DialogSingleCustomBinding)bind(component, view, R.layout.dialog_single_custom);
    }
}
