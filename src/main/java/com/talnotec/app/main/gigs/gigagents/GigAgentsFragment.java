/*
 * Shows one gig's ticket details and the list of agents that sell its tickets, and lets the user
 * email the info or open the venue in a maps app. The gig arrives as a serializable "ticket"
 * argument read in onCreate. onCreateView binds the views, builds the agent list, and then fills
 * every view through setGigItem, setGigData and setUpTicketStateContainer, in that order. The
 * presenter handles the email request and reports back through onEmailSentSuccess or
 * onEmailSentError.
 */
package com.talnotec.app.main.gigs.gigagents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.R;
import com.talnotec.app.data.models.response.gigs.GigAgentResponse;
import com.talnotec.app.data.models.response.gigs.GigItemResponse;
import com.talnotec.app.data.models.response.gigs.GigVenue;
import com.talnotec.app.main.gigs.adapters.GigAgentsRecyclerViewAdapter;
import com.talnotec.app.utility.ChromeCustomTabHelperKt;
import com.talnotec.app.utility.CollectionUtils;
import com.talnotec.app.utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class GigAgentsFragment extends Fragment implements GigAgentsView {

    public static final String GIGS_FRAGMENT_TAG = "gigsAgents";

    @BindView(R.id.recycler_view_gig_agent) RecyclerView recyclerView;

    @BindView(R.id.tickets_day_text_view) TextView ticketDayTextView;

    @BindView(R.id.tickets_day_number_text_view) TextView ticketDayNumberTextView;

    @BindView(R.id.tickets_month_year_text_view) TextView ticketMonthYearTextView;

    @BindView(R.id.tickets_city_text_view) TextView ticketCityTextView;

    @BindView(R.id.tickets_country_text_view) TextView ticketCountryTextView;

    @BindView(R.id.tickets_title_text_view) TextView ticketTitleTextView;

    @BindView(R.id.tickets_location_text_view) TextView ticketVenueTextView;

    @BindView(R.id.tickets_type_of_concert_text_view) TextView ticketTypeOfConcertTextView;

    @BindView(R.id.tickets_state_background_layout) LinearLayout ticketStateBackground;

    @BindView(R.id.tickets_state_title) TextView ticketStateTitle;

    @BindView(R.id.email_info_button) Button emailMeThisInfoButtonImageView;

    @BindView(R.id.view_venue_button) Button viewVenueButtonImageView;

    private GigAgentsRecyclerViewAdapter gigAgentsRecyclerViewAdapter;

    private List<GigAgentResponse> onSaleUrls;
    private List<GigAgentResponse> presaleUrls;
    private GigItemResponse mGigItemResponse;
    private GigVenue gigVenue;
    private String city;

    private GigAgentsPresenter mGigAgentsPresenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGigAgentsPresenter = new GigAgentsPresenterImpl(this);
        // The arguments Bundle must exist and hold a GigItemResponse under "ticket". Otherwise
        // this throws before any view is built.
        mGigItemResponse = (GigItemResponse) getArguments().getSerializable("ticket");
        // This empty list is only a placeholder, because setGigItem replaces it with the gig's
        // on-sale list before anything reads it.
        onSaleUrls = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gig_agents, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Tapping an agent row opens that row's URL in a Chrome custom tab, with an empty string
        // as the second argument. Because the adapter is rebuilt on each onCreateView, a recreated
        // view starts from an empty list instead of adding the same agents twice.
        gigAgentsRecyclerViewAdapter = new GigAgentsRecyclerViewAdapter(new ArrayList<>(), url -> ChromeCustomTabHelperKt.presentChrome(this, "", url));

        recyclerView.setAdapter(gigAgentsRecyclerViewAdapter);

        // This must run after the adapter is assigned, because setGigData ends by calling addAll
        // on it.
        setGigItem(mGigItemResponse);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The email button is re-enabled here as well as in both email callbacks, so it is enabled
        // again whenever the fragment pauses.
        mGigAgentsPresenter.unSubscribe();
        emailMeThisInfoButtonImageView.setEnabled(true);
    }

    @OnClick(R.id.email_info_button)
    public void setEmailMeThisInfoButtonOnClickListener() {
        mGigAgentsPresenter.sendEmail(mGigItemResponse.getId());
        // The button stays disabled until onEmailSentSuccess or onEmailSentError runs, which
        // blocks repeat sends while a request is pending.
        emailMeThisInfoButtonImageView.setEnabled(false);
    }

    @OnClick(R.id.view_venue_button)
    public void setViewVenueButtonImageView() {
        // city and gigVenue are the values stored by setGigItem. For example, locality "Berlin"
        // and search "Arena" produce the query "geo:0,0?q=Berlin+Arena".
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + city + "+" + gigVenue.getSearch());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        mapIntent.setData(gmmIntentUri);
        // The intent starts only if some installed app can handle a geo URI. Otherwise the tap
        // does nothing.
        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

    private void setGigItem(GigItemResponse gigItem) {

        // The adapter is built on its own empty list in onCreateView and gets the real rows
        // through addAll in setGigData.
        onSaleUrls = gigItem.getOnsaleUrls();
        presaleUrls = gigItem.getPresaleUrls();

        // getLocality is called on gigVenue on the next line, so the gig must carry a venue for
        // this screen to load.
        gigVenue = gigItem.getGigVenue();

        city = gigVenue.getLocality();
        String country = gigVenue.getCountry();

        String type = gigItem.getName();
        String gigTitle = gigItem.getTitle();
        long gigDate = gigItem.getDateTs();

        boolean isSoldOut = gigItem.getSoldOut();
        boolean isCanceled = gigItem.getCancelled();

        // Only the on-sale agents are passed as list rows. The presale URLs, kept in a field, only
        // affect the state badge.
        setGigData(gigVenue, city, country, gigDate, type, gigTitle, isSoldOut, isCanceled, onSaleUrls);
    }

    private void setGigData(GigVenue gigVenue, String city, String country, long gigDate, String type, String gigTitle, boolean isSoldOut, boolean isCanceled, List<GigAgentResponse> agents) {

        // The timestamp is in seconds, and 0 means no date, which leaves the three date views
        // unchanged. For example, 1700000000 becomes 1700000000000 ms.
        if (gigDate != 0) {
            long date = gigDate * 1000L;
            String dayName = DateUtils.dayOfWeek(date);
            this.ticketDayTextView.setText(dayName);

            String dayNumber = DateUtils.dayOfMonth(date);
            this.ticketDayNumberTextView.setText(dayNumber);

            String monthYear = DateUtils.monthYear(date);
            this.ticketMonthYearTextView.setText(monthYear);
        }

        if (city != null) {
            this.ticketCityTextView.setText(city);
        }

        if (country != null) {
            // A country of "France" is shown as "(France)".
            this.ticketCountryTextView.setText("(" + country + ")");
        }

        if (gigVenue != null) {
            this.ticketVenueTextView.setText(gigVenue.getName());
        }

        if (type != null) {
            this.ticketTypeOfConcertTextView.setText(type);
        }

        if (gigTitle != null) {
            this.ticketTitleTextView.setText(gigTitle);
        }

        // This reads the presaleUrls, onSaleUrls and mGigItemResponse fields rather than
        // parameters, so those fields must already be set, as setGigItem does.
        setUpTicketStateContainer(isSoldOut, isCanceled);

        gigAgentsRecyclerViewAdapter.addAll(agents);
    }

    private void setUpTicketStateContainer(boolean isSoldOut, boolean isCanceled) {
        // Green is kept for the two on-sale branches, which change only the text.
        @ColorRes int backgroundColor = R.color.greenColor;

        // The branches are checked in priority order and the first match wins: sold out, canceled,
        // presale URLs, presale date, on-sale URLs, on-sale date, then blank on white. For
        // example, a sold-out gig that also has presale URLs shows the red sold-out label.
        if (isSoldOut) {
            ticketStateTitle.setText(R.string.sold_out);
            backgroundColor = R.color.redColor;
        } else if (isCanceled) {
            ticketStateTitle.setText(R.string.ticket_canceled);
            backgroundColor = R.color.grayColor;
        } else if (!CollectionUtils.isEmpty(presaleUrls)) { //presale need be before sale very important!!!
            ticketStateTitle.setText(R.string.ticket_presale);
            backgroundColor = R.color.orangeColor;
        } else if (mGigItemResponse.hasPresaleDate()) {
            // The presale timestamp is in seconds, so it is scaled to milliseconds and the
            // month-day text is upper-cased for the badge.
            String presaleDate = DateUtils.monthDay(mGigItemResponse.getPresaleDate() * 1000L).toUpperCase();
            ticketStateTitle.setText(presaleDate);
            backgroundColor = R.color.orangeColor;
        } else if (!CollectionUtils.isEmpty(onSaleUrls)) {
            ticketStateTitle.setText(R.string.ticket_onsale);
        } else if (mGigItemResponse.hasOnSaleDate()) {
            String onSaleDate = DateUtils.monthDay(mGigItemResponse.getOnsaleDate() * 1000L).toUpperCase();
            ticketStateTitle.setText(onSaleDate);
        } else {
            ticketStateTitle.setText("");
            backgroundColor = R.color.white;
        }

        // The color resource is resolved through the application instance, not the fragment's
        // context.
        ticketStateBackground.setBackgroundColor(ContextCompat.getColor(TalnoTecApp.getInstance(), backgroundColor));
    }

    @Override
    public void onEmailSentSuccess() {
        Toast.makeText(getActivity(), "Email sent!", Toast.LENGTH_SHORT).show();
        emailMeThisInfoButtonImageView.setEnabled(true);
    }

    @Override
    public void onEmailSentError() {
        // On failure the button is only re-enabled, with no message to the user.
        emailMeThisInfoButtonImageView.setEnabled(true);
    }

}
