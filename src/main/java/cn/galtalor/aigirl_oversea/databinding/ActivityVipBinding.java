/*
 * Holds typed references to the views of the activity_vip layout and offers static ways to get
 * that holder, either by inflating the layout anew or by wrapping a view tree that already exists.
 * Each inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the overload that takes one, which passes R.layout.activity_vip to
 * ViewDataBinding. The view fields are final and set once by the protected constructor, so a
 * subclass must supply every view.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.widget.LuckyTitleBar;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout llOpenVip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LuckyTitleBar titleBar;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvVipDetialContent1;

  @NonNull
  public final TextView tvVipDetialContent2;

  @NonNull
  public final TextView tvVipDetialContent3;

  @NonNull
  public final TextView tvVipDetialContent4;

  @NonNull
  public final TextView tvVipDetialTitle;

  /**
   * Passes the binding component, root and count of observed local fields up to ViewDataBinding,
   * then stores each view; a subclass must pass views in exactly this parameter order, since
   * swapping two TextView arguments would still compile and wire the wrong widgets.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBg, LinearLayout llOpenVip, RecyclerView recyclerView, LuckyTitleBar titleBar,
      TextView tvFlag, TextView tvVipDetialContent1, TextView tvVipDetialContent2,
      TextView tvVipDetialContent3, TextView tvVipDetialContent4, TextView tvVipDetialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.llOpenVip = llOpenVip;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvFlag = tvFlag;
    this.tvVipDetialContent1 = tvVipDetialContent1;
    this.tvVipDetialContent2 = tvVipDetialContent2;
    this.tvVipDetialContent3 = tvVipDetialContent3;
    this.tvVipDetialContent4 = tvVipDetialContent4;
    this.tvVipDetialTitle = tvVipDetialTitle;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not hold one; with attachToRoot true the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_vip through the library, which builds the concrete binding for
    // that layout and returns it typed as this class.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root view
    // goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_vip; the cast holds only when the view really
    // came from that layout.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
