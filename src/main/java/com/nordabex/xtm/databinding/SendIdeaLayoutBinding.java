/*
 * Holds the three views of send_idea_layout: the LinearLayout root, an EditText found by
 * et_content and a TextView found by tv_send. inflate creates the tree and passes it to bind,
 * which looks up both children and throws a NullPointerException naming the first missing ID.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class SendIdeaLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView send;

  public SendIdeaLayoutBinding(@NonNull LinearLayout root, @NonNull EditText content,
      @NonNull TextView send) {
    this.root = root;
    this.content = content;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SendIdeaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static SendIdeaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_idea_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up et_content before tv_send, so if both are absent the error names et_content. rootView
   * must be a LinearLayout for the final cast.
   */
  @NonNull
  public static SendIdeaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      return new SendIdeaLayoutBinding((LinearLayout) rootView, content, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
