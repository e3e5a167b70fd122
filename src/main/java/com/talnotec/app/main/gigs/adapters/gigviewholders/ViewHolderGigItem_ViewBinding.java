/*
 * Performs the view lookups behind ButterKnife.bind for ViewHolderGigItem. The constructor finds
 * each of the eleven required views in the source view by ID, checks its type and stores it in the
 * matching holder field. unbind reverses this by nulling every field and dropping the target, and
 * it can succeed only once per instance. Each lookup is independent, so the order of the
 * assignments does not affect the result.
 */
package com.talnotec.app.main.gigs.adapters.gigviewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class ViewHolderGigItem_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ViewHolderGigItem target;

  public ViewHolderGigItem_ViewBinding(ViewHolderGigItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class. The quoted field description goes into that error message.
    target.ticketDayTextView = Utils.findRequiredViewAsType(source, R.id.tickets_day_text_view, "field 'ticketDayTextView'", TextView.class);
    target.ticketDayNumberTextView = Utils.findRequiredViewAsType(source, R.id.tickets_day_number_text_view, "field 'ticketDayNumberTextView'", TextView.class);
    target.ticketMonthYearTextView = Utils.findRequiredViewAsType(source, R.id.tickets_month_year_text_view, "field 'ticketMonthYearTextView'", TextView.class);
    target.ticketCityTextView = Utils.findRequiredViewAsType(source, R.id.tickets_city_text_view, "field 'ticketCityTextView'", TextView.class);
    target.ticketCountryTextView = Utils.findRequiredViewAsType(source, R.id.tickets_country_text_view, "field 'ticketCountryTextView'", TextView.class);
    target.ticketTitleTextView = Utils.findRequiredViewAsType(source, R.id.tickets_title_text_view, "field 'ticketTitleTextView'", TextView.class);
    target.ticketLocationTextView = Utils.findRequiredViewAsType(source, R.id.tickets_location_text_view, "field 'ticketLocationTextView'", TextView.class);
    target.ticketTypeOfConcertTextView = Utils.findRequiredViewAsType(source, R.id.tickets_type_of_concert_text_view, "field 'ticketTypeOfConcertTextView'", TextView.class);
    target.ticketStateBackground = Utils.findRequiredViewAsType(source, R.id.tickets_state_background_layout, "field 'ticketStateBackground'", LinearLayout.class);
    target.ticketsStateTitle = Utils.findRequiredViewAsType(source, R.id.tickets_state_title, "field 'ticketsStateTitle'", TextView.class);
    target.ticketItemLayout = Utils.findRequiredViewAsType(source, R.id.ticket_item_layout, "field 'ticketItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the holder's views are nulled through
    // the local.
    ViewHolderGigItem target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference means the holder no longer keeps its views reachable once unbound.
    target.ticketDayTextView = null;
    target.ticketDayNumberTextView = null;
    target.ticketMonthYearTextView = null;
    target.ticketCityTextView = null;
    target.ticketCountryTextView = null;
    target.ticketTitleTextView = null;
    target.ticketLocationTextView = null;
    target.ticketTypeOfConcertTextView = null;
    target.ticketStateBackground = null;
    target.ticketsStateTitle = null;
    target.ticketItemLayout = null;
  }
}
