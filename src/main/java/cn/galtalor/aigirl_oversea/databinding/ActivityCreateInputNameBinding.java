/*
 * Typed view holder for activity_create_input_name, exposing the name input field, the next button
 * and the title bar as final fields. It has no binding variables. Each static inflate or bind call
 * ends in ViewDataBinding with this layout id, which returns the concrete subclass registered for
 * it.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.widget.LuckyTitleBar;

public abstract class ActivityCreateInputNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInputName;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final LuckyTitleBar titleBar;

  /**
   * The subclass finds these views in the inflated tree and passes them in; the count gives the
   * number of observable fields it tracks.
   */
  protected ActivityCreateInputNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInputName, ImageView imgNext, LuckyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputName = etInputName;
    this.imgNext = imgNext;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCreateInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree stays
    // detached.
    return ViewDataBinding.<ActivityCreateInputNameBinding>inflateInternal(inflater, R.layout.activity_create_input_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached; the caller places getRoot() itself.
    return ViewDataBinding.<ActivityCreateInputNameBinding>inflateInternal(inflater, R.layout.activity_create_input_name, null, false, component);
  }

  public static ActivityCreateInputNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateInputNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from activity_create_input_name.
    return (ActivityCreateInputNameBinding)bind(component, view, R.layout.activity_create_input_name);
  }
}
