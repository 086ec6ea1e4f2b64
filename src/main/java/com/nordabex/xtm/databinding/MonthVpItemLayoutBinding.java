/*
 * View binding for the month page item layout that holds the root and the single RecyclerView
 * found by id. inflate creates the layout and passes it to bind, which throws if that view is
 * absent.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class MonthVpItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView monthList;

  public MonthVpItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView monthList) {
    this.rootView = rootView;
    this.monthList = monthList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthVpItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthVpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is attached afterwards by addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.month_vp_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthVpItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_month;
      RecyclerView monthList = ViewBindings.findChildViewById(rootView, id);
      if (monthList == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new MonthVpItemLayoutBinding((ConstraintLayout) rootView, monthList);
    }
    // Converts the missing id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
