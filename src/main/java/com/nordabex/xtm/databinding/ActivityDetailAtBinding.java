/*
 * Holds typed references to the sixteen views of the activity_detail_at layout, along with the
 * DetailVM variable that feeds them. The views include a card, a cover image, an empty view, two
 * RecyclerViews, a SmartRefreshLayout and several text views. The static inflate and bind
 * overloads pass the layout id to ViewDataBinding, and fill in
 * DataBindingUtil.getDefaultComponent() where no component is given. The concrete subclass
 * supplies setDetailViewModel; callers inflate or bind first and then set the model.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.DetailVM;

public abstract class ActivityDetailAtBinding extends ViewDataBinding {

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView authorText;

  /**
   * Starts null; getDetailViewModel returns whatever it currently holds.
   */
  @Bindable
  public DetailVM mDetailViewModel;

  /**
   * Parameters come in a fixed order that differs from the field order: card, cover, empty view,
   * first list, refresh layout, second list, then the text views, with authorText last. A subclass
   * that passes views by position must follow this order exactly.
   */
  public ActivityDetailAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, ImageView coverImage, View emptyView, RecyclerView listView,
      SmartRefreshLayout refreshLayout, RecyclerView secondListView, TextView actionText,
      TextView countText, TextView descText, TextView nameText, TextView priceText,
      TextView sourceText, TextView statusText, TextView tagText, TextView timeText,
      TextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.cardContainer = cardContainer;
    this.countText = countText;
    this.coverImage = coverImage;
    this.descText = descText;
    this.emptyView = emptyView;
    this.listView = listView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.refreshLayout = refreshLayout;
    this.secondListView = secondListView;
    this.sourceText = sourceText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.authorText = authorText;
  }

  /**
   * Left abstract so that the concrete binding decides how a new model marks views for rebinding.
   */
  public abstract void setDetailViewModel(@Nullable DetailVM detailViewModel);

  @Nullable
  public DetailVM getDetailViewModel() {
    return mDetailViewModel;
  }

  @NonNull
  public static ActivityDetailAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back unattached.
    return ViewDataBinding.<ActivityDetailAtBinding>inflateInternal(inflater, R.layout.activity_detail_at, null, false, component);
  }

  @NonNull
  public static ActivityDetailAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to the given root group.
    return ViewDataBinding.<ActivityDetailAtBinding>inflateInternal(inflater, R.layout.activity_detail_at, root, attachToRoot, component);
  }

  public static ActivityDetailAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_detail_at layout, because the result is cast to
    // this type.
    return (ActivityDetailAtBinding)bind(component, view, R.layout.activity_detail_at);
  }
}
