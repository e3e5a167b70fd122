/*
 * Feeds a list of gig responses into a RecyclerView of ticket cells. It inflates item_ticket_cell
 * for each new holder and fills that holder's ViewHolderGigItem views on every bind. Binding reads
 * the gig and its venue, writes the date, place, title and type text, and picks one status label
 * and colour by a fixed priority. It also attaches a click listener that reports the bound gig to
 * the callback given at construction. The adapter keeps the caller's list by reference and changes
 * it in place in addAll and clearList, calling notifyDataSetChanged after each so the whole list
 * redraws.
 */
package com.talnotec.app.main.gigs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.R;
import com.talnotec.app.data.models.response.gigs.GigAgentResponse;
import com.talnotec.app.data.models.response.gigs.GigItemResponse;
import com.talnotec.app.data.models.response.gigs.GigVenue;
import com.talnotec.app.main.gigs.adapters.gigviewholders.ViewHolderGigItem;
import com.talnotec.app.utility.CollectionUtils;
import com.talnotec.app.utility.DateUtils;

import java.util.List;

public class GigsRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolderGigItem> {
    /**
     * Backing list, stored as the reference passed in, so the in-place changes made by addAll and
     * clearList are seen by whoever else holds that list.
     */
    private List<GigItemResponse> ticketItems;
    private TicketItemOnClickListenerInterface ticketItemOnClickListenerInterface;

    public GigsRecyclerViewAdapter(List<GigItemResponse> ticketItems, TicketItemOnClickListenerInterface ticketItemOnClickListenerInterface) {
        this.ticketItems = ticketItems;
        this.ticketItemOnClickListenerInterface = ticketItemOnClickListenerInterface;
    }

    @Override
    public ViewHolderGigItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the cell itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ticket_cell, parent, false);
        return new ViewHolderGigItem(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderGigItem holder, int position) {
        configureGigItem(holder, position);
    }

    private void configureGigItem(ViewHolderGigItem holder, int position) {
        // Position comes from RecyclerView and indexes straight into the backing list, so it must
        // be below getItemCount.
        GigItemResponse gigItem = ticketItems.get(position);

        GigVenue venue = gigItem.getGigVenue();
        gigItem.getId();
        String country = venue.getCountry();
        String type = gigItem.getName();
        String title = gigItem.getTitle();
        long date = gigItem.getDateTs();
        boolean isSoldOut = gigItem.isSoldOut();
        boolean isCanceled = gigItem.isCancelled();

        List<GigAgentResponse> onSale = gigItem.getOnsaleUrls();
        List<GigAgentResponse> presale = gigItem.getPresaleUrls();

        String venueTitle = venue.getName();
        String locality = venue.getLocality();
        venue.getCountry();
        // A missing or non-numeric coordinate yields NaN instead of aborting the whole bind.
        double lat = parseCoordinate(venue.getLat());
        double lon = parseCoordinate(venue.getLng());
        venue.getSearch();

        TextView dayTextView = holder.getTicketDayTextView();
        TextView dayNumberTextView = holder.getTicketDayNumberTextView();
        TextView monthYearTextView = holder.getTicketMonthYearTextView();
        TextView cityTextView = holder.getTicketCityTextView();
        TextView countryTextView = holder.getTicketCountryTextView();
        TextView titleTextView = holder.getTicketTitleTextView();
        TextView locationTextView = holder.getTicketLocationTextView();
        TextView typeOfConcertTextView = holder.getTicketTypeOfConcertTextView();
        LinearLayout stateBackgroundLayout = holder.getTicketStateBackground();
        TextView statusTextView = holder.getTicketsStateTitle();
        LinearLayout ticketItemLayout = holder.getTicketItemLayout();

        // A timestamp of 0 counts as no date and leaves the three date views as they are.
        if(date != 0){
            // timestamps arrive in seconds, DateUtils expects milliseconds
            long secondsToMillisConverter = 1000;

            // Both operands are long, so the multiply cannot overflow int; for example 1700000000
            // seconds becomes 1700000000000 milliseconds before formatting.
            dayTextView.setText(DateUtils.dayOfWeek(date * secondsToMillisConverter));
            dayNumberTextView.setText(DateUtils.dayOfMonth(date * secondsToMillisConverter));
            monthYearTextView.setText(DateUtils.monthYear(date * secondsToMillisConverter));
        }

        if(locality != null)
            cityTextView.setText(locality);

        if(country != null)
            countryTextView.setText("(" + country + ")");

        if(venueTitle != null)
            locationTextView.setText(venueTitle);

        if(title != null)
            titleTextView.setText(title);

        if(type != null)
            typeOfConcertTextView.setText(type);

        // Status priority is sold out, then cancelled, then any presale agents, then a presale
        // date, then any onsale agents, then an onsale date. A gig that is both sold out and
        // cancelled therefore shows as sold out. The final branch resets the label to empty and
        // the background to white, so a recycled cell loses its previous status.
        if (isSoldOut) {
            statusTextView.setText(R.string.sold_out);
            stateBackgroundLayout.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.redColor));
        } else if (isCanceled) {
            statusTextView.setText(R.string.ticket_canceled);
            stateBackgroundLayout.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.grayColor));
        } else if (!CollectionUtils.isEmpty(presale)) {
            statusTextView.setText(R.string.ticket_presale);
            stateBackgroundLayout.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.orangeColor));
        } else if (gigItem.hasPresaleDate()) {
            stateBackgroundLayout.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.orangeColor));
            statusTextView.setText(DateUtils.monthDay(gigItem.getPresaleDate() * 1000L).toUpperCase());
        } else if (!CollectionUtils.isEmpty(onSale)) {
            statusTextView.setText(R.string.ticket_onsale);
            stateBackgroundLayout.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.greenColor));
        } else if (gigItem.hasOnSaleDate()) {
            stateBackgroundLayout.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.greenColor));
            statusTextView.setText(DateUtils.monthDay(gigItem.getOnsaleDate() * 1000L).toUpperCase());
        } else {
            statusTextView.setText("");
            stateBackgroundLayout.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.white));
        }

        // The listener is set again on every bind, so a tap reports the gig bound now rather than
        // the one a recycled holder showed before.
        setTicketItemOnClickListener(ticketItemLayout, gigItem);
    }

    public void setTicketItemOnClickListener(LinearLayout ticketItemLayout, GigItemResponse gigItem){
        // The lambda captures gigItem, so the callback receives the item from bind time; no lookup
        // by adapter position happens at click time.
        ticketItemLayout.setOnClickListener(v -> ticketItemOnClickListenerInterface.onTicketItemClicked(gigItem));
    }

    /**
     * Trims whitespace before parsing, so " 48.85 " gives 48.85; null or unparseable text gives
     * NaN.
     */
    private static double parseCoordinate(String value) {
        if (value == null)
            return Double.NaN;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public int getItemCount() {
        return ticketItems.size();
    }

    /**
     * The list is cleared only when it is non-empty, then gigItems is appended and the whole list
     * redrawn, so the result holds exactly the new items.
     */
    public void addAll(List<GigItemResponse> gigItems){
        if(ticketItems != null && ticketItems.size() != 0)
            ticketItems.clear();

        ticketItems.addAll(gigItems);
        notifyDataSetChanged();
    }

    /**
     * Callback for taps on a cell, given the gig bound to that cell.
     */
    public interface TicketItemOnClickListenerInterface {
        void onTicketItemClicked(GigItemResponse ticketItem);
    }

    /**
     * Empties the backing list in place and redraws, leaving zero rows.
     */
    public void clearList() {
        ticketItems.clear();
        notifyDataSetChanged();
    }
}
