/*
 * Shows the paged list of feedback entries and lets the user open the composer. onCreate binds
 * views, builds the presenter, adapter and backing list, requests page 1 with load type 0, and
 * only then attaches the scroll and refresh listeners. The presenter answers through the view
 * callbacks: loadOpinions(Call) shows progress, showOpinions replaces or appends adapter rows and
 * sets the adapter load state, and hideLoading ends whichever indicator is showing. The page field
 * is shared by every load path and reset to 1 by refresh and by a successful return from the
 * composer.
 */
package com.company.lepay.ui.activity.opinion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.DatePresenter;
import com.company.lepay.presenter.OpinionListPresenter;
import com.company.lepay.model.entity.OpinionsEntity;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.adapter.OpinionsAdapter;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.view.OpinionsEntityView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 意见反馈
 */
public class OpinionsActivity extends BasicActivity implements OpinionsEntityView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    android.support.v4.widget.SwipeRefreshLayout srl;
    @BindView(R.id.icon_no_data)
    TextView iconNoData;

    private DatePresenter presenter;
    private List<OpinionsEntity> opinions;
    private OpinionsAdapter adapter;
    /**
     * Page number sent with the next request; the end-of-list scroll increments it and every full
     * reload resets it to 1.
     */
    private int page = 1;
    private android.support.v7.widget.LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinions);
        ButterKnife.bind(this);
        initToolbar();
        initViews();
        // Load type 0 is used for the first load and after composing; showOpinions treats 0 and 1
        // as a replace and any other value as an append.
        loadOpinions(0);
        initListeners();
    }

    private void initViews() {
        presenter = new OpinionListPresenter(this, this);
        opinions = new ArrayList<>();
        adapter = new OpinionsAdapter(this, opinions);
        layoutManager = new android.support.v7.widget.LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        srl.setColorSchemeResources(R.color.red_light, R.color.green_light, R.color.blue_light, R.color.orange_light);
    }

    private void loadOpinions(int loadType) {
        // Every request asks for 20 items, and showOpinions compares the returned count with the
        // same 20 to decide whether more pages remain.
        presenter.loadOpinions(page, 20, loadType);
    }

    private void initToolbar() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleMid.setText(getString(R.string.new_opinions_feedback));
        tvTitleRight.setText(getString(R.string.editing));
    }

    private void initListeners() {
        setScrollListener();
        setRefreshListener();
    }

    private void setRefreshListener() {
        srl.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The spinner is set before loading so loadOpinions(Call) sees isRefreshing and skips
                // the progress dialog, and hideLoading stops the spinner instead.
                srl.setRefreshing(true);
                loadOpinions(1);
            }
        });
    }

    private void setScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only once scrolling has come to rest (state 0 is
                // RecyclerView.SCROLL_STATE_IDLE) with the last adapter item on screen, and only
                // while the load state is 1; a short page moves the state to 2 or 3, which stops
                // further end-of-list requests.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1 && newState == 0) {
                    if (adapter.getLoadState() == 1) {
                        page += 1;
                        loadOpinions(2);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first item is at the top, so a
                // downward drag in the middle of the list scrolls it instead of starting a
                // refresh.
                srl.setEnabled(firstPosition == 0);
            }
        });
    }

    @OnClick({R.id.tv_title_right, R.id.back_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // The composer's result comes back to onActivityResult under this same request
                // code 107.
                startActivityForResult(new Intent(this, OpinionsReleaseActivity.class), 107);
                break;
            case R.id.back_content:
                finish();
                break;
        }
    }

    @Override
    public void showOpinions(List<OpinionsEntity> entities, int loadType) {
        // Worked example: page 1 returns 20 items, so the state stays 1 and the next idle scroll
        // at the end requests page 2 with load type 2; if page 2 returns 7 items they are appended
        // and the state becomes 2; if page 1 itself returns 7, the state ends at 3.
        adapter.setLoadState(1);
        if (entities != null && entities.size() > 0) {
            iconNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (loadType == 0 || loadType == 1) {
                adapter.setData(entities);
            } else {
                adapter.addData(entities);
            }
            if (entities.size() < 20) {
                adapter.setLoadState(2);
                if (page == 1) {
                    adapter.setLoadState(3);
                }
            }
        } else {
            // An empty first page swaps the list for the no-data view; an empty later page keeps
            // the existing rows and sets load state 2 so scrolling stops requesting.
            if (page == 1) {
                recyclerView.setVisibility(View.GONE);
                iconNoData.setVisibility(View.VISIBLE);
            } else {
                iconNoData.setVisibility(View.GONE);
                adapter.setLoadState(2);
            }
        }
    }

    @Override
    public void loadOpinions(Call<Result<List<OpinionsEntity>>> call) {
        // During a pull-to-refresh the swipe spinner is the indicator, so the progress dialog,
        // which is handed the call, appears only for initial, composer-return and next-page loads.
        if (!srl.isRefreshing()) {
            showProgress(getString(R.string.common_loading), call);
        }
    }

    @Override
    public void showLoading() {
        // Hides the list and shows the no-data view; showOpinions makes the list visible again
        // when a non-empty result arrives.
        recyclerView.setVisibility(View.GONE);
        iconNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Stops the spinner when a refresh started the load; otherwise it closes the dialog opened
        // by loadOpinions(Call).
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        } else {
            dismissProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The composer sets RESULT_OK only after a successful submit, so a new entry triggers a
        // full reload from page 1, while backing out of the composer leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 107) {
            page = 1;
            loadOpinions(0);
        }
    }
}
