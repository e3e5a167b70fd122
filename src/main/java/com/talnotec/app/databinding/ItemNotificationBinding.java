/*
 * Binds the item_notification layout, which pairs an image with title, message and date text views
 * under a RelativeLayout root. Both inflate overloads end in bind, which resolves the date, image,
 * message and title views by id in that order. It throws a NullPointerException naming the first
 * id it cannot find. notificationLayout is the root view itself, cast instead of searched, so it
 * equals getRoot. Each public field is final and set once by the private constructor, so a binding
 * never changes which views it points at.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationDateTextView;

  @NonNull
  public final ImageView notificationImageView;

  @NonNull
  public final RelativeLayout notificationLayout;

  @NonNull
  public final TextView notificationMessageTextView;

  @NonNull
  public final AppCompatTextView notificationTitleTextView;

  private ItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationDateTextView, @NonNull ImageView notificationImageView,
      @NonNull RelativeLayout notificationLayout, @NonNull TextView notificationMessageTextView,
      @NonNull AppCompatTextView notificationTitleTextView) {
    this.rootView = rootView;
    this.notificationDateTextView = notificationDateTextView;
    this.notificationImageView = notificationImageView;
    this.notificationLayout = notificationLayout;
    this.notificationMessageTextView = notificationMessageTextView;
    this.notificationTitleTextView = notificationTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the layout root, so false
    // is passed and attaching is done separately. parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notification_date_text_view;
      TextView notificationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationDateTextView == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      // Unlike the lookups around it, this step cannot fail on absence; it fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout notificationLayout = (RelativeLayout) rootView;

      id = R.id.notification_message_text_view;
      TextView notificationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessageTextView == null) {
        break missingId;
      }

      id = R.id.notification_title_text_view;
      AppCompatTextView notificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleTextView == null) {
        break missingId;
      }

      return new ItemNotificationBinding((RelativeLayout) rootView, notificationDateTextView,
          notificationImageView, notificationLayout, notificationMessageTextView,
          notificationTitleTextView);
    }
    // getResourceName yields the qualified resource name for the message; it throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
