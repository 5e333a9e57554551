/*
 * Abstract binding for the dialog_recharge layout. It holds the layout's four views as fields,
 * keeps the two bound strings, and offers static methods that inflate or bind the layout. Its
 * setters are abstract, so each static method returns the DialogRechargeBindingImpl that the
 * mapper builds for this layout id, and that class writes the strings into the views.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;

/**
 * Binding for dialog_recharge: content is the message, sure is the text of the recharge link.
 */
public abstract class DialogRechargeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDialogSure;
    @NonNull
    public final FrameLayout flRecharge;
    @NonNull
    public final TextView tvDialogContent;
    @NonNull
    public final TextView tvRecharge;

    /**
     * Only the subclass setter writes this field, and that setter also marks the binding dirty.
     * getContent reads the field back without touching any view.
     */
    @Bindable
    protected String mContent;

    @Bindable
    protected String mSure;

    /**
     * Takes the views the subclass has already found. The local field count is the number of
     * observable objects the binding watches.
     */
    protected DialogRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnDialogSure, FrameLayout flRecharge, TextView tvDialogContent, TextView tvRecharge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDialogSure = btnDialogSure;
        this.flRecharge = flRecharge;
        this.tvDialogContent = tvDialogContent;
        this.tvRecharge = tvRecharge;
    }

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

    /**
     * Inflates with the default binding component. When attachToRoot is true the new root is added
     * to root; when root is given it also supplies the layout parameters.
     */
    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRechargeBinding>inflateInternal(inflater, R.layout.dialog_recharge, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the XML layout parameters of the root view are dropped.
     */
    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogRechargeBinding>inflateInternal(inflater, R.layout.dialog_recharge, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The layout id passed on is always dialog_recharge, so
     * the view has to be the root of that layout.
     */
    public static DialogRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRechargeBinding)bind(component, view, R.layout.dialog_recharge);
    }
}
