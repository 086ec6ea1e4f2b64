/*
 * Declares the data-binding base class for the idea_second_at layout. It exposes its image, root
 * ConstraintLayout and ViewPager, plus the IdeaSecondVM variable read by the layout's expressions.
 * The inflate and bind helpers all hand the layout id to ViewDataBinding, which builds the
 * concrete binding. setViewModel is abstract, so this class only holds and returns the view model.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.IdeaSecondVM;

public abstract class IdeaSecondAtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigning it directly skips whatever change handling a subclass's setViewModel performs.
   */
  @Bindable
  public IdeaSecondVM mViewModel;

  /**
   * The views arrive in the order rootLayout, imageView, viewPager, which differs from the field
   * declaration order.
   */
  public IdeaSecondAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable IdeaSecondVM viewModel);

  @Nullable
  public IdeaSecondVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdeaSecondAtBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was registered on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdeaSecondAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdeaSecondAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates idea_second_at with its binding and returns it cast to this type.
    return ViewDataBinding.<IdeaSecondAtBinding>inflateInternal(inflater, R.layout.idea_second_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IdeaSecondAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdeaSecondAtBinding>inflateInternal(inflater, R.layout.idea_second_at, null, false, component);
  }

  public static IdeaSecondAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdeaSecondAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an idea_second_at layout, since ViewDataBinding picks the
    // binding from that layout id.
    return (IdeaSecondAtBinding)bind(component, view, R.layout.idea_second_at);
  }
}
