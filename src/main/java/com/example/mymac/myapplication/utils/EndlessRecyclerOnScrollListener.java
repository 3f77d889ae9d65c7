/*
 * Drives paged loading as a RecyclerView scrolls toward its end. onScrolled reads the item count
 * and the last visible position from the layout manager, then calls the subclass's onLoadMore once
 * the last visible item comes within visibleThreshold of the end. After a request, loading stays
 * true until the adapter's item count grows, so a burst of scroll events asks for each page only
 * once. A drop in item count is treated as a replaced list and restarts page numbering; reset does
 * the same on demand.
 */
package com.example.mymac.myapplication.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 5;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;

    RecyclerView.LayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // With 2 spans the threshold becomes 10, because each row holds several items.
        visibleThreshold *= layoutManager.getSpanCount();
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the largest entry, so {7, 9} gives 9; an empty array gives 0.
     */
    public int findMaxPosition(int[] positions) {
        int maxPosition = 0;
        for (int i = 0; i < positions.length; i++) {
            if (i == 0) {
                maxPosition = positions[i];
            } else if (positions[i] > maxPosition) {
                maxPosition = positions[i];
            }
        }
        return maxPosition;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = findMaxPosition(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {

            lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();

        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // Fewer items than before means the list was replaced. An empty list also waits for its
        // first data before it can load again.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0)
                this.loading = true;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: with 30 items, item 26 last visible and a threshold of 5, 26 + 5 = 31 > 30, so
        // the next page is requested. Loading then blocks further calls until the count goes past
        // 30.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Page numbering restarts at 0, so the first onLoadMore after a reset receives page 1.
     */
    public void reset() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
}
