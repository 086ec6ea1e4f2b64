/*
 * Declares the binding type for the privacy_pass_login_at layout, exposing its PinEntryEditText
 * and the PrivacyLoginVM bound to it. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.privacy_pass_login_at.
 * That leaves the choice of concrete class to the data binding library. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

import com.weltatra.www.baselibrary.weight.verification.PinEntryEditText;
import com.nordabex.xtm.R;
import com.nordabex.xtm.splash.vm.PrivacyLoginVM;

public abstract class PrivacyPassLoginAtBinding extends ViewDataBinding {
  @NonNull
  public final PinEntryEditText pinEntry;

  // variable viewModel
  @Bindable
  public PrivacyLoginVM mViewModel;

  /**
   * The local field count tells ViewDataBinding how many observable slots the subclass registers.
   */
  public PrivacyPassLoginAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PinEntryEditText pinEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinEntry = pinEntry;
  }

  /**
   * PrivacyPassLoginAtBindingImpl stores the model, sets its dirty bit and requests a rebind
   * rather than touching views at once.
   */
  public abstract void setViewModel(@Nullable PrivacyLoginVM viewModel);

  @Nullable
  public PrivacyLoginVM getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static PrivacyPassLoginAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PrivacyPassLoginAtBinding>inflateInternal(inflater, R.layout.privacy_pass_login_at, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PrivacyPassLoginAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyPassLoginAtBinding>inflateInternal(inflater, R.layout.privacy_pass_login_at, null, false, component);
  }

  @NonNull
  public static PrivacyPassLoginAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyPassLoginAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component, so any component set globally through DataBindingUtil applies to
   * this binding.
   */
  public static PrivacyPassLoginAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyPassLoginAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a privacy_pass_login_at layout for this cast to hold.
    return (PrivacyPassLoginAtBinding)bind(component, view, R.layout.privacy_pass_login_at);
  }
}
