/*
 * Data-binding base for the square_at layout. It exposes titleView, iconView, viewPager and
 * hintView, and holds the bound SquareVM in mViewModel for getViewModel. The subclass implements
 * setViewModel and decides which array slot fills each view field. All inflate and bind overloads
 * pass R.layout.square_at to the library, using DataBindingUtil's default component unless one is
 * given, and the single-argument inflate uses no parent.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.SquareVM;

public abstract class SquareAtBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setViewModel, which also marks it dirty and requests a rebind.
   */
  @Bindable
  public SquareVM mViewModel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView hintView;

  /**
   * _localFieldCount tells the library how many observable slots to reserve; the subclass passes
   * 1, for the message-flag LiveData.
   */
  public SquareAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, ViewPager2 viewPager, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.viewPager = viewPager;
    this.hintView = hintView;
  }

  public abstract void setViewModel(@Nullable SquareVM viewModel);

  @Nullable
  public SquareVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SquareAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SquareAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both root and component may be null; with attachToRoot false the inflated view is returned
   * detached.
   */
  @NonNull
  @Deprecated
  public static SquareAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SquareAtBinding>inflateInternal(inflater, R.layout.square_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SquareAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SquareAtBinding>inflateInternal(inflater, R.layout.square_at, null, false, component);
  }

  public static SquareAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the library returns a SquareAtBinding for square_at.
   */
  @Deprecated
  public static SquareAtBinding bind(@NonNull View view, @Nullable Object component) {
    return (SquareAtBinding)bind(component, view, R.layout.square_at);
  }
}
