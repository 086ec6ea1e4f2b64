/*
 * Declares the binding for the base_title_view_transparent layout: final references to its toolbar
 * and two text views, the bindable TitleViewModel, and static factories. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and both bindView overloads end in
 * bind. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * subclass supplies setViewModel and assigns mViewModel.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import title.TitleViewModel;

import com.nordabex.xtm.R;

public abstract class BaseTitleViewTransparentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Assigned by the subclass's setViewModel and returned as-is by getViewModel, so it is null
   * until a model is set.
   */
  @Bindable
  public TitleViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding and fixes how many observable registration ids the
   * subclass may use.
   */
  public BaseTitleViewTransparentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable TitleViewModel viewModel);

  @Nullable
  public TitleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseTitleViewTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseTitleViewTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseTitleViewTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BaseTitleViewTransparentBinding>inflateInternal(inflater, R.layout.base_title_view_transparent, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static BaseTitleViewTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the view is inflated unattached: root is null and attachToRoot is false.
    return ViewDataBinding.<BaseTitleViewTransparentBinding>inflateInternal(inflater, R.layout.base_title_view_transparent, null, false, bindingComponent);
  }

  public static BaseTitleViewTransparentBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTitleViewTransparentBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the view to come from base_title_view_transparent, the layout id passed to
    // bind.
    return (BaseTitleViewTransparentBinding)bind(bindingComponent, view, R.layout.base_title_view_transparent);
  }
}
