/*
 * Declares the data binding for the idea_second_new_ft layout, which holds one RecyclerView and a
 * bindable IdeaSecondFtBottomVM. Every inflate overload ends in inflateInternal with this layout
 * id. The bind overloads attach to a view that was already inflated from it. The one-argument
 * forms supply DataBindingUtil's default component. The concrete subclass implements setViewModel,
 * so getViewModel just returns whatever was last set there.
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
import com.nordabex.xtm.home.vm.IdeaSecondFtBottomVM;

/**
 * Abstract data binding for R.layout.idea_second_new_ft (one page of the idea thread sheet).
 */
public abstract class IdeaSecondNewFtBinding extends ViewDataBinding {
  /**
   * Final and filled once by the constructor, so page code can read the list directly without
   * going through the view model.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only assign this through setViewModel. A direct write would not mark the binding dirty, so the
   * list adapter and the reply click would keep their old values.
   */
  @Bindable
  public IdeaSecondFtBottomVM mViewModel;

  public IdeaSecondNewFtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable IdeaSecondFtBottomVM viewModel);

  @Nullable
  public IdeaSecondFtBottomVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdeaSecondNewFtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdeaSecondNewFtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdeaSecondNewFtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdeaSecondNewFtBinding>inflateInternal(inflater, R.layout.idea_second_new_ft, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IdeaSecondNewFtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdeaSecondNewFtBinding>inflateInternal(inflater, R.layout.idea_second_new_ft, null, false, component);
  }

  /**
   * Use this form when the layout was inflated elsewhere and only the binding object is wanted.
   */
  public static IdeaSecondNewFtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdeaSecondNewFtBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdeaSecondNewFtBinding)bind(component, view, R.layout.idea_second_new_ft);
  }
}
