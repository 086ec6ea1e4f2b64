/*
 * Declares the typed handle for the publish_ins_at layout: it exposes five views from that layout
 * plus the bound PublishInsVM, and its static factories either inflate the layout or attach to a
 * view that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * the layout id, and uses DataBindingUtil's default component when none is given. The concrete
 * subclass picked for the layout then does the view lookup and value binding.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.PublishInsVM;

public abstract class PublishInsAtBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutHint;

  @NonNull
  public final RecyclerView recyclerPictures;

  @NonNull
  public final TextView textTitle;

  /**
   * Kept here so getViewModel can return it; only the subclass's setViewModel assigns it and
   * schedules a rebind.
   */
  @Bindable
  public PublishInsVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass may register
   * listeners for.
   */
  public PublishInsAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, LinearLayout layoutBottom, LinearLayout layoutHint,
      RecyclerView recyclerPictures, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.layoutBottom = layoutBottom;
    this.layoutHint = layoutHint;
    this.recyclerPictures = recyclerPictures;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable PublishInsVM viewModel);

  @Nullable
  public PublishInsVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PublishInsAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PublishInsAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate forwards here; parent and attachToParent are passed to
   * inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static PublishInsAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PublishInsAtBinding>inflateInternal(inflater, R.layout.publish_ins_at, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PublishInsAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PublishInsAtBinding>inflateInternal(inflater, R.layout.publish_ins_at, null, false, component);
  }

  @NonNull
  public static PublishInsAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree inflated from publish_ins_at, using the given component.
   */
  @Deprecated
  @NonNull
  public static PublishInsAtBinding bind(@NonNull View view, @Nullable Object component) {
    return (PublishInsAtBinding)bind(component, view, R.layout.publish_ins_at);
  }
}
