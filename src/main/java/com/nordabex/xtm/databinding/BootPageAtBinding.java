/*
 * Declares the views of the boot_page_at layout (splash image, indicator layout, title text, view
 * pager) and its BootPageVM field, plus static factories that inflate the layout or bind an
 * existing root. Each overload ends in ViewDataBinding with the boot_page_at layout id, falling
 * back to DataBindingUtil's default component. A concrete subclass implements setViewModel.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.nordabex.xtm.R;
import com.nordabex.xtm.splash.vm.BootPageVM;

public abstract class BootPageAtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Returned by getViewModel. This class never writes it and leaves that to setViewModel's
   * implementation.
   */
  @Bindable
  public BootPageVM mViewModel;

  /**
   * localFieldCount is handed to the base class as the number of observer slots the subclass will
   * use.
   */
  public BootPageAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView splashImage, LinearLayout indicatorLayout, TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashImage = splashImage;
    this.indicatorLayout = indicatorLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable BootPageVM viewModel);

  @Nullable
  public BootPageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BootPageAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps LayoutInflater's meaning of root and attachToRoot.
   */
  @NonNull
  public static BootPageAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BootPageAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BootPageAtBinding>inflateInternal(inflater, R.layout.boot_page_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BootPageAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BootPageAtBinding>inflateInternal(inflater, R.layout.boot_page_at, null, false, component);
  }

  /**
   * Expects the root view of an inflated boot_page_at layout; the result is cast to this type.
   */
  public static BootPageAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BootPageAtBinding bind(@NonNull View view, @Nullable Object component) {
    return (BootPageAtBinding)bind(component, view, R.layout.boot_page_at);
  }
}
