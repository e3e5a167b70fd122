/*
 * Inflates or wraps the item_mention_cell layout and holds typed references to its avatar and
 * username views, so callers skip repeated view lookups. Both inflate overloads funnel into bind,
 * which resolves each child by id in a fixed order. If a child is absent, bind fails fast with the
 * resource name of the first one it cannot find. The container field is the root itself, not a
 * separate child.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;
import com.talnotec.app.main.widget.AvatarView;

public final class ItemMentionCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout mentionCellContainer;

  @NonNull
  public final AppCompatTextView usernameMention;

  private ItemMentionCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout mentionCellContainer,
      @NonNull AppCompatTextView usernameMention) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.mentionCellContainer = mentionCellContainer;
    this.usernameMention = usernameMention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mention_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it is the same object getRoot
      // returns; a root of another type throws ClassCastException here.
      ConstraintLayout mentionCellContainer = (ConstraintLayout) rootView;

      id = R.id.username_mention;
      AppCompatTextView usernameMention = ViewBindings.findChildViewById(rootView, id);
      if (usernameMention == null) {
        break missingId;
      }

      return new ItemMentionCellBinding((ConstraintLayout) rootView, avatarView,
          mentionCellContainer, usernameMention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
