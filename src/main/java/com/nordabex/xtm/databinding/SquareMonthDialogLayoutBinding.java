/*
 * Wraps the square month dialog layout in typed view references. inflate always inflates
 * unattached, adds the root to the parent when asked, and then calls bind. bind looks up each
 * required child by id and builds the binding, using the root itself as both rootView and
 * container. The first child it cannot find stops construction with a NullPointerException that
 * names that view's resource.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nordabex.xtm.R;
import com.nordabex.xtm.weight.roundcircle.RoundCircleConstraintLayout;

public final class SquareMonthDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RoundCircleConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final RoundCircleConstraintLayout container;

  @NonNull
  public final RecyclerView monthList;

  /**
   * Looked up by the id view_line1; view2 below is looked up by view_line2.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Its id comes from the base library's R class rather than this app's R.
   */
  @NonNull
  public final ViewPager2 vpMonth;

  public SquareMonthDialogLayoutBinding(@NonNull RoundCircleConstraintLayout rootView,
      @NonNull RoundCircleConstraintLayout container, @NonNull RecyclerView monthList,
      @NonNull View view1, @NonNull View view2, @NonNull ViewPager2 vpMonth) {
    this.rootView = rootView;
    this.container = container;
    this.monthList = monthList;
    this.view1 = view1;
    this.view2 = view2;
    this.vpMonth = vpMonth;
  }

  @Override
  @NonNull
  public RoundCircleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareMonthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareMonthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.square_month_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareMonthDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The root must be a RoundCircleConstraintLayout, or this cast throws a ClassCastException
      // before any child lookup.
      RoundCircleConstraintLayout container = (RoundCircleConstraintLayout) rootView;

      // id is assigned before each lookup so that a break leaves it holding the id that failed.
      // The checks run in the order month_list, view_line1, view_line2, vp_month, and only the
      // first missing view is reported.
      id = R.id.month_list;
      RecyclerView monthList = ViewBindings.findChildViewById(rootView, id);
      if (monthList == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = com.weltatra.www.baselibrary.R.id.vp_month;
      ViewPager2 vpMonth = ViewBindings.findChildViewById(rootView, id);
      if (vpMonth == null) {
        break missingId;
      }

      return new SquareMonthDialogLayoutBinding((RoundCircleConstraintLayout) rootView, container,
          monthList, view1, view2, vpMonth);
    }
    // getResourceName returns the full package:type/entry name, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
