/*
 * Declares the view fields and the SystemSetVM slot for the system_set_at layout, and leaves
 * setViewModel and the actual binding work to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.system_set_at, and every bind overload ends in
 * ViewDataBinding.bind with the same layout. When no component is given, each uses
 * DataBindingUtil's default binding component. The subclass passes views to the constructor by
 * position, so the parameter order and the field assignments must stay in step with it.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.SystemSetVM;

public abstract class SystemSetAtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ConstraintLayout llOpenScreenAd;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final SwitchCompat switchAd;

  @NonNull
  public final SwitchCompat switchPrivacy;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final TextView tvAdCloseEndTime;

  @NonNull
  public final TextView tvCacheDate;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvMenuItemOne;

  @NonNull
  public final TextView tvMenuItemTwo;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuPassword;

  @NonNull
  public final TextView tvOpenScreenAd;

  @NonNull
  public final TextView tvSystemConfig;

  @NonNull
  public final View vSwitchAdCover;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Read by getViewModel and written only through the subclass's setViewModel, so it stays null
   * until a model is set.
   */
  @Bindable
  public SystemSetVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. The view
   * arguments must arrive in exactly the order the subclass supplies them.
   */
  public SystemSetAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackArrow, ImageView ivMenuIcon, ConstraintLayout llOpenScreenAd,
      TextView tvMenuTitle, SwitchCompat switchAd, SwitchCompat switchPrivacy,
      SwitchCompat switchVibrate, TextView tvAdCloseEndTime, TextView tvCacheDate,
      TextView tvClearCache, TextView tvMenuItemOne, TextView tvMenuItemTwo, TextView tvMenuName,
      TextView tvMenuPassword, TextView tvOpenScreenAd, TextView tvSystemConfig,
      View vSwitchAdCover, View view2, View view3, View view4, View view5, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackArrow = ivBackArrow;
    this.ivMenuIcon = ivMenuIcon;
    this.llOpenScreenAd = llOpenScreenAd;
    this.tvMenuTitle = tvMenuTitle;
    this.switchAd = switchAd;
    this.switchPrivacy = switchPrivacy;
    this.switchVibrate = switchVibrate;
    this.tvAdCloseEndTime = tvAdCloseEndTime;
    this.tvCacheDate = tvCacheDate;
    this.tvClearCache = tvClearCache;
    this.tvMenuItemOne = tvMenuItemOne;
    this.tvMenuItemTwo = tvMenuItemTwo;
    this.tvMenuName = tvMenuName;
    this.tvMenuPassword = tvMenuPassword;
    this.tvOpenScreenAd = tvOpenScreenAd;
    this.tvSystemConfig = tvSystemConfig;
    this.vSwitchAdCover = vSwitchAdCover;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Passing null is allowed.
   */
  public abstract void setViewModel(@Nullable SystemSetVM viewModel);

  @Nullable
  public SystemSetVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SystemSetAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SystemSetAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component so that all parented inflation shares one path.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SystemSetAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates system_set_at, attaches it to parent when attachToParent is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<SystemSetAtBinding>inflateInternal(inflater, R.layout.system_set_at, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SystemSetAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented form, but always without a parent and unattached.
    return ViewDataBinding.<SystemSetAtBinding>inflateInternal(inflater, R.layout.system_set_at, null, false, component);
  }

  public static SystemSetAtBinding bind(@NonNull View view) {
    // view must be the root of an inflated system_set_at layout for the cast in the overload below
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SystemSetAtBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind produces for the system_set_at layout.
    return (SystemSetAtBinding)bind(component, view, R.layout.system_set_at);
  }
}
