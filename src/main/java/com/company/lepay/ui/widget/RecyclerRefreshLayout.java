package com.company.lepay.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A SwipeRefreshLayout around a RecyclerView (R.id.base_refreshLayout) that also asks for the next
 * page when the list is scrolled to its last row. Only one of the two loads runs at a time;
 * onComplete ends either.
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SuperRefreshLayoutListener listener;
    private boolean isOnLoading = false;
    private boolean canLoadMore = true;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is its own refresh listener, so every pull goes through onRefresh and its
        // isOnLoading check.
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are not yet added in the constructor, so the search waits for a layout; once a
        // list is found it is not repeated.
        if (recyclerView == null) {
            findRecyclerView();
        }
    }

    private void findRecyclerView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        // Only a scroll towards the end can reach the last row.
                        if (dy > 0 && isScrollToBottom()) {
                            loadMore();
                        }
                    }
                });
                // Only the first RecyclerView child is used.
                return;
            }
        }
    }

    private boolean isScrollToBottom() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return false;
        }
        // True while the last adapter row is at least partly shown. With an empty adapter both
        // sides are -1, so this is true as well.
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    private void loadMore() {
        // Nothing starts after the last page, with no listener, or while a refresh or another page
        // load is running.
        if (canLoadMore && !isOnLoading && !isRefreshing() && listener != null) {
            isOnLoading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // A pull while the next page is still loading is dropped.
        if (isOnLoading) {
            // Takes away the spinner the pull has already shown.
            setRefreshing(false);
            return;
        }
        if (listener != null) {
            // Set for a refresh too, so reaching the end cannot start a page load until
            // onComplete.
            isOnLoading = true;
            listener.onRefreshing();
        }
    }

    /**
     * Ends the running refresh or load-more; the next one can start.
     */
    public void onComplete() {
        // Must follow every onRefreshing and onLoadMore; otherwise isOnLoading stays true and
        // blocks both loads.
        isOnLoading = false;
        setRefreshing(false);
    }

    /**
     * false once the last page has arrived, so scrolling to the end asks for nothing more.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }
}
