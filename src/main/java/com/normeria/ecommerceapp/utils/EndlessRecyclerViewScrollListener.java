package com.normeria.ecommerceapp.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within VISIBLE_THRESHOLD rows of its end.
 * Page 1 is the caller's first request, so onLoadMore delivers 2, 3, ...; no further page is asked
 * for until the list grows. Call setInitialValues whenever page 1 is requested again.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5, STARTING_PAGE = 1, NO_FOOTER = -1;
    private LinearLayoutManager layoutManager;
    private int currentPage, previousTotalItemCount;
    private boolean loading;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setInitialValues();
    }

    public void setInitialValues() {
        currentPage = STARTING_PAGE;
        previousTotalItemCount = 0;
        // Starts true: page 1 counts as in flight until the first items arrive.
        loading = true;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        sendLastVisibleItemPosition(firstVisibleItemPosition, lastVisibleItemPosition);

        // A footer row (e.g. a loader) is not part of the loaded items.
        int footerViewType = getFooterViewType(NO_FOOTER);
        // Only the last row is checked for the footer type.
        if (footerViewType != NO_FOOTER && totalItemCount > 0 && view.getAdapter() != null
                && view.getAdapter().getItemViewType(totalItemCount - 1) == footerViewType)
            totalItemCount--;

        // The list shrank, so it was reloaded: start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = STARTING_PAGE;
            previousTotalItemCount = totalItemCount;
            // If the list emptied, wait for page 1 again; otherwise the remaining items count as
            // page 1.
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // E.g. 20 items: at last visible index 15, 15 + 5 is not above 20; at index 16 it is, so
        // page 2 is asked for with 20.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    protected abstract void sendLastVisibleItemPosition(int firstVisibleItemPosition, int lastVisibleItemPosition);

    /**
     * Return the argument when the list has no footer row.
     */
    public abstract int getFooterViewType(int defaultNoFooterViewType);
}
