/*
 * Abstract data-binding base for the currency_web_at layout; it exposes the root frame and
 * provides static factories. Overloads without a component use DataBindingUtil's default component
 * and delegate to ViewDataBinding.inflateInternal with the layout id. The bind overloads turn an
 * existing view into its binding through the same layout id. Dirty tracking and execution are left
 * to the concrete subclass.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;

public abstract class CurrencyWebAtBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  public CurrencyWebAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame) {
    // _localFieldCount sizes the observable slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
  }

  @NonNull
  public static CurrencyWebAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CurrencyWebAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyWebAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, while the returned binding still refers to
    // the layout.
    return ViewDataBinding.<CurrencyWebAtBinding>inflateInternal(inflater, R.layout.currency_web_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CurrencyWebAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CurrencyWebAtBinding>inflateInternal(inflater, R.layout.currency_web_at, null, false, component);
  }

  public static CurrencyWebAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencyWebAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from currency_web_at.
    return (CurrencyWebAtBinding)bind(component, view, R.layout.currency_web_at);
  }
}
