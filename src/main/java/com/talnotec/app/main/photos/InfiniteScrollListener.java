/*
 * Each scroll compares the layout manager's item count with the count when the last page arrived.
 * loading is true from a request until that count grows, which keeps it to one request per page;
 * it also starts true, so the first batch must arrive before any request. reset goes back to page
 * 0 and suits a list reloaded from scratch.
 */
package com.talnotec.app.main.photos;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when the list is scrolled near its end, once per new page of items.
 */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Items from the end at which the next page is asked for: with 20 items, item 16 visible asks
     * (16 + 5 > 20), and item 15 does not.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final RecyclerView.LayoutManager layoutManager;
    private int previousTotalItemCount = 0;
    private int currentPage = 0;
    private boolean loading = true;

    public InfiniteScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public InfiniteScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadNext(RecyclerView recyclerView, int page, int totalItemsCount);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = findLastVisibleItemPosition();
        // A shrunken list (an item deleted) only moves the count back; it asks for no page.
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadNext(recyclerView, currentPage, totalItemCount);
        }
    }

    private int findLastVisibleItemPosition() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int max = 0;
            // A staggered grid reports one last position per span; the largest is used, and null
            // lets the manager allocate the array.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Only two constructors exist, so any other manager here is a LinearLayoutManager.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    public void reset() {
        previousTotalItemCount = 0;
        currentPage = 0;
        loading = true;
    }
}
