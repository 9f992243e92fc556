/*
 * Shows the current student's notices as a list, fetched ten per page. A pull to refresh calls
 * onRefresh, which loads page 1 and replaces the whole list. Reaching the footer calls onLoadMore,
 * which appends the next page. The two Call fields act as in-flight guards: while one is set, a
 * second request of the same kind is ignored, and cancelLoadMore discards a pending append when a
 * fresh first page arrives. The shared pageIndex ties the two paths together. Tapping a row opens
 * that notice's URL.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.BaseCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.EducationInformationListAdapter;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.ListView;
import com.company.lepay.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 教育资讯
 */
public class EducationInformationActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreFooter.LoadMoreFooterListener {


    /**
     * Holds the backing notice list. showNotices and appendNotices change it through getNotices()
     * and then notify the adapter.
     */
    private EducationInformationListAdapter listAdapter;

    /**
     * Tied to listView and reports back to this activity, so reaching the footer ends up in
     * onLoadMore.
     */
    private LoadMoreFooter loadMoreFooter;

    @BindView(R.id.list_view)
    protected ListView listView;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.icon_no_data)
    protected View iconNoData;

    /**
     * Last page number shown. It is 0 until the first page lands, reset to 1 by showNotices and
     * raised by one per appended page. For example, after page 1 and two load-mores it is 3, so
     * the next request asks for page 4.
     */
    private int pageIndex = 0;

    /**
     * A non-null call means that request kind is in flight. loadFirstPage and loadPage return
     * early while their field is set, and the field is cleared in onUnhandled or by
     * cancelLoadMore.
     */
    private Call<Result<List<Notice>>> firstPageCall = null;
    private Call<Result<List<Notice>>> loadMoreCall = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_information);
        // Binding must happen before any bound view is touched, because the toolbar, list and
        // refresh layout are used immediately below.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));

        listAdapter = new EducationInformationListAdapter(this);
        loadMoreFooter = new LoadMoreFooter(this, listView, this);
        listView.setAdapter(listAdapter);

        listAdapter.setOnNoticeActionListener(new EducationInformationListAdapter.OnNoticeActionListener() {
            @Override
            public void onNoticeClick(String noticeId, int position) {
                // The notice is looked up by list position, not by the noticeId argument. Its
                // title and URL are handed to AppUtils.openRelativePage.
                Notice notice = (Notice) listAdapter.getItem(position);
                AppUtils.openRelativePage(EducationInformationActivity.this,notice.getTitle(),notice.getUrl());

            }

            // Long clicks are accepted but do nothing.
            @Override
            public void onNoticeLongClick(String noticeId, int position) {

            }
        });

        // onCreate issues no request itself, so the initial load relies on the delayed refresh
        // below reaching onRefresh through this listener.
        SwipeRefreshHelper.setupRefresh(refreshLayout,this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout,this);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // After page 1 is shown pageIndex is 1, so this asks for page 2.
        loadPage(pageIndex + 1);
    }


    /**
     * Replaces the list rather than appending to it; a null result is treated as an empty page.
     */
    private void showNotices(List<Notice> notices) {
        if (notices == null) {
            notices = new ArrayList<Notice>();
        }
        listAdapter.getNotices().clear();
        listAdapter.getNotices().addAll(notices);
        listAdapter.notifyDataSetChanged();
        
        // The footer state comes from the item count against the page size of 10. With 0 items the
        // footer shows nothing and the no-data icon appears. With 1 to 9 items there is no further
        // page. With 10 or more, more can be loaded.
        if (listAdapter.getNotices().isEmpty()) {
            loadMoreFooter.setState(LoadMoreFooter.STATE_NONE);
            iconNoData.setVisibility(View.VISIBLE);

        } else if (listAdapter.getNotices().size() < 10) {
            loadMoreFooter.setState(LoadMoreFooter.STATE_NO_MORE);
            iconNoData.setVisibility(View.GONE);

        } else {
            loadMoreFooter.setState(LoadMoreFooter.STATE_MORE);
            iconNoData.setVisibility(View.GONE);

        }
        // Marks page 1 as loaded so the next onLoadMore requests page 2.
        pageIndex = 1;
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }


    /**
     * A null list changes nothing, not even pageIndex, so the same page would be asked for again.
     */
    private void appendNotices(List<Notice> notices) {
        if (notices != null) {
            listAdapter.getNotices().addAll(notices);
            listAdapter.notifyDataSetChanged();
            pageIndex++;
        }
    }


    private void setFooterState(int footer) {
        loadMoreFooter.setState(footer);
    }


    private void loadFirstPage(){
        if (firstPageCall == null){
            // Always requests page 1 with size 10. The third argument and the student id from
            // UserSession are passed through unchanged.
            firstPageCall =ApiService.getNotices(1, 10,1, UserSession.getInstance(this).getStudentId());
            firstPageCall.enqueue(new ApiCallback<Result<List<Notice>>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, okhttp3.Headers response, Result<List<Notice>> body) {
                    // Any pending append is cancelled first, so a page from before the refresh
                    // cannot be added on top of the replaced list.
                    cancelLoadMore();
                    showNotices(body.getDetail());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Clearing the field reopens the guard for the next pull, and the refresh
                    // spinner is stopped here.
                    firstPageCall =null;
                    hideRefreshing();

                }
            });


        }
    }

    /**
     * Does nothing when no load-more is pending. Otherwise it cancels the call unless it is
     * already cancelled, and drops the reference so loadPage can start again.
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
     * The parameter shadows the field and is the page to fetch. The request is ignored while an
     * earlier load-more is still pending.
     */
    private void loadPage(int pageIndex) {
        if (loadMoreCall == null) {
            loadMoreCall = ApiService.getNotices(pageIndex, 10, 1, UserSession.getInstance(this).getStudentId());
            loadMoreCall.enqueue(new BaseCallback<Result<List<Notice>>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, okhttp3.Headers response, Result<List<Notice>> body) {
                    // A null detail counts as an empty page.
                    List<Notice> notices = body.getDetail();
                    if (notices == null) {
                        notices = new ArrayList<Notice>();
                    }
                    if (notices.size() > 0) {
                        appendNotices(body.getDetail());
                    }
                    // A short page ends paging. For example, 4 notices are appended and the footer
                    // shows no more. Exactly 10 keeps loading possible. An empty page appends
                    // nothing and also ends paging.
                    if (notices.size() < 10) {
                        setFooterState(LoadMoreFooter.STATE_NO_MORE);
                    } else {
                        setFooterState(LoadMoreFooter.STATE_MORE);
                    }
                    return false;
                }

                @Override
                public boolean handleFailure(int statusCode, okhttp3.Headers response, Result.Error error) {
                    // Failures and errors both put the footer into its error state and toast the
                    // server's message; pageIndex is left unchanged.
                    setFooterState(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable cause, Result.Error error) {
                    setFooterState(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Releases the guard so the footer can trigger another attempt.
                    loadMoreCall = null;
                }
            });

        }
    }



}
