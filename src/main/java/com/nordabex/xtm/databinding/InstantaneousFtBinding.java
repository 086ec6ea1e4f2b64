/*
 * Declares the data binding for the instantaneous_ft layout: one RecyclerView plus a bindable
 * InstantaneousVM. The inflate overloads all go through inflateInternal with this layout id. The
 * bind overloads wrap a view already built from it, and the short forms fill in DataBindingUtil's
 * default component. setViewModel is left abstract for the generated subclass, and getViewModel
 * returns the stored model.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.InstantaneousVM;

/**
 * Abstract data binding for R.layout.instantaneous_ft. The generated subclass supplies setViewModel.
 */
public abstract class InstantaneousFtBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, so it stays valid for the life of the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Write it only via setViewModel. That call marks the binding dirty, and a plain assignment
   * would leave the views stale.
   */
  @Bindable
  public InstantaneousVM mViewModel;

  public InstantaneousFtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Null is accepted; the subclass then binds its views with no model.
   */
  public abstract void setViewModel(@Nullable InstantaneousVM viewModel);

  @Nullable
  public InstantaneousVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InstantaneousFtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, so the caller decides where the root is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InstantaneousFtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the root is added to root at once; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstantaneousFtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstantaneousFtBinding>inflateInternal(inflater, R.layout.instantaneous_ft, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InstantaneousFtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InstantaneousFtBinding>inflateInternal(inflater, R.layout.instantaneous_ft, null, false, component);
  }

  public static InstantaneousFtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstantaneousFtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from instantaneous_ft.
    return (InstantaneousFtBinding)bind(component, view, R.layout.instantaneous_ft);
  }
}
