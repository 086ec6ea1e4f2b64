/*
 * Holds typed references for the custom refresh header layout. The root view doubles as
 * refreshHeader, so bind casts it to LinearLayout and looks up only the title text by ID. If that
 * child is absent, bind throws an exception carrying the ID's resource name. Both inflate
 * overloads pass the freshly inflated root to bind.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class WidgetCustomRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout refreshHeader;

  @NonNull
  public final TextView srlClassicsTitle;

  public WidgetCustomRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refreshHeader, @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.refreshHeader = refreshHeader;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCustomRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so that bind receives the layout root;
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_custom_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCustomRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view exception.
      LinearLayout refreshHeader = (LinearLayout) rootView;

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      // rootView and refreshHeader are the same object.
      return new WidgetCustomRefreshHeaderBinding(refreshHeader, refreshHeader, srlClassicsTitle);
    }
    // Reached only through the break, so id still holds R.id.srl_classics_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
