/*
 * Binds the alert_dialog_abort_streaming layout, a RelativeLayout root holding two
 * AppCompatButtons and a TextView. The inflate overloads inflate the layout, attach it by hand if
 * asked, and then call bind. bind looks up the three children in a fixed order, and the first one
 * not found stops the search. In that case the binding is not built, and a NullPointerException
 * names the missing id.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class AlertDialogAbortStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public final fields are set once in the private constructor, so a binding always holds the
   * views found at bind time.
   */
  @NonNull
  public final AppCompatButton abortBroadcastSecondButton;

  @NonNull
  public final TextView abortLiveStreamingMessageTextView;

  @NonNull
  public final AppCompatButton continueBroadcastButton;

  private AlertDialogAbortStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton abortBroadcastSecondButton,
      @NonNull TextView abortLiveStreamingMessageTextView,
      @NonNull AppCompatButton continueBroadcastButton) {
    this.rootView = rootView;
    this.abortBroadcastSecondButton = abortBroadcastSecondButton;
    this.abortLiveStreamingMessageTextView = abortLiveStreamingMessageTextView;
    this.continueBroadcastButton = continueBroadcastButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogAbortStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogAbortStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.alert_dialog_abort_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogAbortStreamingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the rest: if abort_live_streaming_message_text_view is missing, id still holds
    // that id when control reaches the error path, and continue_broadcast_button is never looked
    // up.
    missingId: {
      id = R.id.abort_broadcast_second_button;
      AppCompatButton abortBroadcastSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (abortBroadcastSecondButton == null) {
        break missingId;
      }

      id = R.id.abort_live_streaming_message_text_view;
      TextView abortLiveStreamingMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (abortLiveStreamingMessageTextView == null) {
        break missingId;
      }

      id = R.id.continue_broadcast_button;
      AppCompatButton continueBroadcastButton = ViewBindings.findChildViewById(rootView, id);
      if (continueBroadcastButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new AlertDialogAbortStreamingBinding((RelativeLayout) rootView,
          abortBroadcastSecondButton, abortLiveStreamingMessageTextView, continueBroadcastButton);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
