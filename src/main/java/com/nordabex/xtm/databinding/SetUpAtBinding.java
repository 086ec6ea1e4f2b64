/*
 * Data-binding base for the set_up_at layout. It exposes the menuItem SetMenuItemView and the
 * menuIcon ImageView, keeps the bound SetUpVM in mViewModel, and leaves setViewModel to the
 * subclass that reacts to it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.set_up_at, using DataBindingUtil's default
 * component when none is passed.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.SetUpVM;
import com.nordabex.xtm.weight.SetMenuItemView;

public abstract class SetUpAtBinding extends ViewDataBinding {
  @NonNull
  public final SetMenuItemView menuItem;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Read by getViewModel and written through the subclass's setViewModel, which also marks it
   * dirty and schedules a rebind.
   */
  @Bindable
  public SetUpVM mViewModel;

  public SetUpAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetMenuItemView menuItem, ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuItem = menuItem;
    this.menuIcon = menuIcon;
  }

  public abstract void setViewModel(@Nullable SetUpVM viewModel);

  @Nullable
  public SetUpVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SetUpAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, like the four-argument overload called with null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetUpAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetUpAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetUpAtBinding>inflateInternal(inflater, R.layout.set_up_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SetUpAtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SetUpAtBinding>inflateInternal(inflater, R.layout.set_up_at, null, false, component);
  }

  /**
   * Passes R.layout.set_up_at so the library picks the binding for that layout; the cast assumes
   * it yields a SetUpAtBinding.
   */
  public static SetUpAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetUpAtBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetUpAtBinding)bind(component, view, R.layout.set_up_at);
  }
}
