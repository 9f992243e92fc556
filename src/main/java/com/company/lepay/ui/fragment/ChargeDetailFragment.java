/*
 * Shows one tab of charge records, chosen by the page number passed to newInstance, in a list
 * grouped into sections by month. A swipe refresh asks the presenter for the first page, and the
 * footer's load-more asks for the next page. The presenter answers through showRecords,
 * appendRecords, showTotal and showEmpty. pageIndex holds how far paging has gone: showRecords
 * resets it to 1 and appendRecords moves it forward. The views must be set up in onCreateView and
 * the adapter and footer in onViewCreated before any of these callbacks arrive.
 */
package com.company.lepay.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.company.lepay.R;
import com.company.lepay.contract.TabPresenter;
import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.presenter.ChargeDetailPresenter;
import com.company.lepay.ui.adapter.ChargeDetailAdapter;
import com.company.lepay.ui.view.ChargeRecordView;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.viewholder.LoadMoreFooterByDetail;
import com.company.lepay.ui.widget.ListView;
import com.company.lepay.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ChargeRecordView, LoadMoreFooterByDetail.OnLoadMoreListener {

    private static final String ARG_PAGE = "ARG_PAGE";

    private int page;
    private TabPresenter presenter;
    private View noDataView = null;
    private ListView listView = null;
    private LoadMoreFooterByDetail loadMoreFooter;
    private SwipeRefreshLayout refreshLayout = null;
    private ChargeDetailAdapter adapter;
    private int pageIndex;

    /**
     * The page number goes into the arguments bundle rather than a field, so the framework keeps
     * it when it recreates the fragment, and onCreate reads it back.
     */
    public static ChargeDetailFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);

        ChargeDetailFragment pageFragment = new ChargeDetailFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to come from newInstance; without arguments, getArguments() returns
        // null and this line throws.
        page = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three view fields are set here; the footer and adapter built in onViewCreated depend
        // on them.
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        noDataView = view.findViewById(R.id.icon_no_data);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        listView = view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadMoreFooter = new LoadMoreFooterByDetail(getActivity(), listView, this);
        adapter = new ChargeDetailAdapter(getActivity());
        // The same adapter class serves every tab; the page number picks how it renders the items.
        adapter.setMode(page);
        listView.setAdapter(adapter);
        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
        presenter = new ChargeDetailPresenter(getActivity(), this);
    }

    @Override
    public void onRefresh() {
        presenter.selectTab(page);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one loaded. After a refresh and two appends, pageIndex
        // is 3, so this asks for page 4.
        presenter.selectTabPage(page, pageIndex + 1);
    }

    @Override
    public void showRecords(List<ChargeDetail> records) {
        // A null result is treated as an empty list, so the no-data view still shows.
        if (records == null) {
            records = new ArrayList<>();
        }
        adapter.getItems().clear();
        // The new records get their titles and sections before they are added, so the adapter
        // never holds unmarked items.
        markSections(records);
        adapter.getItems().addAll(records);
        adapter.notifyDataSetChanged();

        // The footer state depends on the count: no items gives state 0 plus the no-data view, 1
        // to 9 items give state 2, and 10 or more give state 3. For example, 7 records give state
        // 2.
        if (adapter.getItems().isEmpty()) {
            loadMoreFooter.setState(0);
            noDataView.setVisibility(View.VISIBLE);
        } else if (adapter.getItems().size() < 10) {
            loadMoreFooter.setState(2);
            noDataView.setVisibility(View.GONE);
        } else {
            loadMoreFooter.setState(3);
            noDataView.setVisibility(View.GONE);
        }
        // A fresh load counts as page 1, so the next load-more asks for page 2.
        pageIndex = 1;
    }

    @Override
    public void showEmpty() {
        // Only stops the refresh spinner; the list keeps what it had.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void appendRecords(List<ChargeDetail> records) {
        // A null page is ignored and pageIndex does not move, so the next load-more asks for the
        // same page again.
        if (records != null) {
            adapter.getItems().addAll(records);
            // The whole list is marked again so sections carry on across the page boundary. If the
            // last old record and the first new one share a month, they keep the same section
            // number.
            markSections(adapter.getItems());
            adapter.notifyDataSetChanged();
            pageIndex++;
        }
    }

    @Override
    public void showTotal(int total) {
        // The total is passed to the footer as its state without change.
        loadMoreFooter.setState(total);
    }

    // Gives each record its date title and a section number that grows whenever the title changes.
    private void markSections(List<ChargeDetail> records) {
        String lastTitle = "";
        int section = 0;
        for (int i = 0; i < records.size(); i++) {
            ChargeDetail detail = records.get(i);
            long date = detail.getDate();
            String title = "";
            try {
                // The stored date is multiplied by 1000, treating it as seconds and passing
                // milliseconds to the formatter. If formatting fails, the record keeps an empty
                // title and is still numbered.
                title = CommonUtils.formatYearMonth(date * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            detail.setTitle(title);
            // With titles A, A, B, the records get sections 1, 1, 2.
            if (!lastTitle.equals(title)) {
                section++;
            }
            detail.setSection(section);
            lastTitle = title;
        }
    }

}
