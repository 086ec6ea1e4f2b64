/*
 * Declares a FrameLayout container, a cover image, a RecyclerView and the TimeMachineVM slot for
 * the time_machine_at layout, and leaves setViewModel to a subclass. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind. All of them
 * use the default binding component when none is given.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.TimeMachineVM;

public abstract class TimeMachineAtBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel returns it.
   */
  @Bindable
  public TimeMachineVM mViewModel;

  /**
   * The subclass passes the views by position, so the parameter order and these assignments must
   * stay in step with it.
   */
  public TimeMachineAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivCover, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable TimeMachineVM viewModel);

  @Nullable
  public TimeMachineVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TimeMachineAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimeMachineAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeMachineAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates time_machine_at, attaches it to parent when asked, and returns the
    // binding for that layout.
    return ViewDataBinding.<TimeMachineAtBinding>inflateInternal(inflater, R.layout.time_machine_at, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static TimeMachineAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimeMachineAtBinding>inflateInternal(inflater, R.layout.time_machine_at, null, false, component);
  }

  public static TimeMachineAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeMachineAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated time_machine_at layout for this cast to hold.
    return (TimeMachineAtBinding)bind(component, view, R.layout.time_machine_at);
  }
}
