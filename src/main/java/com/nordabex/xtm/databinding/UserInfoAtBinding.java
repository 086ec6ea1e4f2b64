/*
 * Base type of the data binding for the user_info_at layout: it exposes a nickname EditText, title
 * and name texts, four UserInfoItemView rows and a divider, along with the bound UserInfoVM. The
 * inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with this
 * layout's ID, and the shorter ones supply DataBindingUtil's default component. Subclasses
 * implement setViewModel so that setting a model leads to a rebind.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.UserInfoVM;
import com.nordabex.xtm.weight.UserInfoItemView;

public abstract class UserInfoAtBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final UserInfoItemView itemFirst;

  @NonNull
  public final UserInfoItemView itemSecond;

  @NonNull
  public final UserInfoItemView itemThird;

  @NonNull
  public final UserInfoItemView itemFourth;

  @NonNull
  public final View viewDivider;

  /**
   * Set only through the subclass's setViewModel; getViewModel reads it directly, so it may be
   * ahead of what the views show until the rebind runs.
   */
  @Bindable
  public UserInfoVM mViewModel;

  public UserInfoAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, TextView tvTitle, TextView tvName, UserInfoItemView itemFirst,
      UserInfoItemView itemSecond, UserInfoItemView itemThird, UserInfoItemView itemFourth,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.viewDivider = viewDivider;
  }

  /**
   * Implementations must store the model in mViewModel and request a rebind; otherwise the views
   * keep their old values.
   */
  public abstract void setViewModel(@Nullable UserInfoVM viewModel);

  @Nullable
  public UserInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserInfoAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserInfoAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal; the overloads without it use the default
    // component.
    return ViewDataBinding.<UserInfoAtBinding>inflateInternal(inflater, R.layout.user_info_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserInfoAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserInfoAtBinding>inflateInternal(inflater, R.layout.user_info_at, null, false, component);
  }

  public static UserInfoAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for the given
    // layout ID.
    return (UserInfoAtBinding)bind(component, view, R.layout.user_info_at);
  }
}
