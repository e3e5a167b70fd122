/*
 * Binds the item_ticket_cell layout, a LinearLayout root whose text views carry a ticket's title,
 * concert type, location, city, country, day, day number and month-year. It also holds a nested
 * LinearLayout and a text view named dummyTextView. The inflate overloads build the tree and pass
 * its root to bind, which resolves ten children by id in a fixed order and aborts with a
 * NullPointerException naming the first missing one. ticketItemLayout is the root itself rather
 * than a child, so it and getRoot return the same object.
 */
package com.talnotec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnotec.app.R;

public final class ItemTicketCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dummyTextView;

  /**
   * Looked up as R.id.relativeLayout13 but typed as a LinearLayout, so that id must refer to a
   * LinearLayout in the layout; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayout13;

  @NonNull
  public final LinearLayout ticketItemLayout;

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

  /**
   * Private so instances come only from bind, after every view has been confirmed non-null.
   */
  private ItemTicketCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dummyTextView, @NonNull LinearLayout relativeLayout13,
      @NonNull LinearLayout ticketItemLayout, @NonNull TextView ticketsCityTextView,
      @NonNull TextView ticketsCountryTextView, @NonNull TextView ticketsDayNumberTextView,
      @NonNull TextView ticketsDayTextView, @NonNull TextView ticketsLocationTextView,
      @NonNull TextView ticketsMonthYearTextView, @NonNull TextView ticketsTitleTextView,
      @NonNull TextView ticketsTypeOfConcertTextView) {
    this.rootView = rootView;
    this.dummyTextView = dummyTextView;
    this.relativeLayout13 = relativeLayout13;
    this.ticketItemLayout = ticketItemLayout;
    this.ticketsCityTextView = ticketsCityTextView;
    this.ticketsCountryTextView = ticketsCountryTextView;
    this.ticketsDayNumberTextView = ticketsDayNumberTextView;
    this.ticketsDayTextView = ticketsDayTextView;
    this.ticketsLocationTextView = ticketsLocationTextView;
    this.ticketsMonthYearTextView = ticketsMonthYearTextView;
    this.ticketsTitleTextView = ticketsTitleTextView;
    this.ticketsTypeOfConcertTextView = ticketsTypeOfConcertTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root that bind needs; with true it would return
    // parent. The parent still supplies layout params, and the addView branch needs it non-null.
    View root = inflater.inflate(R.layout.item_ticket_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup records its id before searching, so a break leaves id on the missing view. E.g.
    // if tickets_day_text_view is absent, the five earlier lookups and the root cast succeeded,
    // and the four later ids are never searched.
    missingId: {
      id = R.id.dummy_text_view;
      TextView dummyTextView = ViewBindings.findChildViewById(rootView, id);
      if (dummyTextView == null) {
        break missingId;
      }

      id = R.id.relativeLayout13;
      LinearLayout relativeLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout13 == null) {
        break missingId;
      }

      // Cast rather than searched, so it cannot be missing; a root of another type throws
      // ClassCastException here, after dummy_text_view and relativeLayout13 were found.
      LinearLayout ticketItemLayout = (LinearLayout) rootView;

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

      return new ItemTicketCellBinding((LinearLayout) rootView, dummyTextView, relativeLayout13,
          ticketItemLayout, ticketsCityTextView, ticketsCountryTextView, ticketsDayNumberTextView,
          ticketsDayTextView, ticketsLocationTextView, ticketsMonthYearTextView,
          ticketsTitleTextView, ticketsTypeOfConcertTextView);
    }
    // Reached only by a break; getResourceName turns id into its qualified name for the message
    // and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
