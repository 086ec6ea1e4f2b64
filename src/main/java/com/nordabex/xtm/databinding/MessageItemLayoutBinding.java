/*
 * View binding for the message list item layout. inflate builds the layout and passes the root to
 * bind. bind finds the four required child views by id and wraps them with the root in one object.
 * It throws a NullPointerException if any of them is absent.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class MessageItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView messageContentText;

  @NonNull
  public final TextView dateText;

  public MessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView headImage,
      @NonNull TextView contentText, @NonNull TextView messageContentText,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.headImage = headImage;
    this.contentText = contentText;
    this.messageContentText = messageContentText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a given parent only supplies layout parameters, and attaching
    // happens separately through addView.
    View root = inflater.inflate(R.layout.message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. The first missing view breaks out of the labeled
    // block, so the error names exactly that id.
    missingId: {
      // The root itself serves as containerLayout, so rootView and containerLayout refer to the
      // same object.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_message_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView messageContentText = ViewBindings.findChildViewById(rootView, id);
      if (messageContentText == null) {
        break missingId;
      }

      id = R.id.tv_msg_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new MessageItemLayoutBinding((ConstraintLayout) rootView, containerLayout, headImage,
          contentText, messageContentText, dateText);
    }
    // Reached only when a lookup failed; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
