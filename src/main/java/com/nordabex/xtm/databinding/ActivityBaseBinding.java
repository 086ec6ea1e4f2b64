/*
 * Holds the views of the activity_base layout, whose LinearLayout root contains a view with the id
 * activity_base_state_layout. inflate always inflates the layout unattached and then binds it.
 * bind looks the state view up among the root's children.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View stateLayout;

  public ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull View stateLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The root is the layout itself, so rootView and rootLayout refer to the same object.
    LinearLayout rootLayout = (LinearLayout) rootView;
    View stateLayout = ViewBindings.findChildViewById(rootView, R.id.activity_base_state_layout);
    // A layout without the state view fails at once with a NullPointerException that names the
    // missing resource id.
    if (stateLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_base_state_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityBaseBinding(rootLayout, rootLayout, stateLayout);
  }
}
