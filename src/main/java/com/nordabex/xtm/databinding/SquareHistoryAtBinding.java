/*
 * Declares the data binding for the square_history_at layout and exposes its six views with ids as
 * final fields. The generated subclass hands each of them in from its mapped slots. Every inflate
 * overload ends in inflateInternal with this layout, and bind attaches to a view already inflated
 * from it. The view model sits in a protected field that is written only through the abstract
 * setViewModel and read through getViewModel.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.SquareHistoryVM;

/**
 * Data-binding base for square_history_at: title bar (back, year-month title, arrow), calendar and
 * the day's list.
 */
public abstract class SquareHistoryAtBinding extends ViewDataBinding {
  /**
   * Filled once in the constructor, so the screen can attach listeners to the calendar, list and
   * back button directly.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The subclass binds no expression to this icon, so its state is set by code outside this
   * binding.
   */
  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * This is the only one of these fields that the subclass binds: it shows yearMonthTitle.
   */
  @NonNull
  public final TextView tvAtTitle;

  /**
   * Protected, so outside code reads it through getViewModel and writes it through setViewModel,
   * which sets the dirty bit.
   */
  @Bindable
  protected SquareHistoryVM mViewModel;

  /**
   * The argument order must match the slot casts in the subclass: calendarView is slot 7, ivBack
   * 5, ivTitle 6, recyclerView 8, titleBar 4 and tvAtTitle 1.
   */
  protected SquareHistoryAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ImageView ivBack, ImageView ivTitle, RecyclerView recyclerView,
      LinearLayout titleBar, TextView tvAtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAtTitle = tvAtTitle;
  }

  public abstract void setViewModel(@Nullable SquareHistoryVM viewModel);

  @Nullable
  public SquareHistoryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SquareHistoryAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareHistoryAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SquareHistoryAtBinding>inflateInternal(inflater, R.layout.square_history_at, root, attachToRoot, component);
  }

  @NonNull
  public static SquareHistoryAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SquareHistoryAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SquareHistoryAtBinding>inflateInternal(inflater, R.layout.square_history_at, null, false, component);
  }

  public static SquareHistoryAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SquareHistoryAtBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from square_history_at, casting the generic binding that
    // bind returns.
    return (SquareHistoryAtBinding)bind(component, view, R.layout.square_history_at);
  }
}
