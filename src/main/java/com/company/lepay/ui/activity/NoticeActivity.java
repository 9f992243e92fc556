/*
 * Paged list of notices filtered by type: 0 is all, 1 is school and 2 is platform. The type starts
 * from the "KEY_NOTICE_TYPE" extra and can then be changed from a drop-down popup. A refresh calls
 * presenter.loadPage for the current type. The presenter answers through showNotices to replace
 * the list, appendNotices to add a page, showNoticeCount to set the footer, and showEmpty to stop
 * the spinner. Load-more asks for the page after pageIndex. Opening the popup dims the v_alpha
 * overlay and flips the arrow, and dismissing it reverses both.
 */
package com.company.lepay.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.contract.PagingPresenter;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.presenter.NoticePresenter;
import com.company.lepay.ui.adapter.NoticeListAdapter;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.ui.view.NoticeView;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.ListView;

import java.util.List;

/**
 * 校园公告界面,公告类型
 */
public class NoticeActivity extends StatusBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , NoticeView, LoadMoreFooter.LoadMoreFooterListener {

    @BindView(R.id.rl_action_bar)
    RelativeLayout rl_action_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_filter)
    protected TextView tv_filter;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    protected ListView listView;
    @BindView(R.id.icon_no_data)
    protected View iconNoData;
    @BindView(R.id.v_alpha)
    View v_alpha;
    /**
     * The adapter's notice list is the single store of shown items. showNotices replaces it and
     * appendNotices adds to it.
     */
    private NoticeListAdapter adapter;
    private PagingPresenter presenter;
    private LoadMoreFooter loadMoreFooter;
    /**
     * Holds the most recently built popup so that onClick can dismiss it.
     */
    private PopupWindow filterPopup;

    /**
     * These labels are written to tv_filter whenever noticeType is set, so the two stay in step.
     */
    private String allLabel = "全部公告";
    private String schoolLabel = "校园公告";
    private String platformLabel = "平台公告";
    /**
     * Only 1 and 2 have their own labels. Any other value from the intent shows the "all" label
     * but is passed to the presenter unchanged.
     */
    private int noticeType;
    /**
     * Counts the pages loaded. It is 0 before the first result, set to 1 by showNotices and raised
     * by 1 on each append.
     */
    private int pageIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_placard);
        ButterKnife.bind(this);
        noticeType = getIntent().getIntExtra("KEY_NOTICE_TYPE", 0);
        // For example, an extra of 2 shows platformLabel, and a missing extra gives 0 and shows
        // allLabel.
        tv_filter.setText(noticeType == 1 ? schoolLabel : noticeType == 2 ? platformLabel : allLabel);
        iv_back.setOnClickListener(new NavigateBackListener(this));
        ll_filter.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View view) {
                showFilterPopup(view);
                // The overlay is faded to 0.7 alpha and the arrow turned 180 degrees. The popup's
                // dismiss listener animates both back.
                ObjectAnimator.ofFloat(v_alpha, "alpha", 0.7f).start();
                ObjectAnimator.ofFloat(iv_arrow, "rotation", 180f).start();
            }
        });
        presenter = new NoticePresenter(NoticeActivity.this, this);
        loadMoreFooter = new LoadMoreFooter(NoticeActivity.this, listView, this);
        adapter = new NoticeListAdapter(NoticeActivity.this);
        listView.setAdapter(adapter);
        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        // This activity is passed as the refresh listener, so the first load runs through
        // onRefresh without a swipe.
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A refresh always asks for the first page of the current type. The result comes back
        // through showNotices.
        presenter.loadPage(noticeType);
    }

    @Override
    public void showNotices(List<Notice> notices) {
        // The list is cleared and refilled, so a refresh replaces every item.
        adapter.getNotices().clear();
        adapter.getNotices().addAll(notices);
        adapter.notifyDataSetChanged();

        // The footer state follows the item count: an empty list sets 0 and shows the no-data
        // icon, one item sets 2, and two or more set 3.
        if (adapter.getNotices().isEmpty()) {
            loadMoreFooter.setState(0);
            iconNoData.setVisibility(View.VISIBLE);
        } else if (adapter.getNotices().size() < 2) {
            loadMoreFooter.setState(2);
            iconNoData.setVisibility(View.GONE);
        } else {
            loadMoreFooter.setState(3);
            iconNoData.setVisibility(View.GONE);
        }
        // After a refresh, pageIndex is 1, so the next onLoadMore asks for page 2. This also
        // resets paging after a filter change.
        pageIndex = 1;
    }

    @Override
    public void showEmpty() {
        // Only the spinner is stopped. The list and pageIndex keep their earlier values.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void appendNotices(List<Notice> notices) {
        adapter.getNotices().addAll(notices);
        adapter.notifyDataSetChanged();
        // For example, after showNotices and one append, pageIndex is 2, so the next load-more
        // asks for page 3.
        pageIndex++;
    }

    @Override
    public void showNoticeCount(int count) {
        // The presenter's count is used directly as the footer state.
        loadMoreFooter.setState(count);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The next page number comes from pageIndex + 1, so pages loaded out of order would skip
        // or repeat a page.
        presenter.loadPageRange(noticeType, pageIndex + 1);
    }

    /**
     * 显示通知类型对话框
     */
    private void showFilterPopup(View anchor) {
        // A new popup and layout are built on every open. The filterPopup field is replaced each
        // time.
        View contentView = getLayoutInflater().inflate(R.layout.popup_notice_type_filter, null);
        filterPopup = new PopupWindow(NoticeActivity.this);
        CheckedTextView ctv_filter_type_all = contentView.findViewById(R.id.ctv_filter_type_all);
        CheckedTextView ctv_filter_type_school = contentView.findViewById(R.id.ctv_filter_type_school);
        CheckedTextView ctv_filter_type_information = contentView.findViewById(R.id.ctv_filter_type_information);
        ctv_filter_type_all.setOnClickListener(this);
        ctv_filter_type_school.setOnClickListener(this);
        ctv_filter_type_information.setOnClickListener(this);
        filterPopup.setContentView(contentView);
        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        // The background drawable is set so that outside touches can dismiss the popup on older
        // platform versions.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.showAsDropDown(anchor);
        // The listener is added after showAsDropDown but runs on every later dismiss, including
        // the one from onClick.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator.ofFloat(v_alpha, "alpha", 0f).start();
                ObjectAnimator.ofFloat(iv_arrow, "rotation", 0f).start();
            }
        });
    }

    /**
     * Each of the popup's three options sets noticeType, schedules a refresh, updates the label
     * and closes the popup. Ids from other views fall through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctv_filter_type_all:
                noticeType = 0;
                // The refresh is scheduled before noticeType is read, and because it runs later it
                // uses the new type.
                SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
                tv_filter.setText(allLabel);
                filterPopup.dismiss();
                break;
            case R.id.ctv_filter_type_school:
                noticeType = 1;
                SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
                tv_filter.setText(schoolLabel);
                filterPopup.dismiss();
                break;
            case R.id.ctv_filter_type_information:
                noticeType = 2;
                SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
                tv_filter.setText(platformLabel);
                filterPopup.dismiss();
                break;
            default:
                break;
        }
    }
}
