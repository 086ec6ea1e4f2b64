/*
 * Declares the data-binding base class for the feed_back_at layout. It exposes public fields for
 * the layout's edits, labels, image and dividers, plus the FeedBackVM variable that the layout's
 * expressions read. Every static inflate and bind helper routes to ViewDataBinding, which creates
 * the concrete binding for the layout id. setViewModel is left abstract, so dirty tracking and
 * rebinding belong to the subclass, while this class only stores and returns the field.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltatra.www.baselibrary.weight.ContentWithSpaceEditText;
import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.FeedBackVM;

public abstract class FeedBackAtBinding extends ViewDataBinding {
  @NonNull
  public final ContentWithSpaceEditText contentEdit;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView tvSummit;

  /**
   * Read by getViewModel and by the subclass's binding pass. Assigning it directly skips the dirty
   * flag and rebind that setViewModel schedules.
   */
  @Bindable
  public FeedBackVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * come from its mapped bindings array.
   */
  public FeedBackAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentWithSpaceEditText contentEdit, EditText contactEdit, TextView countText,
      ImageView imageView, View line, View line2, TextView textCount, TextView tvSummit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.contactEdit = contactEdit;
    this.countText = countText;
    this.imageView = imageView;
    this.line = line;
    this.line2 = line2;
    this.textCount = textCount;
    this.tvSummit = tvSummit;
  }

  public abstract void setViewModel(@Nullable FeedBackVM viewModel);

  @Nullable
  public FeedBackVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedBackAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set on DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBackAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedBackAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout together with its binding and returns it cast to this
    // type.
    return ViewDataBinding.<FeedBackAtBinding>inflateInternal(inflater, R.layout.feed_back_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedBackAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedBackAtBinding>inflateInternal(inflater, R.layout.feed_back_at, null, false, component);
  }

  public static FeedBackAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBackAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a feed_back_at layout; the layout id tells ViewDataBinding
    // which binding to build for it.
    return (FeedBackAtBinding)bind(component, view, R.layout.feed_back_at);
  }
}
