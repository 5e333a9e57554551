/*
 * Typed view holder for activity_create_input_avatar, exposing the avatar image, the next button
 * and the title bar as final fields. It declares no binding variables. All the static inflate and
 * bind methods route to ViewDataBinding with this layout id, and the library supplies the concrete
 * subclass.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.widget.LuckyTitleBar;

public abstract class ActivityCreateInputAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final LuckyTitleBar titleBar;

  /**
   * Receives the views already located by the subclass; the count says how many observable fields
   * that subclass tracks.
   */
  protected ActivityCreateInputAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAvatar, ImageView imgNext, LuckyTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgNext = imgNext;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityCreateInputAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component through the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateInputAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root, or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCreateInputAvatarBinding>inflateInternal(inflater, R.layout.activity_create_input_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateInputAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateInputAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds getRoot() to its container.
    return ViewDataBinding.<ActivityCreateInputAvatarBinding>inflateInternal(inflater, R.layout.activity_create_input_avatar, null, false, component);
  }

  public static ActivityCreateInputAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateInputAvatarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout.
    return (ActivityCreateInputAvatarBinding)bind(component, view, R.layout.activity_create_input_avatar);
  }
}
