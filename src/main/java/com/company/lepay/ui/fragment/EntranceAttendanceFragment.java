/*
 * Shows a paged list of entrance attendance records for the session's student, grouped into
 * sections by day. A pull to refresh requests page 1 and replaces the list, while the load-more
 * footer requests the next page and appends to it. listCall and loadMoreCall each block a second
 * request of their kind while one is pending, and page tracks the last page merged in. After every
 * replace or append, markSections sorts the whole list and recomputes each item's day title,
 * section number and divider flag.
 */
package com.company.lepay.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.BaseCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.EntranceAttendanceItem;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.AttendanceAdapter;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.ListView;
import com.company.lepay.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class EntranceAttendanceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.LoadMoreFooterListener {


    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    protected ListView listView;
    Unbinder unbinder;
    @BindView(R.id.icon_no_data)
    protected View icon_no_data;

    /**
     * Non-null while a first-page request is pending; loadFirstPage returns early while it is set.
     */
    private Call<Result<List<EntranceAttendanceItem>>> listCall = null;
    /**
     * Non-null while a next-page request is pending; a fresh first-page result cancels and clears
     * it.
     */
    private Call<Result<List<EntranceAttendanceItem>>> loadMoreCall = null;
    private AttendanceAdapter adapter;
    private LoadMoreFooter loadMoreFooter;
    /**
     * Last page merged into the list: showEntrances sets it to 1 and appendEntrances raises it, so
     * onLoadMore asks for page + 1.
     */
    private int page;
    private int position;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entrance_attendance, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Arguments must be set by whoever creates the fragment; position defaults to 0 when the
        // key is absent.
        position = bundle.getInt("position", 0);
        loadMoreFooter = new LoadMoreFooter(getActivity(), listView, this);
        adapter = new AttendanceAdapter(getActivity());
        listView.setAdapter(adapter);

        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    private void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Replaces the whole list, treating a null reply as empty. The footer and empty icon depend on
     * the count: 0 items shows the icon with footer state 0, 9 items hides it with state 0, and 15
     * or more sets state 3. The 15 matches the count sent with each request.
     */
    private void showEntrances(List<EntranceAttendanceItem> entrances) {
        if (entrances == null)
            entrances = new ArrayList<>();
        adapter.getItems().clear();
        markSections(entrances);
        adapter.getItems().addAll(entrances);
        adapter.notifyDataSetChanged();

        if (adapter.getItems().isEmpty()) {
            loadMoreFooter.setFooterState(0);
            icon_no_data.setVisibility(View.VISIBLE);
        } else if (adapter.getItems().size() < 15) {
            loadMoreFooter.setFooterState(0);
            icon_no_data.setVisibility(View.GONE);
        } else {
            loadMoreFooter.setFooterState(3);
            icon_no_data.setVisibility(View.GONE);
        }
        page = 1;
    }


    /**
     * A null reply leaves the list and page unchanged. Otherwise the whole list is re-sorted and
     * re-sectioned, so new rows join an existing day's section when their dates match.
     */
    private void appendEntrances(List<EntranceAttendanceItem> entrances) {
        if (entrances != null) {
            adapter.getItems().addAll(entrances);
            markSections(adapter.getItems());
            adapter.notifyDataSetChanged();
            ++page;
        }
    }

    private void setFooterState(int state) {
        loadMoreFooter.setFooterState(state);
    }

    /**
     * Ignored while a first-page request is still pending.
     */
    private void loadFirstPage() {
        if (listCall != null)
            return;

        listCall = OkHttpClientProvider.ApiService.getEntranceAttendance(UserSession.getInstance(getContext()).getStudentId(),String.valueOf(15), "1");
        listCall.enqueue(new ApiCallback<Result<List<EntranceAttendanceItem>>>(getActivity()) {

            @Override
            public boolean handleSuccess(int rawStatus, Headers response, Result<List<EntranceAttendanceItem>> result) {
                // Any pending load-more call is cancelled first, so an older page cannot be
                // appended to the list that is about to be replaced.
                cancelLoad();
                showEntrances(result.getDetail());
                return false;
            }

            @Override
            public boolean handleCancel() {
                return true;
            }

            @Override
            public void onUnhandled() {
                // Clearing listCall lets the next refresh start, and the spinner from the pull
                // gesture is hidden.
                listCall = null;
                hideRefresh();
            }
        });
    }

    private void loadPage(int page) {
        if (loadMoreCall != null)
            return;

        loadMoreCall = OkHttpClientProvider.ApiService.getEntranceAttendance(UserSession.getInstance(getContext()).getStudentId(), String.valueOf(15), String.valueOf(page));
        loadMoreCall.enqueue(new BaseCallback<Result<List<EntranceAttendanceItem>>>(getActivity()) {

            @Override
            public boolean handleSuccess(int rawStatus, Headers response, Result<List<EntranceAttendanceItem>> result) {
                // An empty or null page leaves the list and page number unchanged and sets footer
                // state 2; a page with rows is appended and sets state 3.
                if (result.getDetail() != null && result.getDetail().size() > 0) {
                    appendEntrances(result.getDetail());
                    setFooterState(3);
                } else {
                    setFooterState(2);
                }
                return false;
            }

            @Override
            public boolean handleFailure(int rawStatus, Headers response, Result.Error error) {
                // Failure and error both set footer state 4 and toast the error message; neither
                // clears loadMoreCall, only onUnhandled does.
                setFooterState(4);
                // getContext() here is the callback's own context
                ToastHelper.getInstance(getContext()).show(error.getErrorMessage());
                return false;
            }

            @Override
            public boolean handleError(Throwable t, Result.Error error) {
                setFooterState(4);
                ToastHelper.getInstance(getContext()).show(error.getErrorMessage());
                return false;
            }

            @Override
            public boolean handleCancel() {
                return true;
            }

            @Override
            public void onUnhandled() {
                // Clearing the field is what lets a later load-more request start.
                loadMoreCall = null;
            }
        });
    }

    /**
     * Clearing the field here lets a new load-more start at once, without waiting for the
     * cancelled call's callback.
     */
    private void cancelLoad() {
        if (loadMoreCall != null) {
            if (!loadMoreCall.isCanceled())
                loadMoreCall.cancel();
            loadMoreCall = null;
        }
    }

    /**
     * Sorts items in place by their natural order, then walks them. The date text comes from the
     * item's time, or a fixed placeholder when parsing fails, and a new section starts whenever it
     * differs from the previous item's. A failed title parse keeps the previous item's title. For
     * dates D1, D1, D2 the sections are 1, 1, 2 and the end lines true, false, false.
     */
    private void markSections(List<EntranceAttendanceItem> items) {
        Collections.sort(items);
        String prevDate = "";
        String title = "未知";
        int section = 0;
        for (int i = 0; i < items.size(); i++) {
            EntranceAttendanceItem item = items.get(i);
            String date;
            try {
                date = CommonUtils.formatDate(CommonUtils.parseDateTime(item.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
                date = "未知";
            }

            try {
                title = CommonUtils.formatWeekDate(CommonUtils.parseDateTime(item.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            item.setTitle(title);
            item.setShowEndLine(true);

            if (!prevDate.equals(date)) {
                ++section;
                // Starting a new section hides the end line of the previous item, which closed the
                // last section.
                if (i > 0)
                    items.get(i - 1).setShowEndLine(false);
            }
            item.setSection(section);
            prevDate = date;
        }

        // The final item ends the last section, so its line is hidden too.
        if (items.size() > 0)
            items.get(items.size() - 1).setShowEndLine(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
