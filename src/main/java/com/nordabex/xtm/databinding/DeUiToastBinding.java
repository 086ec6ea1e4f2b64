/*
 * Gives typed access to the de_ui_toast layout: a LinearLayout root and a message TextView.
 * inflate builds the layout and bind resolves the message view. A missing message view makes bind
 * throw, with the id's resource name in the message.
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

public final class DeUiToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView messageText;

  public DeUiToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeUiToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeUiToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.de_ui_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeUiToastBinding bind(@NonNull View rootView) {
    // The root itself serves as the container, so containerLayout and rootView refer to the same
    // LinearLayout. A root of another type fails this cast.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // The message view carries the platform id android.R.id.message, not an id defined by the
      // app.
      id = android.R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DeUiToastBinding((LinearLayout) rootView, containerLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
