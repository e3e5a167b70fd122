/*
 * Binds the item_ticket_agent layout, exposing an agency logo, a buy button and three nested
 * RelativeLayouts as typed fields of a RelativeLayout root. Callers reach bind either directly
 * with an existing view or through the inflate overloads. bind checks agency_logo,
 * other_agents_layout, preferred_agent_background, relativeLayout and ticket_agent_buy_button in
 * that order. Every field is a looked-up child, none is the root itself, and the first missing id
 * aborts with a NullPointerException.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talnotec.app.R;

public final class ItemTicketAgentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView agencyLogo;

  @NonNull
  public final RelativeLayout otherAgentsLayout;

  @NonNull
  public final RelativeLayout preferredAgentBackground;

  /**
   * Named after its layout id R.id.relativeLayout as it stands; it is a child view distinct from
   * rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Button ticketAgentBuyButton;

  private ItemTicketAgentBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView agencyLogo, @NonNull RelativeLayout otherAgentsLayout,
      @NonNull RelativeLayout preferredAgentBackground, @NonNull RelativeLayout relativeLayout,
      @NonNull Button ticketAgentBuyButton) {
    this.rootView = rootView;
    this.agencyLogo = agencyLogo;
    this.otherAgentsLayout = otherAgentsLayout;
    this.preferredAgentBackground = preferredAgentBackground;
    this.relativeLayout = relativeLayout;
    this.ticketAgentBuyButton = ticketAgentBuyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds layout params only. Passing true here would make inflate return parent
    // instead of the item root, so attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketAgentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable is overwritten before each lookup, so once a break fires it names the
    // failing view. If, say, preferred_agent_background is missing, the logo and other agents
    // layout were already found and relativeLayout is never searched.
    missingId: {
      id = R.id.agency_logo;
      SimpleDraweeView agencyLogo = ViewBindings.findChildViewById(rootView, id);
      if (agencyLogo == null) {
        break missingId;
      }

      id = R.id.other_agents_layout;
      RelativeLayout otherAgentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherAgentsLayout == null) {
        break missingId;
      }

      id = R.id.preferred_agent_background;
      RelativeLayout preferredAgentBackground = ViewBindings.findChildViewById(rootView, id);
      if (preferredAgentBackground == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.ticket_agent_buy_button;
      Button ticketAgentBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketAgentBuyButton == null) {
        break missingId;
      }

      return new ItemTicketAgentBinding((RelativeLayout) rootView, agencyLogo, otherAgentsLayout,
          preferredAgentBackground, relativeLayout, ticketAgentBuyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
