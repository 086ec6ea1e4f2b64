/*
 * Declares the views and view-model field of the basic_info_at layout, plus the static entry
 * points that inflate that layout or attach to an already inflated root. The concrete subclass
 * supplies setViewModel and the update logic. Every inflate and bind overload funnels into
 * ViewDataBinding with the basic_info_at layout id, using DataBindingUtil's default component when
 * none is given.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;
import com.nordabex.xtm.login.vm.BasicInfoVM;

public abstract class BasicInfoAtBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressView;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final BasicInfoLineBinding lineOne;

  @NonNull
  public final BasicInfoLineBinding lineTwo;

  @NonNull
  public final BasicInfoLineBinding lineThree;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView sexView;

  /**
   * Written by the subclass's setViewModel, which also marks the binding dirty; assigning this
   * field directly changes no view.
   */
  @Bindable
  public BasicInfoVM mViewModel;

  /**
   * Stores the view references handed over by the subclass constructor. The three
   * BasicInfoLineBinding fields arrive already bound from their own root views.
   */
  public BasicInfoAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressView, EditText nicknameEdit, BasicInfoLineBinding lineOne,
      BasicInfoLineBinding lineTwo, BasicInfoLineBinding lineThree, TextView nicknameView,
      TextView sexView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.nicknameEdit = nicknameEdit;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.nicknameView = nicknameView;
    this.sexView = sexView;
  }

  public abstract void setViewModel(@Nullable BasicInfoVM viewModel);

  @Nullable
  public BasicInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BasicInfoAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasicInfoAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; root and attachToRoot keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasicInfoAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BasicInfoAtBinding>inflateInternal(inflater, R.layout.basic_info_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BasicInfoAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BasicInfoAtBinding>inflateInternal(inflater, R.layout.basic_info_at, null, false, component);
  }

  /**
   * view must be the root of an inflated basic_info_at layout; the result is cast to this type.
   */
  public static BasicInfoAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasicInfoAtBinding bind(@NonNull View view, @Nullable Object component) {
    return (BasicInfoAtBinding)bind(component, view, R.layout.basic_info_at);
  }
}
