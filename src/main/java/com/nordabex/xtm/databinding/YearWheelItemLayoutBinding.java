/*
 * Holds typed references for one year wheel entry: the FrameLayout root, which is also exposed as
 * wheelItem, and the text that shows the year. bind casts the root and finds the text by the
 * tv_year_content ID, and throws an exception carrying the ID's resource name if it is absent. The
 * inflate overloads pass their inflated root to bind.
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

public final class YearWheelItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout wheelItem;

  @NonNull
  public final TextView yearText;

  public YearWheelItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout wheelItem, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.wheelItem = wheelItem;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearWheelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearWheelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so that bind receives the layout root;
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.year_wheel_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearWheelItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the same object as the root; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout wheelItem = (FrameLayout) rootView;

      // The field is named yearText, but the lookup uses the ID tv_year_content.
      id = R.id.tv_year_content;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      return new YearWheelItemLayoutBinding((FrameLayout) rootView, wheelItem, yearText);
    }
    // Reached only through the break, so id is R.id.tv_year_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
