/*
 * Drives TicketsActivity under Robolectric against the backend state. It checks that gigs are
 * listed and that the country filter dialog narrows them, that a failed gigs request shows an
 * error dialog and hides the spinner, and that a gig's details link to its agents' sites and to
 * its venue in a maps app. It also checks that emailing the details is recorded, and that the
 * email button is disabled during the request and comes back after a failure. openGigs must run
 * before gigs(), openGig or row on the gigs list, because those helpers read the shared activity
 * field it sets.
 */
package com.talnotec.app.main.gigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GigsTest extends AppTestBase {

    /**
     * Set by openGigs or directly by the failure test; gigs() reads it, so it is null until one of
     * them has run.
     */
    private TicketsActivity activity;

    private void openGigs() {
        signIn("fan@streamapp.example", "fan-pass");
        activity = Robolectric.buildActivity(TicketsActivity.class, new Intent()).setup().get();
        // Tests count and click rows right after this, so the adapter must already hold items; the
        // condition checks the adapter count, not what has been laid out.
        waitUntil("the gigs to be listed", () -> gigs().getAdapter().getItemCount() > 0);
        settle();
    }

    private RecyclerView gigs() {
        return activity.findViewById(R.id.tickets_recycler_view);
    }

    /**
     * Rows exist only once the list is measured and laid out, so this forces a 1080 by 20000
     * layout first; without it findViewHolderForAdapterPosition returns null and the itemView
     * access throws. The 20000 height leaves room for every row of these short lists.
     */
    private static View row(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position, viewId)).getText().toString();
    }

    private void openGig(int position) {
        // Clicks the row's whole item layout, which opens that gig's details in the same activity.
        row(gigs(), position, R.id.ticket_item_layout).performClick();
        settle();
    }

    @Test
    public void gigsAreListedAndFilteredByOneCountry() {
        openGigs();
        // The test relies on exactly two gigs in two different countries: the filter dialog offers
        // two countries, and Portugal keeps one gig.
        assertEquals(2, gigs().getAdapter().getItemCount());

        activity.findViewById(R.id.tickets_filter_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView countries = dialog.findViewById(R.id.countries_list_view);
        assertEquals(2, countries.getAdapter().getCount());
        // Applying with nothing selected is refused: a toast, the dialog stays open and the list
        // keeps both gigs.
        dialog.findViewById(R.id.apply_button_text_view).performClick();
        assertEquals("Please select a filter", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(2, gigs().getAdapter().getItemCount());
        settle();
        // The test does not fix the order of the countries, so it finds Portugal's index: 0 if
        // item 0 is "Portugal", otherwise 1, which only works with exactly two entries.
        int portugal = "Portugal".equals(countries.getAdapter().getItem(0)) ? 0 : 1;
        View item = countries.getAdapter().getView(portugal, null, countries);
        countries.performItemClick(item, portugal, portugal);
        // scrolled away and back, the selected row is rebuilt in its selected colour
        int selected = ((TextView) item.findViewById(R.id.filter_country_text_view)).getCurrentTextColor();
        assertNotEquals(Color.WHITE, selected);
        // Passing the Portugal row as convertView for the other country recycles it, as scrolling
        // would; Portugal is then rebuilt from scratch, and its colour must still match the
        // selected one.
        countries.getAdapter().getView(1 - portugal, item, countries);
        View rebuilt = countries.getAdapter().getView(portugal, null, countries);
        assertEquals(selected, ((TextView) rebuilt.findViewById(R.id.filter_country_text_view)).getCurrentTextColor());
        dialog.findViewById(R.id.apply_button_text_view).performClick();
        settle();
        assertFalse(dialog.isShowing());

        // Once Portugal is applied, one gig is left and its country shows in parentheses.
        assertEquals(1, gigs().getAdapter().getItemCount());
        assertEquals("(Portugal)", text(gigs(), 0, R.id.tickets_country_text_view));

        // "show all" brings back every gig
        activity.findViewById(R.id.tickets_show_all_layout).performClick();
        waitUntil("all gigs again", () -> gigs().getAdapter().getItemCount() == 2);
    }

    @Test
    public void aFailedGigsRequestShowsTheErrorAndStopsTheSpinner() {
        signIn("fan@streamapp.example", "fan-pass");
        // With dateTs removed from the first gig, the test expects the request to end in the error
        // dialog rather than a list.
        backend.state().gigs.get(0).remove("dateTs");
        activity = Robolectric.buildActivity(TicketsActivity.class, new Intent()).setup().get();
        // Both checks are needed: the latest dialog must exist and also be the error dialog,
        // identified by its error_message view.
        waitUntil("the error to be shown", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.error_message) != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.something_went_wrong),
                ((TextView) error.findViewById(R.id.error_title)).getText().toString());
        assertTrue(((TextView) error.findViewById(R.id.error_message)).getText().toString().startsWith("Please try again later"));
        // After the failure the spinner is hidden and no gigs are listed.
        assertEquals(View.GONE, activity.findViewById(R.id.gigs_progress).getVisibility());
        assertEquals(0, gigs().getAdapter().getItemCount());
    }

    @Test
    public void aGigListsItsAgentsWhoseSitesOpenAndItsVenueOpensInMaps() {
        openGigs();
        openGig(0);
        RecyclerView agents = activity.findViewById(R.id.recycler_view_gig_agent);
        // Picks the gig with the smallest dateTs; since openGig(0) opened position 0, the list is
        // expected to be earliest first. With dateTs 100 and 200, the gig at 100 is the one shown.
        JsonObject first = backend.state().gigs.stream()
                .min((a, b) -> Long.compare(a.get("dateTs").getAsLong(), b.get("dateTs").getAsLong())).get();
        assertEquals(first.getAsJsonArray("onsaleUrls").size(), agents.getAdapter().getItemCount());
        assertEquals(first.get("title").getAsString(),
                ((TextView) activity.findViewById(R.id.tickets_title_text_view)).getText().toString());

        row(agents, 0, R.id.ticket_agent_buy_button).performClick();
        settle();
        // The buy button of agent row 0 must start an activity whose data is the first onsaleUrls
        // entry's url.
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(first.getAsJsonArray("onsaleUrls").get(0).getAsJsonObject().get("url").getAsString(),
                site.getDataString());

        // the venue opens in a maps app
        ComponentName maps = new ComponentName("maps.example", "maps.example.Map");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geoLinks = new IntentFilter(Intent.ACTION_VIEW);
        geoLinks.addCategory(Intent.CATEGORY_DEFAULT);
        geoLinks.addDataScheme("geo");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, geoLinks);
        activity.findViewById(R.id.view_venue_button).performClick();
        settle();
        JsonObject venue = first.getAsJsonObject("venue");
        // The expected link joins locality and search with "+": locality "A" and search "B" give
        // geo:0,0?q=A+B.
        assertEquals("geo:0,0?q=" + venue.get("locality").getAsString() + "+" + venue.get("search").getAsString(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theGigsDetailsAreEmailedAndAFailedRequestLetsTheUserTryAgain() {
        openGigs();
        openGig(0);
        View email = activity.findViewById(R.id.email_info_button);
        email.performClick();
        // A sent email is recorded in gigEmailsSent under the signed-in user's email.
        waitUntil("the email to be recorded", () -> backend.state().gigEmailsSent.containsKey("fan@streamapp.example"));
        settle();
        assertEquals("Email sent!", ShadowToast.getTextOfLatestToast());
        assertTrue(email.isEnabled());

        // the gig is gone on the server: no confirmation, and the button can be pressed again
        ShadowToast.reset();
        // With no gigs left on the server, the second request fails: the button is disabled while
        // it runs, enabled again afterwards, no toast appears, and the record still holds only the
        // first email.
        backend.state().gigs.clear();
        email.performClick();
        assertFalse(email.isEnabled());
        waitUntil("the button to come back", email::isEnabled);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.state().gigEmailsSent.get("fan@streamapp.example").size());
    }
}
