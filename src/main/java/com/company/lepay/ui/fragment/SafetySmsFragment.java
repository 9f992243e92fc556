/*
 * Shows a paged list of MjDetail records for the current student, grouped into date sections, with
 * swipe-to-refresh and a load-more footer. Refresh asks for page 1 with size 15 and replaces the
 * list; load-more asks for the page after the current one and appends to it. Each request kind has
 * its own in-flight Call field, which blocks a second request until onUnhandled clears it. A
 * successful refresh cancels any pending load-more, and after every change assignSections sorts
 * the items and numbers their sections again.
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
import com.company.lepay.model.entity.MjDetail;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.BaseCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.MjDetailAdapter;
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

public class SafetySmsFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,LoadMoreFooter.LoadMoreFooterListener {

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.list_view)
    protected ListView listView;
    @BindView(R.id.icon_no_data)
    protected View icon_no_data;
    Unbinder unbinder;

    /**
     * Non-null while a refresh request is pending; requestData does nothing until onUnhandled
     * resets it.
     */
    private Call<Result<List<MjDetail>>> refreshCall = null;

    /**
     * Non-null while a load-more request is pending; cleared by onUnhandled or by cancelLoadMore.
     */
    private Call<Result<List<MjDetail>>> loadMoreCall = null;

    /**
     * Last page loaded: setData sets it to 1 and appendData adds one, so onLoadMore asks for the
     * page after it.
     */
    private int page;

    private LoadMoreFooter loadMoreFooter;

    private MjDetailAdapter adapter;

    private int position;

    /**
     * Running section counter written by assignSections. setData and appendData reset it to 0
     * before numbering the whole list.
     */
    int section = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entrance_attendance,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments is dereferenced, so the fragment must be created with an arguments bundle.
        position = getArguments().getInt("position", 0);
        loadMoreFooter = new LoadMoreFooter(getActivity(), listView, this);
        adapter = new MjDetailAdapter(getActivity());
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
        requestData();
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    private void setData(List<MjDetail> mjDetails) {
        // A null body is treated as an empty result, which shows the no-data icon.
        if (mjDetails == null) {
            mjDetails = new ArrayList<MjDetail>();
        }
        adapter.getItems().clear();
        // Resetting the counter makes section numbers start at 1 for the new list.
        section = 0;
        // The incoming list is sorted in place before it reaches the adapter, so the adapter holds
        // sorted order.
        assignSections(mjDetails);
        adapter.getItems().addAll(mjDetails);
        adapter.notifyDataSetChanged();

        // Example: 0 items gives state 0 and the icon; 7 items (a short page) gives 0; a full 15
        // gives 3.
        if (adapter.getItems().isEmpty()) {
            loadMoreFooter.setState(0);
            icon_no_data.setVisibility(View.VISIBLE);
        } else if (adapter.getItems().size() < 15) {
            loadMoreFooter.setState(0);
            icon_no_data.setVisibility(View.GONE);
        } else {
            loadMoreFooter.setState(3);
            icon_no_data.setVisibility(View.GONE);
        }
        // The next load-more therefore asks for page 2.
        page = 1;
    }

    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    private void appendData(List<MjDetail> mjDetails) {
        if (mjDetails != null) {
            adapter.getItems().addAll(mjDetails);
            // The whole adapter list is sorted and numbered again, not just the new page, so a
            // section split across pages stays one section.
            section = 0;
            assignSections(adapter.getItems());
            adapter.notifyDataSetChanged();
            // The page counter only moves forward when a non-null page arrives.
            page++;
        }
    }

    private void setFooterState(int state) {
        loadMoreFooter.setState(state);
    }

    private void requestData() {
        if (refreshCall == null) {
            refreshCall = OkHttpClientProvider.ApiService.getMjDetailList(UserSession
                    .getInstance(getActivity()).getStudentId(), String.valueOf(15), "1");
            refreshCall.enqueue(new ApiCallback<Result<List<MjDetail>>>(getActivity()) {
                @Override
                public boolean handleSuccess(int code, Headers response,
                                             Result<List<MjDetail>> result) {
                    // A load-more still pending would otherwise append an older page after the new
                    // first page.
                    cancelLoadMore();
                    setData(result.getDetail());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Clearing the field allows the next pull to send a new request, and the
                    // spinner is stopped.
                    refreshCall = null;
                    stopRefresh();
                }
            });
        }
    }

    private void loadPage(int pageIndex) {
        if (loadMoreCall == null) {
            loadMoreCall = OkHttpClientProvider.ApiService.getMjDetailList(UserSession.getInstance(getActivity())
                    .getStudentId(), String.valueOf(15), String.valueOf(pageIndex));
            loadMoreCall.enqueue(new BaseCallback<Result<List<MjDetail>>>(getActivity()) {
                @Override
                public boolean handleSuccess(int code, Headers response,
                                             Result<List<MjDetail>> result) {
                    List<MjDetail> mjDetails = result.getDetail();
                    // A non-empty page is appended with state 3; an empty or null page gives 2; a
                    // failure or error gives 4 with a toast.
                    if (mjDetails != null && mjDetails.size() > 0) {
                        appendData(mjDetails);
                        setFooterState(3);
                    } else {
                        setFooterState(2);
                    }
                    return false;
                }

                @Override
                public boolean handleFailure(int code, Headers response, Result.Error error) {
                    setFooterState(4);
                    ToastHelper.getInstance(getContext()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable tr, Result.Error error) {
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
                    // Clearing the field allows the next footer request.
                    loadMoreCall = null;
                }
            });
        }
    }

    private void cancelLoadMore() {
        if (loadMoreCall != null) {
            if (!loadMoreCall.isCanceled()) {
                loadMoreCall.cancel();
            }
            // The field is cleared even for a call already cancelled, so a new load can start at
            // once.
            loadMoreCall = null;
        }
    }

    private void assignSections(List<MjDetail> details) {
        // Uses MjDetail's natural ordering, and it changes the caller's list.
        Collections.sort(details);
        // Section breaks follow the formatDate result, while the shown item title uses the
        // week-date format.
        String lastTitle = "";

        // Set outside the loop, so if week-date parsing fails an item reuses the previous item's
        // title, or 未知 for the first.
        String itemTitle = "未知";
        for (int i = 0; i < details.size(); i++) {
            MjDetail detail = details.get(i);
            String title;
            try {
                title = CommonUtils.formatDate(CommonUtils
                        .parseDateTime(detail.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
                title = "未知";
            }
            try {
                itemTitle = CommonUtils
                        .formatWeekDate(CommonUtils.parseDateTime(detail.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            detail.setTitle(itemTitle);
            // Every item gets an end line except the last of each section. For dates A, A, B:
            // sections 1, 1, 2; end lines on, off, off.
            detail.setShowEndLine(true);
            if (!lastTitle.equals(title)) {
                section++;
                if (i > 0) {
                    details.get(i - 1).setShowEndLine(false);
                }
            }
            // Continues from the field's current value, which is why callers reset it to 0 first.
            detail.setSection(section);
            lastTitle = title;
        }
        if (details.size() > 0) {
            details.get(details.size() - 1).setShowEndLine(false);
        }
    }
}
