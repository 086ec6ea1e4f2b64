/*
 * Wraps the one-view line layout. Its root is itself the line, so bind does no child lookup and
 * stores the same view as both rootView and viewLine.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordabex.xtm.R;

public final class ViewLine2Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View viewLine;

  public ViewLine2Binding(@NonNull View rootView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view by hand keeps bind working on the inflated view
    // itself. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_line2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLine2Binding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would touch rootView here, so this explicit check yields
    // a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLine2Binding(rootView, rootView);
  }
}
