/*
 * Lists ChargeDetail records for one Student in a mode picked by type, with swipe-to-refresh and a
 * load-more footer. Loading goes through ChargeDetailPresenterImpl, which receives this fragment
 * as its ChargeDetailView. Types 1 and 3 each keep their own full record list and page index, and
 * showDetails puts at most the first 10 of that list in the adapter. onLoadMore passes the next
 * index and the matching full list to the presenter. Sections group records by the year-month of
 * their date.
 */
package com.company.lepay.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.company.lepay.R;
import com.company.lepay.contract.ChargeDetailPresenter;
import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.model.entity.Student;
import com.company.lepay.presenter.ChargeDetailPresenterImpl;
import com.company.lepay.ui.adapter.ChargeDetailAdapter;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.view.ChargeDetailView;
import com.company.lepay.ui.viewholder.LoadMoreFooterByDetail;
import com.company.lepay.ui.widget.ListView;
import com.company.lepay.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        ChargeDetailView, LoadMoreFooterByDetail.OnLoadMoreListener {


    /**
     * Page index for type 1; showDetails resets it to 1 and appendDetails adds one.
     */
    private int page1Index;

    private int page3Index;

    private int type;

    private View emptyView = null;

    private ListView listView = null;

    private SwipeRefreshLayout refreshLayout = null;

    private Student student;

    private ChargeDetailPresenter presenter;

    private LoadMoreFooterByDetail footer;

    /**
     * Full result of the last type-1 refresh; the adapter may show only its first 10 entries.
     */
    private List<ChargeDetail> records1;

    private List<ChargeDetail> records3;

    private ChargeDetailAdapter adapter;

    /**
     * onCreate reads these two argument keys, so instances should come from here rather than from
     * the bare constructor.
     */
    public static StudentRecordFragment newInstance(int type, Student student) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", type);
        args.putSerializable("CURRENT_STUDENT", student);
        StudentRecordFragment fragment = new StudentRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only types 1 and 3 fill a record list or move a page index; any other type leaves the
        // adapter as it was.
        type = getArguments().getInt("ARG_PAGE");
        student = (Student) getArguments().getSerializable("CURRENT_STUDENT");

        records1 = new ArrayList<>();

        records3 = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        emptyView = view.findViewById(R.id.icon_no_data);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        listView = view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set up here because the view fields are only assigned in onCreateView.
        footer = new LoadMoreFooterByDetail(getActivity(), listView, this);
        adapter = new ChargeDetailAdapter(getActivity());
        adapter.setMode(type);
        listView.setAdapter(adapter);
        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
        presenter = new ChargeDetailPresenterImpl(getActivity(), this);
    }

    @Override
    public void onRefresh() {
        // Without a student there is nothing to load, so the host activity is closed after a
        // toast.
        if (student != null) {
            presenter.loadDetails(type, student);
        } else {
            ToastHelper.getInstance(getActivity()).show(getString(R.string.fail_get_card));
            getActivity().finish();
        }
    }

    @Override
    public void onLoadMore() {
        // Example: type 1 with page1Index 1 asks for index 2 and hands over records1.
        int index = type == 1 ? page1Index : page3Index;
        List<ChargeDetail> records = type == 1 ? records1 : records3;
        presenter.paginate(type, index + 1, records);
    }

    @Override
    public void showDetails(List<ChargeDetail> details) {
        if (details == null) {
            details = new ArrayList<>();
        }

        if (type == 1) {
            records1.clear();
            records1.addAll(details);
            adapter.getItems().clear();
            // Example: 23 details keep all 23 in records1 but show 10; 6 details show all 6.
            if (records1.size() < 10) {
                // subList returns views over the same objects, so the titles and sections written
                // here are on the stored records too.
                assignSections(records1.subList(0, records1.size()));
                adapter.getItems().addAll(records1.subList(0, records1.size()));
            } else {
                assignSections(records1.subList(0, 10));
                adapter.getItems().addAll(records1.subList(0, 10));
            }
            adapter.notifyDataSetChanged();
        } else if (type == 3) {
            records3.clear();
            records3.addAll(details);
            adapter.getItems().clear();
            if (records3.size() < 10) {
                assignSections(records3.subList(0, records3.size()));
                adapter.getItems().addAll(records3.subList(0, records3.size()));
            } else {
                assignSections(records3.subList(0, 10));
                adapter.getItems().addAll(records3.subList(0, 10));
            }
            adapter.notifyDataSetChanged();
        }

        // State 0 with the empty view for no items, 2 for fewer than 10, and 3 for a full 10.
        if (adapter.getItems().isEmpty()) {
            footer.setState(0);
            emptyView.setVisibility(View.VISIBLE);
        } else if (adapter.getItems().size() < 10) {
            footer.setState(2);
            emptyView.setVisibility(View.GONE);
        } else {
            footer.setState(3);
            emptyView.setVisibility(View.GONE);
        }
        if (type == 1) {
            page1Index = 1;
        } else if (type == 3) {
            page3Index = 1;
        }
    }

    @Override
    public void showEmpty() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void appendDetails(List<ChargeDetail> details) {
        if (details != null) {
            adapter.getItems().addAll(details);
            assignSections(adapter.getItems());
            adapter.notifyDataSetChanged();
            if (type == 1) {
                page1Index++;
            } else if (type == 3) {
                page3Index++;
            }
        }
    }

    @Override
    public void showTotal(int total) {
        // The value is passed straight through as the footer state.
        footer.setState(total);
    }


    /**
     * Titles each record by year-month and numbers sections from 1, starting a new one whenever
     * the title differs from the previous item's.
     */
    private void assignSections(List<ChargeDetail> details) {
        int section = 0;
        String lastTitle = "";
        for (int i = 0; i < details.size(); i++) {
            ChargeDetail detail = details.get(i);
            String title;
            try {
                // The date is multiplied by 1000, so getDate is taken as seconds.
                title = CommonUtils.formatYearMonth(detail.getDate() * 1000L);
            } catch (Exception e) {
                e.printStackTrace();
                title = "未知";
            }
            detail.setTitle(title);
            // No sorting happens here, so months Jan, Jan, Feb, Jan get sections 1, 1, 2, 3.
            if (!lastTitle.equals(title)) {
                section++;
            }
            detail.setSection(section);
            lastTitle = title;
        }
    }
}
