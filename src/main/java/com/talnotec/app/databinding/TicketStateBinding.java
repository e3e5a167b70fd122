/*
 * Binds the ticket_state layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own, so the binding's root is that parent View. The
 * single inflate overload needs the parent, inflates into it and then binds the parent itself.
 * bind looks up a LinearLayout and a TextView under the given root and throws naming the first one
 * missing.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class TicketStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout ticketsStateBackgroundLayout;

  @NonNull
  public final TextView ticketsStateTitle;

  private TicketStateBinding(@NonNull View rootView,
      @NonNull LinearLayout ticketsStateBackgroundLayout, @NonNull TextView ticketsStateTitle) {
    this.rootView = rootView;
    this.ticketsStateBackgroundLayout = ticketsStateBackgroundLayout;
    this.ticketsStateTitle = ticketsStateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, since Java callers can still pass null; this
    // fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become children of parent, and
    // bind searches parent rather than the return value.
    inflater.inflate(R.layout.ticket_state, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_state_background_layout;
      LinearLayout ticketsStateBackgroundLayout = ViewBindings.findChildViewById(rootView, R.id.tickets_state_background_layout);
      if (ticketsStateBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.tickets_state_title;
      TextView ticketsStateTitle = ViewBindings.findChildViewById(rootView, R.id.tickets_state_title);
      if (ticketsStateTitle == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new TicketStateBinding(rootView, ticketsStateBackgroundLayout, ticketsStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
