/*
 * Shows the gig list, lets the user narrow it to one venue country, and opens a gig's agents
 * screen when a gig is tapped. A presenter created in onCreate fetches gigs and calls back through
 * the GigsView methods. Each successful response is appended to the adapter and stored in
 * gigItemsResponseList, and it adds any new countries to allGigsFilterList. Country filtering
 * happens locally over the last loaded list, while "show all", swipe refresh without a country,
 * and network recovery ask the presenter again. An asset id received before the data arrives is
 * kept and matched once a non-empty response has been processed.
 */
package com.talnotec.app.main.gigs.gigs

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnotec.app.R
import com.talnotec.app.common.BaseFragment
import com.talnotec.app.data.models.response.gigs.GetGigsResponse
import com.talnotec.app.data.models.response.gigs.GigItemResponse
import com.talnotec.app.databinding.FragmentGigsBinding
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.main.IOnFocusListenable
import com.talnotec.app.main.gigs.GigFilterAlertDialog
import com.talnotec.app.main.gigs.adapters.GigFilterListViewAdapter
import com.talnotec.app.main.gigs.adapters.GigsRecyclerViewAdapter
import com.talnotec.app.main.gigs.gigagents.GigAgentsFragment
import com.talnotec.app.utility.Utils

class GigsFragment :
    BaseFragment(),
    GigsRecyclerViewAdapter.TicketItemOnClickListenerInterface,
    GigsView,
    IOnFocusListenable {
    // region  View Vars------------------------------------------------

    private lateinit var binding: FragmentGigsBinding

    // endregion View Vars------------------------------------------------

    // region Data Vars--------------------------------------------------

    private var gigsRecyclerViewAdapter: GigsRecyclerViewAdapter? = null
    /**
     * Pending gig id: set by the first handleAssetId call and cleared once it has been matched
     * against loaded gigs.
     */
    protected var assetId: String? = null
    /**
     * Starts as an empty list in onCreate, so the non-null assertions further down hold. Each
     * response then replaces it with a new list.
     */
    private var gigItemsResponseList: List<GigItemResponse>? = null
    private val gigItemsFilteredList = arrayListOf<GigItemResponse>()
    /**
     * Distinct venue countries in first-seen order. This list is only ever appended to, so
     * countries from earlier responses stay available in the filter dialog.
     */
    private val allGigsFilterList: MutableList<String> = arrayListOf()
    /**
     * Country chosen in the filter dialog. While it is set, a refresh re-filters the loaded list
     * instead of fetching again.
     */
    private var selectedCountry: String? = null

    // endregion Data Vars--------------------------------------------------

    // region dependencies--------------------------------------------------

    private var mGigsPresenter: GigsPresenter? = null

    // endregion dependencies--------------------------------------------------

    // region Override Methods--------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter and adapter are built before any view exists, so callbacks and adapter
        // updates can refer to them later.
        mGigsPresenter = GigsPresenterImpl(this)
        gigItemsResponseList = mutableListOf()
        gigsRecyclerViewAdapter = GigsRecyclerViewAdapter(gigItemsResponseList, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGigsBinding.inflate(inflater, container, false)

        val layoutManager = LinearLayoutManager(activity)
        binding.ticketsRecyclerView.layoutManager = layoutManager

        // The "show all" icon starts tinted with the theme's primary colour to mark it as the
        // active mode.
        val drawable = Utils.wrapDrawable(context, R.drawable.show_blue)
        binding.ticketsShowAllTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        Utils.applyTintColor(drawable, Utils.themeAttributeToColor(R.attr.colorPrimary, context))

        setSwipeRefreshLayoutAction()

        setFragmentHeaderOnTouchListener()

        binding.ticketsRecyclerView.adapter = gigsRecyclerViewAdapter

        // MULTIPLY blends the theme's primary colour into the spinner's indeterminate drawable.
        binding.gigsProgress.indeterminateDrawable.setColorFilter(
            Utils.themeAttributeToColor(R.attr.colorPrimary, context),
            PorterDuff.Mode.MULTIPLY,
        )
        setUpListeners()
        return binding.root
    }

    private fun setUpListeners() {
        // Resets to the unfiltered state: highlights "show all", restores the plain filter icon,
        // empties the adapter, and fetches every gig again. The adapter must be cleared first
        // because new responses are appended to it.
        binding.ticketsShowAllLayout.setOnClickListener {
            val drawable = Utils.wrapDrawable(context, R.drawable.show_blue)
            binding.ticketsShowAllTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            Utils.applyTintColor(drawable, Utils.themeAttributeToColor(R.attr.colorPrimary, context))
            binding.ticketsFilterTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.filter, 0, 0)
            gigsRecyclerViewAdapter?.clearList()
            gigItemsFilteredList.clear()
            mGigsPresenter?.requestGigs("")
            selectedCountry = null
        }

        binding.ticketsFilterLayout.setOnClickListener {
            // The "show all" icon is dimmed as soon as the dialog opens, even if no country is
            // picked.
            binding.ticketsShowAllTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.show, 0, 0)
            GigFilterAlertDialog(activity, { filter ->
                setFilter(filter)
                // The country is stored only after setFilter has run, so later refreshes repeat
                // the same filter.
                selectedCountry = filter
            }, allGigsFilterList).showDialog()
        }

        binding.gigFilterCloseButton.setOnClickListener {
            binding.filterLayout.visibility = View.GONE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial fetch once the view exists; results arrive in onRequestGigsCompleted.
        mGigsPresenter?.requestGigs("")
    }

    override fun onPause() {
        super.onPause()
        // Stops the presenter's pending work when the fragment is paused.
        mGigsPresenter?.unSubscribe()
    }

    /**
     * Works in two phases. When no id is pending, the argument is stored. When an id is pending,
     * for example when processGigsResponse calls back with the stored id, the loaded gigs are
     * searched for it and the argument is not used. A match opens that gig. No match shows an
     * "invalid gig" error. In either case the pending id is cleared.
     */
    override fun handleAssetId(assetId: String) {
        if (this.assetId != null) {
            var validGigId = false
            for (ticket in gigItemsResponseList!!) {
                if (ticket.id == this.assetId) {
                    validGigId = true
                    onTicketItemClicked(ticket)
                    break
                }
            }
            this.assetId = null
            if (!validGigId) {
                // Fragment.getResources throws when the fragment is not attached. Dialog failures
                // are logged here instead of being allowed to crash.
                try {
                    ErrorDialog.newInstance(activity).displayError(
                        resources.getString(R.string.something_went_wrong),
                        resources.getString(R.string.invalid_gig),
                    )
                } catch (e: Exception) {
                    e.message?.let { Log.e("Error dialog", it) }
                }
            }
        } else {
            this.assetId = assetId
        }
        super.handleAssetId(assetId)
    }

    // endregion Override Methods--------------------------------------------------

    // region Open Methods-------------------------------------------------------------

    override fun onTicketItemClicked(gigItemResponse: GigItemResponse) {
        // GigAgentsFragment reads the tapped gig from the "ticket" argument.
        val bundle = Bundle()
        bundle.putSerializable("ticket", gigItemResponse)

        val gigAgentsFragment = GigAgentsFragment()
        gigAgentsFragment.arguments = bundle

        val fragmentTransaction = parentFragmentManager.beginTransaction()
        // add() rather than replace() keeps this fragment alive underneath. The back stack entry
        // lets Back return to the list.
        fragmentTransaction.add(R.id.fragment_container_2, gigAgentsFragment, "gigAgentsFragment")
        fragmentTransaction.addToBackStack("gigsAgents")
        fragmentTransaction.commit()
    }

    // endregion Open Methods-------------------------------------------------------------

    // region Filter Methods--------------------------------------------------------------------
    private fun setFilter(filter: String) {
        // Rebuilds the filtered list from scratch each time. For example, with gigs in FR, DE and
        // FR, the filter "FR" keeps two and the adapter then shows only those two.
        gigItemsFilteredList.clear()

        val drawable = Utils.wrapDrawable(context, R.drawable.filter_button_selected)
        binding.ticketsFilterTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        Utils.applyTintColor(drawable, Utils.themeAttributeToColor(R.attr.colorPrimary, context))
        for (ticket in gigItemsResponseList!!) {
            // Exact, case-sensitive string match against the venue country.
            if (ticket.gigVenue.country == filter) {
                gigItemsFilteredList.add(ticket)
            }
        }

        gigsRecyclerViewAdapter?.clearList()
        gigsRecyclerViewAdapter?.addAll(gigItemsFilteredList)
        // A full refresh is needed because the adapter's contents were replaced wholesale.
        gigsRecyclerViewAdapter?.notifyDataSetChanged()
    }

    // endregion Filter Methods--------------------------------------------------------------------

    // region Tickets Data Methods---------------------------------------

    private fun processGigsResponse(response: GetGigsResponse) {
        val allGigItemsResponse: MutableList<GigItemResponse> = mutableListOf()

        // An empty response only shows the "no gigs" message. The list, filters and any pending
        // asset id are left as they were.
        if (response.data.isEmpty()) {
            binding.noGigsMessage.visibility = View.VISIBLE
        } else {
            addFilters(response)
            sendFromResponseTheNewGigItems(response, allGigItemsResponse)

            val adapter = GigFilterListViewAdapter(activity?.applicationContext, allGigsFilterList)
            binding.countriesListView.adapter = adapter

            // Called on every non-empty response, so each one registers another scroll listener.
            setGigsListScrollListener()

            binding.noGigsMessage.visibility = View.GONE
            // Resolves a deep-linked gig now that the gig list has been loaded.
            assetId?.let { handleAssetId(it) }
        }
    }

    private fun addFilters(response: GetGigsResponse) {
        for (ticket in response.data) {
            if (!allGigsFilterList.contains(ticket.gigVenue.country)) {
                allGigsFilterList.add(ticket.gigVenue.country)
            }
        }
    }

    private fun sendFromResponseTheNewGigItems(response: GetGigsResponse, newItems: MutableList<GigItemResponse>) {
        // newItems is a new empty list from processGigsResponse, so gigItemsResponseList ends up
        // holding only this response. The adapter, by contrast, appends to whatever it already
        // shows.
        newItems.addAll(response.data)
        gigItemsResponseList = newItems
        gigsRecyclerViewAdapter?.addAll(newItems)
    }
    // endregion  Tickets Data Methods---------------------------------------

    // region swipe view methods --------------------------------------------

    private fun setSwipeRefreshLayoutAction() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is turned off right away. Progress is shown through showLoading and
            // hideLoading instead.
            checkSelectedCountry()

            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun setGigsListScrollListener() {
        binding.ticketsRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Pull-to-refresh is disabled at the bottom of the list and re-enabled at the
                    // top. When both ends are visible, the second check runs last, so refresh
                    // stays enabled.
                    if (isLastTicketDisplayed()) {
                        binding.swipeRefreshLayout.isEnabled = false
                    }

                    if (isFirstTicketDisplayed()) {
                        binding.swipeRefreshLayout.isEnabled = true
                    }
                }
            })
    }

    private fun isFirstTicketDisplayed(): Boolean {
        // Position 0 counts as displayed only if its view holder is currently laid out and its
        // view is shown.
        return if (binding.ticketsRecyclerView.findViewHolderForAdapterPosition(0) != null) {
            binding.ticketsRecyclerView.findViewHolderForAdapterPosition(0)?.itemView?.isShown ?: false
        } else {
            false
        }
    }

    private fun isLastTicketDisplayed(): Boolean {
        // Checks the adapter's last position in the same way as the first-item check.
        return if (binding.ticketsRecyclerView.findViewHolderForAdapterPosition(gigsRecyclerViewAdapter!!.itemCount - 1) != null) {
            binding.ticketsRecyclerView.findViewHolderForAdapterPosition(gigsRecyclerViewAdapter!!.itemCount - 1)?.itemView?.isShown
                ?: false
        } else {
            false
        }
    }

    private fun setFragmentHeaderOnTouchListener() {
        // Touching the header re-enables refresh unless the list is scrolled to its end. Returning
        // false leaves the touch unconsumed so normal handling continues.
        binding.ticketsHeaderLayout.setOnTouchListener { _, _ ->
            if (!isLastTicketDisplayed()) {
                binding.swipeRefreshLayout.isEnabled = true
            }
            false
        }
    }
    // endregion swipe view methods --------------------------------------------

    // region helper methods---------------------------------------------------------------

    private fun checkSelectedCountry() {
        // With a country selected, a refresh only re-filters the loaded gigs and makes no network
        // call. Otherwise it fetches everything.
        selectedCountry?.let {
            setFilter(it)
        } ?: run {
            mGigsPresenter?.requestGigs("")
        }
    }

    // endregion helper methods---------------------------------------------------------------

    // region Gigs View Methods-----------------------------------------

    override fun showLoading() {
        binding.gigsProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.gigsProgress.visibility = View.GONE
    }

    override fun onRequestGigsCompleted(getGigsResponse: GetGigsResponse) {
        processGigsResponse(getGigsResponse)
    }

    override fun onError() {
        try {
            ErrorDialog.newInstance(activity).displayError(resources.getString(R.string.something_went_wrong), null)
        } catch (e: Exception) {
            e.message?.let { Log.e("Error dialog", it) }
        }
    }

    override fun onRequestGigsError(message: String) {
        try {
            ErrorDialog.newInstance(activity).displayError(
                resources.getString(R.string.something_went_wrong),
                message,
            )
        } catch (e: Exception) {
            e.message?.let { Log.e("Error dialog", it) }
        }
        // Loading is hidden after the dialog attempt, even if showing the dialog failed.
        hideLoading()
    }

    override fun onNoNetworkConnection() {
        hideLoading()
    }

    override fun onNetworkAlive() {
        // On reconnect, the view is refreshed the same way as a swipe refresh.
        checkSelectedCountry()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {}

    // endregion Gigs View Methods-----------------------------------------

    companion object {
        private const val TAG = "GigsFragment"
    }
}
