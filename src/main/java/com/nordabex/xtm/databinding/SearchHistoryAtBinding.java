/*
 * Declares the typed handle for the search_history_at layout: six views plus the bound
 * SearchHistoryVM, with static factories that inflate the layout or bind an existing view. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id, using
 * DataBindingUtil's default component unless one is supplied. The concrete subclass does the
 * lookup and binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.SearchHistoryVM;

public abstract class SearchHistoryAtBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final TextView clearRecordText;

  @NonNull
  public final TextView searchRecordText;

  @NonNull
  public final RecyclerView resultRecycler;

  /**
   * Read through getViewModel and assigned only by the subclass's setViewModel.
   */
  @Bindable
  public SearchHistoryVM mViewModel;

  /**
   * Parameters are stored under other names: recyclerRecordic becomes resultRecycler,
   * recyclerRecord becomes recordRecycler, and the tv-prefixed text views become cancelText,
   * clearRecordText and searchRecordText. A subclass passing views by position must follow this
   * parameter order, not the field order.
   */
  public SearchHistoryAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, RecyclerView recyclerRecordic, RecyclerView recyclerRecord,
      TextView tvCancel, TextView tvClearRecord, TextView tvSearchRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.resultRecycler = recyclerRecordic;
    this.recordRecycler = recyclerRecord;
    this.cancelText = tvCancel;
    this.clearRecordText = tvClearRecord;
    this.searchRecordText = tvSearchRecord;
  }

  public abstract void setViewModel(@Nullable SearchHistoryVM viewModel);

  @Nullable
  public SearchHistoryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchHistoryAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHistoryAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument inflate forwards here; parent and attachToParent go to inflateInternal
   * unchanged.
   */
  @Deprecated
  @NonNull
  public static SearchHistoryAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryAtBinding>inflateInternal(inflater, R.layout.search_history_at, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static SearchHistoryAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryAtBinding>inflateInternal(inflater, R.layout.search_history_at, null, false, component);
  }

  @NonNull
  public static SearchHistoryAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from search_history_at, using the given component.
   */
  @Deprecated
  @NonNull
  public static SearchHistoryAtBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchHistoryAtBinding)bind(component, view, R.layout.search_history_at);
  }
}
