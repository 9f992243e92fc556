/*
 * Shows a paged list of notices in a swipe-to-refresh list with a load-more footer. A refresh
 * requests page 1 and replaces the adapter's list, while the footer's load-more requests the next
 * page and appends it, and pageNumber tracks the last page held. Each direction keeps its own Call
 * field, which also acts as an in-flight guard, so repeated triggers are ignored until the
 * callback clears it. A successful refresh cancels any pending load-more, so a page from the old
 * list cannot be appended to the new one.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.BaseCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.adapter.TeacherNotificationListAdapter;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.ui.widget.ListView;
import com.company.lepay.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 *
 * 类描述：通知列表页面
 */

public class TeacherNotificationActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.LoadMoreFooterListener {
    @BindView(R.id.base_toolbar)
    protected FamiliarToolbar toolbar;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    protected ListView listView;
    @BindView(R.id.icon_no_data)
    protected View iconNoData;
    /**
     * The footer is built on the list view with this activity as its listener, so its load-more
     * requests arrive in onLoadMore.
     */
    private LoadMoreFooter footer;
    private TeacherNotificationListAdapter adapter;

    private String title;
    /**
     * Number of the last page merged into the adapter. It stays 0 until the first refresh
     * succeeds, setNotices then sets it to 1, and appendNotices raises it.
     */
    private int pageNumber = 0;
    /**
     * Non-null while a first-page request is in flight; loadFirstPage does nothing until
     * onUnhandled clears it.
     */
    private Call<Result<List<Notice>>> refreshCall = null;
    private Call<Result<List<Notice>>> loadMoreCall = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notification);
        ButterKnife.bind(this);
        toolbar.setClickListener(toolbarClickListener);
        // Without extras the toolbar keeps whatever title the layout gives it.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            toolbar.setTitleText(title);
        }
        adapter = new TeacherNotificationListAdapter(this);
        footer = new LoadMoreFooter(this, listView, this);
        listView.setAdapter(adapter);
        adapter.setListener(new TeacherNotificationListAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(String tag, int position) {
                // The adapter holds Notice objects, so the item at the clicked position is cast
                // back to one before its title and URL are passed on.
                Notice notice = (Notice) adapter.getItem(position);
                AppUtils.openRelativePage(TeacherNotificationActivity.this, notice.getTitle(), notice.getUrl());
            }

            @Override
            public void onItemLongClick(String tag, int position) {

            }
        });
        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        // onCreate starts no request itself; the first page is requested through the refresh
        // helper with this activity as the listener.
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
    }


    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh pageNumber is 1, so this asks for page 2.
        loadPage(pageNumber + 1);
    }

    /**
     * Replaces the whole list, and a null result counts as empty. The footer state follows the
     * count against the page size of 10: none gives state 0 plus the no-data icon, 1 to 9 give
     * state 2, and 10 or more give state 3.
     */
    private void setNotices(List<Notice> notices) {
        if (notices == null) {
            notices = new ArrayList<>();
        }
        adapter.getNotices().clear();
        adapter.getNotices().addAll(notices);
        adapter.notifyDataSetChanged();
        if (adapter.getNotices().isEmpty()) {
            footer.setState(0);
            iconNoData.setVisibility(View.VISIBLE);
        } else if (adapter.getNotices().size() < 10) {
            footer.setState(2);
            iconNoData.setVisibility(View.GONE);
        } else {
            footer.setState(3);
            iconNoData.setVisibility(View.GONE);
        }
        // Reset on every refresh, so the next load-more asks for page 2 however many pages were
        // appended before.
        pageNumber = 1;
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * A null list changes nothing, so pageNumber only advances when a page was actually added.
     */
    private void appendNotices(List<Notice> notices) {
        if (notices != null) {
            adapter.getNotices().addAll(notices);
            adapter.notifyDataSetChanged();
            pageNumber++;
        }
    }

    private void setFooterState(int state) {
        footer.setState(state);
    }

    private void loadFirstPage() {
        if (refreshCall == null) {
            // The page size of 10 here is the same threshold that setNotices and the load-more
            // callback use to decide whether more pages may follow.
            refreshCall = OkHttpClientProvider.ApiService.getNotices(1, 10, 5, UserSession.getInstance(this).getStudentId());
            refreshCall.enqueue(new ApiCallback<Result<List<Notice>>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, Headers headers, Result<List<Notice>> result) {
                    // Cancelled before the list is replaced, so an in-flight later page cannot be
                    // appended after the fresh first page.
                    cancelLoadMore();
                    setNotices(result.getDetail());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Clearing the guard here is what lets the next pull-to-refresh start a new
                    // request; the spinner is stopped at the same point.
                    refreshCall = null;
                    stopRefreshing();
                }
            });
        }
    }

    /**
     * Nulls the field directly, so loadPage can start again right after a refresh without waiting
     * on the cancelled call's callback.
     */
    private void cancelLoadMore() {
        if (loadMoreCall != null) {
            if (!loadMoreCall.isCanceled()) {
                loadMoreCall.cancel();
            }
            loadMoreCall = null;
        }
    }

    /**
     * Only one load-more may be in flight; calls made while loadMoreCall is set are dropped.
     */
    private void loadPage(int page) {
        if (loadMoreCall == null) {
            loadMoreCall = OkHttpClientProvider.ApiService.getNotices(page, 10, 5, UserSession.getInstance(this).getStudentId());
            loadMoreCall.enqueue(new BaseCallback<Result<List<Notice>>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, Headers headers, Result<List<Notice>> result) {
                    List<Notice> list = result.getDetail();
                    if (list == null) {
                        list = new ArrayList<Notice>();
                    }
                    // An empty page is not appended, so pageNumber does not advance and the same
                    // page is requested next time.
                    if (list.size() > 0) {
                        appendNotices(result.getDetail());
                    }
                    // Example: 10 items give state 3, while 7 or 0 items give state 2, the same
                    // split setNotices uses.
                    if (list.size() != 0 && list.size() >= 10) {
                        setFooterState(3);
                    } else {
                        setFooterState(2);
                    }
                    return false;
                }

                @Override
                public boolean handleFailure(int statusCode, Headers headers, Result.Error error) {
                    // Failure and error both set footer state 4 and toast the server's message;
                    // pageNumber is unchanged, so a retry requests the same page.
                    setFooterState(4);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable t, Result.Error error) {
                    setFooterState(4);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Releases the guard so the footer can trigger another page.
                    loadMoreCall = null;
                }
            });
        }
    }
}
