/*
 * Wraps the search_record_item_layout view tree: inflate builds it, and bind finds the record text
 * view under the root. If that view is absent, bind throws with the missing view's resource name.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class SearchRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView recordText;

  public SearchRecordItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull TextView recordText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recordText = recordText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating with attach false; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecordItemLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the container: the same FrameLayout object fills both rootView and
    // containerLayout, and the cast throws ClassCastException for any other root type.
    FrameLayout containerLayout = (FrameLayout) rootView;

    int id;
    // If the lookup yields null, the break leaves id set to tv_record for the error message.
    missingId: {
      id = R.id.tv_record;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      return new SearchRecordItemLayoutBinding(containerLayout, containerLayout, recordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
