/*
 * Typed view holder for the activity_chat layout. It exposes each view with an id as a final
 * field, keeps the click listener variable, and offers static inflate and bind entry points. Every
 * factory resolves to ViewDataBinding.inflateInternal or bind with R.layout.activity_chat, so the
 * returned object is the concrete subclass the data binding library picks for that layout.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.widget.LuckyTitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText editBtn;

  @NonNull
  public final FrameLayout flSengPhoto;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgSendMessage;

  @NonNull
  public final ImageView imgSendPhoto;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LuckyTitleBar titleBar;

  @NonNull
  public final LinearLayout viewFlag;

  /**
   * Current listener; getOnclick reads it, and setOnclick, implemented by the subclass, writes it.
   */
  @Bindable
  protected OnClickListener mOnclick;

  /**
   * The subclass looks up each view in the inflated tree and passes them here; _localFieldCount is
   * the number of observable fields it tracks.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editBtn, FrameLayout flSengPhoto, ImageView imgBg, ImageView imgSendMessage,
      ImageView imgSendPhoto, LinearLayout llSend, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LuckyTitleBar titleBar, LinearLayout viewFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBtn = editBtn;
    this.flSengPhoto = flSengPhoto;
    this.imgBg = imgBg;
    this.imgSendMessage = imgSendMessage;
    this.imgSendPhoto = imgSendPhoto;
    this.llSend = llSend;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.viewFlag = viewFlag;
  }

  /**
   * Implementations store the listener and schedule a rebind, so the views pick it up on the next
   * binding pass.
   */
  public abstract void setOnclick(@Nullable OnClickListener onclick);

  @Nullable
  public OnClickListener getOnclick() {
    return mOnclick;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches to a parent, so the caller adds getRoot() to its container itself.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_chat layout.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
