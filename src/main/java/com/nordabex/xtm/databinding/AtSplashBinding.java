/*
 * Abstract binding for the at_splash layout. It holds six view references, namely a logo image,
 * two LinearLayouts, a FrameLayout container, and title and content text, plus a bindable
 * SplashViewModel slot. Inflate overloads without a component use DataBindingUtil's default
 * component and funnel into inflateInternal with the at_splash layout id. The bind overloads
 * likewise funnel into ViewDataBinding.bind, and the subclass implements setViewModel.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;
import com.nordabex.xtm.splash.vm.SplashViewModel;

public abstract class AtSplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final LinearLayout splashHalfSizeLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  public SplashViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
   * fields; the subclass passes 0.
   */
  public AtSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, LinearLayout llLayout, FrameLayout splashContainer,
      LinearLayout splashHalfSizeLayout, TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.llLayout = llLayout;
    this.splashContainer = splashContainer;
    this.splashHalfSizeLayout = splashHalfSizeLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AtSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AtSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AtSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AtSplashBinding>inflateInternal(inflater, R.layout.at_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AtSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<AtSplashBinding>inflateInternal(inflater, R.layout.at_splash, null, false, component);
  }

  public static AtSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AtSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library bind is cast to this type, which expects view to be the root of an
    // at_splash layout.
    return (AtSplashBinding)bind(component, view, R.layout.at_splash);
  }
}
