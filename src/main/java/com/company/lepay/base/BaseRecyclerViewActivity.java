package com.company.lepay.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.company.lepay.R;
import com.company.lepay.ui.widget.EmptyLayout;
import com.company.lepay.ui.widget.RecyclerRefreshLayout;

import java.util.List;

/**
 * A paged list screen: title bar, a RecyclerView in a RecyclerRefreshLayout, and an EmptyLayout
 * over it while the first page loads, fails or is empty. The first page loads when the screen
 * opens; scrolling to the end asks for the next one.
 * A subclass supplies the adapter (createAdapter) and the request (loadData: page 1 when
 * isRefresh, else the next page, pageSize rows each) and reports the answer with onLoadSuccess or
 * onLoadFailure.
 */
public abstract class BaseRecyclerViewActivity<T extends ViewPresenter, E> extends BaseBackActivity<T>
        implements RecyclerRefreshLayout.SuperRefreshLayoutListener {

    /** BaseRecyclerAdapter footer states used here. */
    private static final int FOOTER_NO_MORE = 1;
    private static final int FOOTER_LOADING = 2;
    private static final int FOOTER_HIDDEN = 5;
    private static final int FOOTER_LOAD_ERROR = 7;

    @BindView(R.id.base_refreshLayout)
    protected RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.base_recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    protected EmptyLayout mErrorLayout;

    protected BaseRecyclerAdapter<E> mAdapter;
    /** true while page 1 is being loaded, false while a further page is. */
    protected boolean isRefresh = true;
    /** Set before super.initView() to allow pull-to-refresh. */
    protected boolean isRefreshEnabled = false;
    /**
     * Rows per page. A page with fewer rows ends paging, so a subclass changes this before the
     * first load.
     */
    protected int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }

    protected abstract BaseRecyclerAdapter<E> createAdapter();

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created here, so mAdapter is still null in any code that runs before
        // initView.
        mAdapter = createAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setEnabled(isRefreshEnabled);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error or empty layout shows the spinner and reloads page 1.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refreshData();
            }
        });
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The first page loads once the views are ready, under the full-screen spinner rather than
        // the pull indicator.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refreshData();
    }

    @Override
    public void onRefreshing() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // Further pages go through the same loadData; the subclass reads isRefresh to pick the
        // page.
        isRefresh = false;
        loadData();
    }

    /** Loads page 1 again. */
    protected void refreshData() {
        isRefresh = true;
        // Paging is turned back on here, because a short earlier page may have turned it off.
        mRefreshLayout.setCanLoadMore(true);
        loadData();
    }

    /**
     * Starts the request; subclasses call super first. A further page shows the loading footer.
     */
    protected void loadData() {
        if (!isRefresh) {
            setFooterState(FOOTER_LOADING);
        }
    }

    /**
     * The rows of the requested page: page 1 replaces the list, later pages are appended. A page
     * shorter than pageSize is the last one.
     */
    protected void onLoadSuccess(List<E> items) {
        if (isRefresh) {
            // Rows are cleared only once page 1 answers, so the old rows stay visible during a
            // refresh and after one that fails.
            mAdapter.clearData();
        }
        mAdapter.addData(items);
        // With pageSize 20, a page of 20 rows may have more after it, while 7 rows or null end
        // paging. A full last page costs one more request, which returns 0 rows and then shows "no
        // more".
        boolean lastPage = items == null || items.size() < pageSize;
        mRefreshLayout.setCanLoadMore(!lastPage);
        if (mAdapter.getDataCount() == 0) {
            setFooterState(FOOTER_HIDDEN);
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        } else {
            setFooterState(lastPage ? FOOTER_NO_MORE : FOOTER_LOADING);
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
        mRefreshLayout.onComplete();
    }

    /**
     * The request failed: an empty list shows the error layout (tap to retry), otherwise the
     * footer says so and the rows shown stay.
     */
    protected void onLoadFailure() {
        // A failure while rows are shown, even on a refresh, keeps those rows and shows the footer
        // error. The error layout appears only over an empty list.
        if (mAdapter.getDataCount() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            setFooterState(FOOTER_LOAD_ERROR);
        }
        mRefreshLayout.onComplete();
    }

    private void setFooterState(int state) {
        // Redraws the whole list so that the footer row shows its new state.
        mAdapter.setState(state, false);
        mAdapter.notifyDataSetChanged();
    }
}
