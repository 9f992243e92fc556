/*
 * Shows a paged list of messages for the current student. Pull-to-refresh reloads page 1, and a
 * load-more footer appends later pages. Two calls are tracked separately: refreshCall replaces the
 * list through showData and resets page to 1, while loadMoreCall appends through appendData and
 * advances page. Each call field acts as a guard, so only one call of each kind runs at a time. A
 * successful refresh cancels any pending load-more, so stale results are not appended to the new
 * list. Tapping an item opens its url with its title.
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
import com.company.lepay.model.entity.Message;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.StudentStyleListAdapter;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.ui.widget.ListView;
import com.company.lepay.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class StudentStyleActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.LoadMoreFooterListener {


    private StudentStyleListAdapter adapter;
    @BindView(R.id.icon_no_data)
    protected View iconNoData;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    protected ListView listView;
    @BindView(R.id.base_toolbar)
    protected FamiliarToolbar toolbar;
    private LoadMoreFooter loadMoreFooter;
    private String title;
    /**
     * Number of pages currently shown. showData sets it to 1, and each non-empty append adds 1.
     */
    private int page = 0;
    /**
     * Non-null while a first-page request is pending; it blocks overlapping refreshes.
     */
    private Call<Result<List<Message>>> refreshCall = null;
    /**
     * Non-null while a next-page request is pending; onUnhandled or cancelLoadMore clears it.
     */
    private Call<Result<List<Message>>> loadMoreCall = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_style);
        ButterKnife.bind(this);
        toolbar.setClickListener(toolbarClickListener);
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            toolbar.setTitleText(title);
        }
        adapter = new StudentStyleListAdapter(this);
        loadMoreFooter = new LoadMoreFooter(this, listView, this);
        listView.setAdapter(adapter);
        adapter.setListener(new StudentStyleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int position) {
                // Only position is used to pick the message; groupPosition is ignored.
                Message message = (Message) adapter.getItem(position);
                // Hands the message's title and url to AppUtils.openRelativePage.
                AppUtils.openRelativePage(StudentStyleActivity.this, message.getTitle(), message.getUrl());
            }

            @Override
            public void onItemLongClick(int groupPosition, int position) {

            }
        });

        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);

    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // For example, after a refresh page is 1, so this requests page 2.
        loadPage(page + 1);
    }

    // 显示数据
    private void showData(List<Message> messages) {
        // A null detail is treated as an empty list, which ends with the no-data icon shown.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // Replaces rather than appends, since this runs for a first-page load.
        adapter.getMessages().clear();
        adapter.getMessages().addAll(messages);
        adapter.notifyDataSetChanged();
        // For example, 0 messages set footer state 0 and show the no-data icon, 7 set state 2, and
        // 10 or more set state 3.
        if (adapter.getMessages().isEmpty()) {
            loadMoreFooter.setState(0);
            iconNoData.setVisibility(View.VISIBLE);
        } else if (adapter.getMessages().size() < 10) {
            loadMoreFooter.setState(2);
            iconNoData.setVisibility(View.GONE);
        } else {
            loadMoreFooter.setState(3);
            iconNoData.setVisibility(View.GONE);
        }
        // The list now holds page 1, so the next load-more asks for page 2.
        page = 1;
    }

    // 刷新数据结束
    private void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    // 追加数据
    private void appendData(List<Message> messages) {
        // A null list adds nothing and leaves page unchanged.
        if (messages != null) {
            adapter.getMessages().addAll(messages);
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    // 更新加载更多的状态
    private void showFooterState(int state) {
        loadMoreFooter.setState(state);
    }

    // 第一页数据
    private void loadFirstPage() {
        if (refreshCall == null) {
            // Requests page 1. The 10 is the same count used as the full-page threshold in
            // showData and loadPage.
            refreshCall = OkHttpClientProvider.apiService.getMessageList(1, 10, 8, UserSession.getInstance(this).getStudentId());
            refreshCall.enqueue(new ApiCallback<Result<List<Message>>>(this) {
                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public boolean handleSuccess(int statusCode, Headers response, Result<List<Message>> data) {
                    // Cancelling first keeps a load-more response meant for the old list from
                    // being appended after the new first page is shown.
                    cancelLoadMore();
                    showData(data.getDetail());
                    return false;
                }

                @Override
                public void onUnhandled() {
                    // Clearing the field reopens the guard for the next refresh, and the spinner
                    // is stopped.
                    refreshCall = null;
                    hideRefresh();
                }
            });
        }
    }

    private void cancelLoadMore() {
        if (loadMoreCall != null) {
            // Skips cancel on a call that is already cancelled, then drops the reference so the
            // next loadPage can start.
            if (!loadMoreCall.isCanceled()) {
                loadMoreCall.cancel();
            }
            loadMoreCall = null;
        }
    }

    /**
     * The parameter shadows the field page; the field changes only when appendData adds a non-null
     * list.
     */
    private void loadPage(int page) {
        if (loadMoreCall == null) {
            loadMoreCall = OkHttpClientProvider.apiService.getMessageList(page, 10, 8, UserSession.getInstance(this).getStudentId());
            loadMoreCall.enqueue(new BaseCallback<Result<List<Message>>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, Headers response, Result<List<Message>> data) {
                    // Same null-to-empty rule as showData.
                    List<Message> ms = data.getDetail();
                    if (ms == null) {
                        ms = new ArrayList<>();
                    }
                    if (ms.size() > 0) {
                        // Passes data.getDetail() directly; it is non-null here because ms is that
                        // same list and ms.size() > 0 was checked.
                        appendData(data.getDetail());
                    }
                    // For example, 0 or 4 new messages set footer state 2, while a full 10 set
                    // state 3.
                    if (ms.size() == 0) {
                        showFooterState(2);
                    } else if (ms.size() < 10) {
                        showFooterState(2);
                    } else {
                        showFooterState(3);
                    }
                    return false;
                }

                @Override
                public boolean handleFailure(int statusCode, Headers response, Result.Error error) {
                    // Failure and error both set footer state 4 and toast the message from the
                    // Result.Error.
                    showFooterState(4);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable t, Result.Error error) {
                    showFooterState(4);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Clears the guard so another page can be requested.
                    loadMoreCall = null;
                }

            });
        }
    }
}
