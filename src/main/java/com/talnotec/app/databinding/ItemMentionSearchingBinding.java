/*
 * Wraps the item_mention_searching layout, a FrameLayout root holding one text view, behind a
 * typed binding. The inflate overloads build the view tree and hand it to bind, which resolves the
 * text view and throws if it is absent.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ItemMentionSearchingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mentionsText;

  private ItemMentionSearchingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mentionsText) {
    this.rootView = rootView;
    this.mentionsText = mentionsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below does the attaching, so a null
    // parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.item_mention_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionSearchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mentions_text;
      TextView mentionsText = ViewBindings.findChildViewById(rootView, id);
      if (mentionsText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; bind given any other root fails with
      // ClassCastException.
      return new ItemMentionSearchingBinding((FrameLayout) rootView, mentionsText);
    }
    // getResourceName turns the recorded id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
