/*
 * Abstract binding for base_title_view, holding a Toolbar, a title text view, an action text view
 * and a bindable TitleViewModel. Inflation and binding overloads that take no component fetch
 * DataBindingUtil's default one. All of them reach inflateInternal or ViewDataBinding.bind with
 * the base_title_view layout id. The concrete subclass implements setViewModel and decides how the
 * model reaches the views.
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

public abstract class BaseTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  /**
   * Null until the subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  public TitleViewModel mViewModel;

  public BaseTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView titleText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(@Nullable TitleViewModel viewModel);

  @Nullable
  public TitleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates detached with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, so attaching is left to the data binding
    // library.
    return ViewDataBinding.<BaseTitleViewBinding>inflateInternal(inflater, R.layout.base_title_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BaseTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseTitleViewBinding>inflateInternal(inflater, R.layout.base_title_view, null, false, component);
  }

  public static BaseTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a general ViewDataBinding, which is cast to this type; view is
    // expected to be the root of a base_title_view layout.
    return (BaseTitleViewBinding)bind(component, view, R.layout.base_title_view);
  }
}
