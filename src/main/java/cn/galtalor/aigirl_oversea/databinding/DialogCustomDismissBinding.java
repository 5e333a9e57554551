/*
 * Holds typed references to the dialog_custom_dismiss views and three nullable bindable strings
 * for the message text and the confirm and cancel labels. Reads go straight to the protected
 * fields; writes go through abstract setters so a subclass can store the value and schedule a
 * refresh of the matching view. Static inflate and bind overloads create the holder from
 * R.layout.dialog_custom_dismiss, and those without a component argument fetch DataBindingUtil's
 * default one first.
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

public abstract class DialogCustomDismissBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogSure;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView tvDialogContent;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mSure;

  @Bindable
  protected String mCancel;

  /**
   * Stores the four views in the order a subclass passes them; llDialog may be the root view
   * itself.
   */
  protected DialogCustomDismissBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDialogCancel, TextView btnDialogSure, LinearLayout llDialog,
      TextView tvDialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogSure = btnDialogSure;
    this.llDialog = llDialog;
    this.tvDialogContent = tvDialogContent;
  }

  /**
   * Implementations must record the value and flag it dirty, otherwise tvDialogContent keeps its
   * old text.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    // Returns the stored value, which may be ahead of what the view shows until the next rebind.
    return mContent;
  }

  public abstract void setSure(@Nullable String sure);

  @Nullable
  public String getSure() {
    return mSure;
  }

  public abstract void setCancel(@Nullable String cancel);

  @Nullable
  public String getCancel() {
    return mCancel;
  }

  @NonNull
  public static DialogCustomDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_custom_dismiss through the library, which returns the concrete
    // binding typed as this class.
    return ViewDataBinding.<DialogCustomDismissBinding>inflateInternal(inflater, R.layout.dialog_custom_dismiss, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, leaving placement to the caller.
    return ViewDataBinding.<DialogCustomDismissBinding>inflateInternal(inflater, R.layout.dialog_custom_dismiss, null, false, component);
  }

  @NonNull
  public static DialogCustomDismissBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomDismissBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_custom_dismiss; the cast holds only for such a
    // view.
    return (DialogCustomDismissBinding)bind(component, view, R.layout.dialog_custom_dismiss);
  }
}
