/*
 * Declares the typed data-binding class for the activity_main layout. It holds a non-null field
 * for each view the layout exposes, plus the MainVM variable that drives them. Static inflate and
 * bind methods create or attach an instance through ViewDataBinding, always using
 * R.layout.activity_main. The concrete subclass supplies setViewModel and does the actual view
 * updates.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.weltatra.www.baselibrary.weight.flyco.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.MainVM;
import com.nordabex.xtm.weight.CustomRefreshHeader;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CustomRefreshHeader classicsHeader;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final TextView firstInput;

  @NonNull
  public final TwoLevelHeader header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView incTitleLeftImg;

  @NonNull
  public final ImageView incTitleRigthImg;

  @NonNull
  public final ImageView actionImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final CommonTabLayout tablayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSecondFlag;

  @NonNull
  public final ImageView extraImg;

  @Bindable
  public MainVM mViewModel;

  /**
   * Views arrive already resolved and cast by the subclass. _localFieldCount is the number of
   * observable slots the base class reserves for LiveData tracking.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, CustomRefreshHeader classicsHeader, ViewPager container,
      TextView firstInput, TwoLevelHeader header, ImageView image, ImageView incTitleLeftImg,
      ImageView incTitleRigthImg, ImageView actionImg, LinearLayout llBottom,
      SmartRefreshLayout refresh, CommonTabLayout tablayout, TextView tvAbout,
      ConstraintLayout topBg, TextView tvCount, TextView tvEdit, TextView tvSecondFlag,
      ImageView extraImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.classicsHeader = classicsHeader;
    this.container = container;
    this.firstInput = firstInput;
    this.header = header;
    this.image = image;
    this.incTitleLeftImg = incTitleLeftImg;
    this.incTitleRigthImg = incTitleRigthImg;
    this.actionImg = actionImg;
    this.llBottom = llBottom;
    this.refresh = refresh;
    this.tablayout = tablayout;
    this.tvAbout = tvAbout;
    this.topBg = topBg;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
    this.tvSecondFlag = tvSecondFlag;
    this.extraImg = extraImg;
  }

  /**
   * Implementations store the model, flag it dirty and request a rebind. A null model leaves the
   * views with empty, false and zero values.
   */
  public abstract void setViewModel(@Nullable MainVM viewModel);

  @Nullable
  public MainVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The default component from DataBindingUtil is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root gets no layout params from a container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from activity_main and casts it
    // to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
