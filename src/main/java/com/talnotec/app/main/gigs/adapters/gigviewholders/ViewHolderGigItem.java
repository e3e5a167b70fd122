/*
 * Holds the eleven views of one ticket cell so the adapter can fill them on each bind without
 * looking them up again. The constructor calls ButterKnife.bind, which assigns every @BindView
 * field from the inflated item view using the ID in its annotation. Each getter just returns its
 * field. The fields are package-private so the binding class in the same package can assign and
 * clear them directly.
 */
package com.talnotec.app.main.gigs.adapters.gigviewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotec.app.R;

public class ViewHolderGigItem extends RecyclerView.ViewHolder {
    @BindView(R.id.tickets_day_text_view) TextView ticketDayTextView;
    @BindView(R.id.tickets_day_number_text_view) TextView ticketDayNumberTextView;
    @BindView(R.id.tickets_month_year_text_view) TextView ticketMonthYearTextView;
    @BindView(R.id.tickets_city_text_view) TextView ticketCityTextView;
    @BindView(R.id.tickets_country_text_view) TextView ticketCountryTextView;
    @BindView(R.id.tickets_title_text_view) TextView ticketTitleTextView;
    @BindView(R.id.tickets_location_text_view) TextView ticketLocationTextView;
    @BindView(R.id.tickets_type_of_concert_text_view) TextView ticketTypeOfConcertTextView;
    @BindView(R.id.tickets_state_background_layout) LinearLayout ticketStateBackground;
    @BindView(R.id.tickets_state_title) TextView ticketsStateTitle;
    @BindView(R.id.ticket_item_layout) LinearLayout ticketItemLayout;

    public ViewHolderGigItem(View itemView) {
        super(itemView);
        // After this call every field refers to a view of the cell. Because the bindings are
        // required, a layout that lacks any of these IDs throws here rather than at first use.
        ButterKnife.bind(this, itemView);
    }

    public LinearLayout getTicketItemLayout() {
        return ticketItemLayout;
    }

    public TextView getTicketDayTextView() {
        return ticketDayTextView;
    }

    public TextView getTicketDayNumberTextView() {
        return ticketDayNumberTextView;
    }

    public TextView getTicketMonthYearTextView() {
        return ticketMonthYearTextView;
    }

    public TextView getTicketCityTextView() {
        return ticketCityTextView;
    }

    public TextView getTicketCountryTextView() {
        return ticketCountryTextView;
    }

    public TextView getTicketLocationTextView() {
        return ticketLocationTextView;
    }

    public TextView getTicketTitleTextView() {
        return ticketTitleTextView;
    }

    public TextView getTicketTypeOfConcertTextView() {
        return ticketTypeOfConcertTextView;
    }

    public LinearLayout getTicketStateBackground() {
        return ticketStateBackground;
    }

    public TextView getTicketsStateTitle() {
        return ticketsStateTitle;
    }
}
