/*
 * Abstract data-binding base for the phone login layout that holds six views handed in by the
 * implementing class and the PhoneLoginVM variable. Its static factories inflate or bind that
 * layout through ViewDataBinding. The overloads without a component use DataBindingUtil's default
 * component and otherwise behave like the component versions.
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
import com.nordabex.xtm.login.vm.PhoneLoginVM;

public abstract class PhoneLoginAtBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ContentWithSpaceEditText phoneInput;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final View lineView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView hintText;

  /**
   * Read by getViewModel, so it stays null until a view model is assigned through setViewModel.
   */
  @Bindable
  public PhoneLoginVM mViewModel;

  public PhoneLoginAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ContentWithSpaceEditText phoneInput, TextView agreementText,
      View lineView, View dividerView, TextView hintText) {
    // _localFieldCount sets how many observable slots the implementing class reserves for watching
    // view-model fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.agreementText = agreementText;
    this.lineView = lineView;
    this.dividerView = dividerView;
    this.hintText = hintText;
  }

  public abstract void setViewModel(@Nullable PhoneLoginVM viewModel);

  @Nullable
  public PhoneLoginVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoneLoginAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneLoginAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneLoginAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root supplies layout parameters; the view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<PhoneLoginAtBinding>inflateInternal(inflater, R.layout.phone_login_at, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhoneLoginAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoneLoginAtBinding>inflateInternal(inflater, R.layout.phone_login_at, null, false, component);
  }

  public static PhoneLoginAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneLoginAtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing phone_login_at view instead of inflating a new one; the cast narrows the
    // general binding result to this type.
    return (PhoneLoginAtBinding)bind(component, view, R.layout.phone_login_at);
  }
}
