/*
 * Abstract data-binding base for the message_at layout that holds the refresh layout view and the
 * MessageVM variable. Its static factories inflate or bind that layout through ViewDataBinding.
 * The overloads without a component pass DataBindingUtil's default component to the component
 * versions.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.MessageVM;

public abstract class MessageAtBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written by the implementing class's setViewModel and read back by getViewModel, so it stays
   * null until a view model is set.
   */
  @Bindable
  public MessageVM mViewModel;

  public MessageAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  /**
   * MessageAtBindingImpl implements this by storing the value and scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable MessageVM viewModel);

  @Nullable
  public MessageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is passed even when attachToRoot is false, so its layout parameters can apply to
    // the inflated root.
    return ViewDataBinding.<MessageAtBinding>inflateInternal(inflater, R.layout.message_at, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageAtBinding>inflateInternal(inflater, R.layout.message_at, null, false, component);
  }

  public static MessageAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageAtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated message_at view instead of inflating a new one.
    return (MessageAtBinding)bind(component, view, R.layout.message_at);
  }
}
