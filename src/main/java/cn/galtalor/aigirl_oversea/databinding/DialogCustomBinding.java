/*
 * Holds typed references to the dialog_custom views plus three nullable bindable strings for the
 * message and the two button labels. Getters read the protected fields directly, while the setters
 * are abstract so a subclass can both store the value and schedule the views to refresh. Static
 * inflate and bind overloads build the holder from R.layout.dialog_custom, with the component-less
 * ones using DataBindingUtil's default component.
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

public abstract class DialogCustomBinding extends ViewDataBinding {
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

  protected DialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDialogCancel, TextView btnDialogSure, LinearLayout llDialog,
      TextView tvDialogContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogSure = btnDialogSure;
    this.llDialog = llDialog;
    this.tvDialogContent = tvDialogContent;
  }

  /**
   * An implementation must both store the value and mark it dirty, or the dialog text would never
   * change.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    // Returns the last value set, even if the view has not been rebound to it yet.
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
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated dialog tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_custom through the library, which returns the concrete binding for
    // that layout typed as this class.
    return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, null, false, component);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_custom; the cast holds only for a view from that
    // layout.
    return (DialogCustomBinding)bind(component, view, R.layout.dialog_custom);
  }
}
