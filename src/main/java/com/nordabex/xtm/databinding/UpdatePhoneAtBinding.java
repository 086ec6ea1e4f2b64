/*
 * Base type of the data binding for the update_phone_at layout: it exposes the layout's views as
 * fields and keeps the bound UpdatePhoneVM in mViewModel. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's ID, and the shorter overloads just
 * supply DataBindingUtil's default component. Subclasses must implement setViewModel, which is
 * where a change of view model turns into a rebind of the views.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltatra.www.baselibrary.weight.ContentWithSpaceEditText;
import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.UpdatePhoneVM;

public abstract class UpdatePhoneAtBinding extends ViewDataBinding {
  @NonNull
  public final TextView AreaCode;

  @NonNull
  public final ContentWithSpaceEditText etPhone;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final TextView viewTitle;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it directly, so it reflects the
   * last value set even before the views have been rebound.
   */
  @Bindable
  public UpdatePhoneVM mViewModel;

  public UpdatePhoneAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView AreaCode, ContentWithSpaceEditText etPhone, TextView tvGetCode, View viewDivider,
      View viewDivider2, TextView viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AreaCode = AreaCode;
    this.etPhone = etPhone;
    this.tvGetCode = tvGetCode;
    this.viewDivider = viewDivider;
    this.viewDivider2 = viewDivider2;
    this.viewTitle = viewTitle;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind, which is what pushes
   * the model's values into the views.
   */
  public abstract void setViewModel(@Nullable UpdatePhoneVM viewModel);

  @Nullable
  public UpdatePhoneVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UpdatePhoneAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdatePhoneAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdatePhoneAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal; the overloads without it use the default
    // component.
    return ViewDataBinding.<UpdatePhoneAtBinding>inflateInternal(inflater, R.layout.update_phone_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UpdatePhoneAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpdatePhoneAtBinding>inflateInternal(inflater, R.layout.update_phone_at, null, false, component);
  }

  public static UpdatePhoneAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdatePhoneAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for whatever
    // layout ID it is given.
    return (UpdatePhoneAtBinding)bind(component, view, R.layout.update_phone_at);
  }
}
