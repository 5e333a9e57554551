/*
 * Holds typed references to the two LinearLayouts of the dialog_reatore_account layout and offers
 * static inflate and bind overloads that produce it. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which hand
 * R.layout.dialog_reatore_account to ViewDataBinding.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;

public abstract class DialogReatoreAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogSure;

  @NonNull
  public final LinearLayout llDialog;

  /**
   * Stores the two layouts as passed; a subclass must give dialogSure first and llDialog second,
   * since both have the same type and a swap would still compile.
   */
  protected DialogReatoreAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogSure, LinearLayout llDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSure = dialogSure;
    this.llDialog = llDialog;
  }

  @NonNull
  public static DialogReatoreAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReatoreAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns its concrete binding typed as this class.
    return ViewDataBinding.<DialogReatoreAccountBinding>inflateInternal(inflater, R.layout.dialog_reatore_account, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReatoreAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReatoreAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<DialogReatoreAccountBinding>inflateInternal(inflater, R.layout.dialog_reatore_account, null, false, component);
  }

  @NonNull
  public static DialogReatoreAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReatoreAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_reatore_account; the cast holds only for such a
    // view.
    return (DialogReatoreAccountBinding)bind(component, view, R.layout.dialog_reatore_account);
  }
}
