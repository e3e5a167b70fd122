/*
 * Wraps the gig agents layout, a RelativeLayout root with fourteen child views: nine TextViews,
 * two buttons, a RecyclerView and two LinearLayouts. inflate builds the view tree and passes it to
 * bind, which looks up every child by id in a fixed order. bind returns a binding only when all
 * fourteen are found, and otherwise throws a NullPointerException naming the first id it could not
 * find. The constructor is private and only bind calls it, so every public field is set once and
 * is never null.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class FragmentGigAgentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dummyTextView;

  @NonNull
  public final AppCompatButton emailInfoButton;

  @NonNull
  public final RecyclerView recyclerViewGigAgent;

  @NonNull
  public final LinearLayout relativeLayout10;

  @NonNull
  public final LinearLayout relativeLayout13;

  @NonNull
  public final TextView ticketsCityTextView;

  @NonNull
  public final TextView ticketsCountryTextView;

  @NonNull
  public final TextView ticketsDayNumberTextView;

  @NonNull
  public final TextView ticketsDayTextView;

  @NonNull
  public final TextView ticketsLocationTextView;

  @NonNull
  public final TextView ticketsMonthYearTextView;

  @NonNull
  public final TextView ticketsTitleTextView;

  @NonNull
  public final TextView ticketsTypeOfConcertTextView;

  @NonNull
  public final AppCompatButton viewVenueButton;

  /**
   * Private so the only way in is through bind, after every lookup has passed.
   */
  private FragmentGigAgentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dummyTextView, @NonNull AppCompatButton emailInfoButton,
      @NonNull RecyclerView recyclerViewGigAgent, @NonNull LinearLayout relativeLayout10,
      @NonNull LinearLayout relativeLayout13, @NonNull TextView ticketsCityTextView,
      @NonNull TextView ticketsCountryTextView, @NonNull TextView ticketsDayNumberTextView,
      @NonNull TextView ticketsDayTextView, @NonNull TextView ticketsLocationTextView,
      @NonNull TextView ticketsMonthYearTextView, @NonNull TextView ticketsTitleTextView,
      @NonNull TextView ticketsTypeOfConcertTextView, @NonNull AppCompatButton viewVenueButton) {
    this.rootView = rootView;
    this.dummyTextView = dummyTextView;
    this.emailInfoButton = emailInfoButton;
    this.recyclerViewGigAgent = recyclerViewGigAgent;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout13 = relativeLayout13;
    this.ticketsCityTextView = ticketsCityTextView;
    this.ticketsCountryTextView = ticketsCountryTextView;
    this.ticketsDayNumberTextView = ticketsDayNumberTextView;
    this.ticketsDayTextView = ticketsDayTextView;
    this.ticketsLocationTextView = ticketsLocationTextView;
    this.ticketsMonthYearTextView = ticketsMonthYearTextView;
    this.ticketsTitleTextView = ticketsTitleTextView;
    this.ticketsTypeOfConcertTextView = ticketsTypeOfConcertTextView;
    this.viewVenueButton = viewVenueButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGigAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGigAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and the attach is done by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gig_agents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws when the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGigAgentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run in the order below. If two views are missing, only the earlier one is named
    // in the exception, for example email_info_button ahead of view_venue_button.
    missingId: {
      id = R.id.dummy_text_view;
      TextView dummyTextView = ViewBindings.findChildViewById(rootView, id);
      if (dummyTextView == null) {
        break missingId;
      }

      id = R.id.email_info_button;
      AppCompatButton emailInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (emailInfoButton == null) {
        break missingId;
      }

      id = R.id.recycler_view_gig_agent;
      RecyclerView recyclerViewGigAgent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGigAgent == null) {
        break missingId;
      }

      id = R.id.relativeLayout10;
      // The view with id relativeLayout10 must be a LinearLayout or a subclass of it in the
      // layout. Otherwise this assignment from the generic lookup throws ClassCastException.
      LinearLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = R.id.relativeLayout13;
      LinearLayout relativeLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout13 == null) {
        break missingId;
      }

      id = R.id.tickets_city_text_view;
      TextView ticketsCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCityTextView == null) {
        break missingId;
      }

      id = R.id.tickets_country_text_view;
      TextView ticketsCountryTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCountryTextView == null) {
        break missingId;
      }

      id = R.id.tickets_day_number_text_view;
      TextView ticketsDayNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDayNumberTextView == null) {
        break missingId;
      }

      id = R.id.tickets_day_text_view;
      TextView ticketsDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDayTextView == null) {
        break missingId;
      }

      id = R.id.tickets_location_text_view;
      TextView ticketsLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLocationTextView == null) {
        break missingId;
      }

      id = R.id.tickets_month_year_text_view;
      TextView ticketsMonthYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsMonthYearTextView == null) {
        break missingId;
      }

      id = R.id.tickets_title_text_view;
      TextView ticketsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleTextView == null) {
        break missingId;
      }

      id = R.id.tickets_type_of_concert_text_view;
      TextView ticketsTypeOfConcertTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTypeOfConcertTextView == null) {
        break missingId;
      }

      id = R.id.view_venue_button;
      AppCompatButton viewVenueButton = ViewBindings.findChildViewById(rootView, id);
      if (viewVenueButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. The eight tickets views are all
      // TextView, so swapping two of them would compile and bind the wrong text.
      return new FragmentGigAgentsBinding((RelativeLayout) rootView, dummyTextView, emailInfoButton,
          recyclerViewGigAgent, relativeLayout10, relativeLayout13, ticketsCityTextView,
          ticketsCountryTextView, ticketsDayNumberTextView, ticketsDayTextView,
          ticketsLocationTextView, ticketsMonthYearTextView, ticketsTitleTextView,
          ticketsTypeOfConcertTextView, viewVenueButton);
    }
    // After a failed lookup, id still holds that lookup's id, and getResourceName turns it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
