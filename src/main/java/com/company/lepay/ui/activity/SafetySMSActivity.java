/*
 * Sets up a list of MjDetail entries with pull-to-refresh and a load-more footer; the toolbar
 * title comes from the launching intent's "title" extra. Swipe refreshes go to refreshData, and
 * footer requests go to loadPage with the page after the current one.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.entity.MjDetail;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.adapter.MjDetailAdapter;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.ListView;

import java.util.List;

import retrofit2.Call;

/**
 * 短信安全
 */
public class SafetySMSActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.LoadMoreFooterListener {

    private MjDetailAdapter adapter;
    @BindView(R.id.icon_no_data)
    protected View icon_no_data;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    protected ListView listView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    private LoadMoreFooter loadMoreFooter;
    private String title;
    private int page;
    private Call<Result<List<MjDetail>>> loadCall = null;
    private Call<Result<List<MjDetail>>> refreshCall = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_sms);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        // With no extras, the toolbar title is left unchanged and title stays null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            toolbar.setTitle(title);
        }
        // The footer is given the list and this activity, which receives its onLoadMore callback.
        loadMoreFooter = new LoadMoreFooter(this, listView, this);
        adapter = new MjDetailAdapter(this);
        listView.setAdapter(adapter);
        // This activity serves as the swipe listener and is also passed to refreshDelayed once at
        // creation.
        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the current page number held in page.
        loadPage(page + 1);
    }

    private void refreshData() {

    }

    private void loadPage(int pageNo) {

    }

}
