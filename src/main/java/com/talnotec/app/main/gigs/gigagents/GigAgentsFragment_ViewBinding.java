/*
 * Connects GigAgentsFragment's annotated fields to the views in its inflated layout, looking each
 * one up by id and casting it to the declared type. The constructor also attaches click listeners
 * that call the fragment's two click methods. unbind reverses all of this, clearing the fields and
 * removing those listeners. Each description string passed in names the field or method, and the
 * lookup helpers use it to report a view that is missing or has the wrong type.
 */
package com.talnotec.app.main.gigs.gigagents;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnotec.app.R;

public class GigAgentsFragment_ViewBinding implements Unbinder {
  private GigAgentsFragment target;

  /**
   * This holds the email button so that unbind can later detach its click listener.
   */
  private View view2131362071;

  /**
   * This holds the venue button so that unbind can later detach its click listener.
   */
  private View view2131362732;

  @UiThread
  public GigAgentsFragment_ViewBinding(final GigAgentsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or holds a view of
    // another type, so the layout and these fields must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_gig_agent, "field 'recyclerView'", RecyclerView.class);
    target.ticketDayTextView = Utils.findRequiredViewAsType(source, R.id.tickets_day_text_view, "field 'ticketDayTextView'", TextView.class);
    target.ticketDayNumberTextView = Utils.findRequiredViewAsType(source, R.id.tickets_day_number_text_view, "field 'ticketDayNumberTextView'", TextView.class);
    target.ticketMonthYearTextView = Utils.findRequiredViewAsType(source, R.id.tickets_month_year_text_view, "field 'ticketMonthYearTextView'", TextView.class);
    target.ticketCityTextView = Utils.findRequiredViewAsType(source, R.id.tickets_city_text_view, "field 'ticketCityTextView'", TextView.class);
    target.ticketCountryTextView = Utils.findRequiredViewAsType(source, R.id.tickets_country_text_view, "field 'ticketCountryTextView'", TextView.class);
    target.ticketTitleTextView = Utils.findRequiredViewAsType(source, R.id.tickets_title_text_view, "field 'ticketTitleTextView'", TextView.class);
    target.ticketVenueTextView = Utils.findRequiredViewAsType(source, R.id.tickets_location_text_view, "field 'ticketVenueTextView'", TextView.class);
    target.ticketTypeOfConcertTextView = Utils.findRequiredViewAsType(source, R.id.tickets_type_of_concert_text_view, "field 'ticketTypeOfConcertTextView'", TextView.class);
    target.ticketStateBackground = Utils.findRequiredViewAsType(source, R.id.tickets_state_background_layout, "field 'ticketStateBackground'", LinearLayout.class);
    target.ticketStateTitle = Utils.findRequiredViewAsType(source, R.id.tickets_state_title, "field 'ticketStateTitle'", TextView.class);
    // The email button needs a plain lookup followed by a cast, because the same view is kept both
    // as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.email_info_button, "field 'emailMeThisInfoButtonImageView' and method 'setEmailMeThisInfoButtonOnClickListener'");
    target.emailMeThisInfoButtonImageView = Utils.castView(view, R.id.email_info_button, "field 'emailMeThisInfoButtonImageView'", Button.class);
    view2131362071 = view;
    // ButterKnife's DebouncingOnClickListener ignores a quick repeat tap, so a double tap does not
    // send two emails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEmailMeThisInfoButtonOnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_venue_button, "field 'viewVenueButtonImageView' and method 'setViewVenueButtonImageView'");
    target.viewVenueButtonImageView = Utils.castView(view, R.id.view_venue_button, "field 'viewVenueButtonImageView'", Button.class);
    view2131362732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewVenueButtonImageView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GigAgentsFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views from a destroyed layout.
    target.recyclerView = null;
    target.ticketDayTextView = null;
    target.ticketDayNumberTextView = null;
    target.ticketMonthYearTextView = null;
    target.ticketCityTextView = null;
    target.ticketCountryTextView = null;
    target.ticketTitleTextView = null;
    target.ticketVenueTextView = null;
    target.ticketTypeOfConcertTextView = null;
    target.ticketStateBackground = null;
    target.ticketStateTitle = null;
    target.emailMeThisInfoButtonImageView = null;
    target.viewVenueButtonImageView = null;

    // The listeners capture target, so removing them keeps the old views from holding the
    // fragment.
    view2131362071.setOnClickListener(null);
    view2131362071 = null;
    view2131362732.setOnClickListener(null);
    view2131362732 = null;
  }
}
