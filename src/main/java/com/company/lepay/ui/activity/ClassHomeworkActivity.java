/*
 * Loads pages of homework from the server into one list that an ArrayAdapter displays. onRefresh
 * reloads page 1 and replaces the list; onLoadMore, called from the LoadMoreFooter, requests page
 * + 1 and appends it. page moves forward only when a request succeeds, so a failed load-more asks
 * for the same page again. onCreate hands this refresh listener to SwipeRefreshHelper for the
 * first load.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Message;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.activity.teacher.HomeworkDetailActivity;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.FamiliarToolbar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 班级作业: the current student's class homework, newest first, 10 a page; a row opens
 * HomeworkDetailActivity with the homework's id in the "homeworkDetail" extra.
 */
public class ClassHomeworkActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreFooter.LoadMoreFooterListener {

    /**
     * This is the adapter's backing list, the same instance the adapter was built on. So
     * clear/addAll here followed by notifyDataSetChanged is what updates the screen.
     */
    private final List<Message> homework = new ArrayList<>();
    private ArrayAdapter<Message> adapter;
    private SwipeRefreshLayout refreshLayout;
    private View iconNoData;
    private LoadMoreFooter loadMoreFooter;
    /**
     * The last page loaded successfully. It is 0 until the first success, so an early load-more
     * asks for page 1.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_homework);
        FamiliarToolbar toolbar = findViewById(R.id.base_toolbar);
        toolbar.setClickListener(toolbarClickListener);
        toolbar.setTitleText(getIntent().getStringExtra("title"));
        refreshLayout = findViewById(R.id.refresh_layout);
        iconNoData = findViewById(R.id.icon_no_data);
        ListView listView = findViewById(R.id.list_view);
        loadMoreFooter = new LoadMoreFooter(this, listView, this);
        // ArrayAdapter first writes toString into text1. getView then overwrites it with the title
        // and fills text2 with the intro.
        adapter = new ArrayAdapter<Message>(this, android.R.layout.simple_list_item_2, android.R.id.text1, homework) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(homework.get(position).getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(homework.get(position).getIntro());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClassHomeworkActivity.this, HomeworkDetailActivity.class);
                // The id is sent as a String, so the detail screen has to read it with
                // getStringExtra.
                intent.putExtra("homeworkDetail", String.valueOf(homework.get(position).getId()));
                startActivity(intent);
            }
        });
        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(page + 1);
    }

    /**
     * pageNo is captured per request, so each response knows which page it answers even if a
     * refresh and a load-more overlap.
     */
    private void load(final int pageNo) {
        OkHttpClientProvider.apiService.getHomeworkList(pageNo, 10, UserSession.getInstance(this).getStudentId())
                .enqueue(new ApiCallback<Result<List<Message>>>(this) {
                    @Override
                    public boolean onSuccess(int code, Headers headers, Result<List<Message>> result) {
                        // A null detail counts as an empty page. On page 1 that empties the list
                        // and shows the no-data icon.
                        List<Message> list = result.getDetail() != null ? result.getDetail() : new ArrayList<Message>();
                        if (pageNo == 1) {
                            homework.clear();
                        }
                        homework.addAll(list);
                        page = pageNo;
                        adapter.notifyDataSetChanged();
                        iconNoData.setVisibility(homework.isEmpty() ? View.VISIBLE : View.GONE);
                        // The footer shows none when the list is empty, no-more when this page
                        // brought fewer than 10 rows, and more otherwise. Example: 10 rows on page
                        // 1 gives more; 3 on page 2 makes 13 rows and no-more. If the last page
                        // has exactly 10 rows, one further empty request gives no-more, because 0
                        // < 10 and the list is not empty.
                        loadMoreFooter.setState(homework.isEmpty() ? LoadMoreFooter.STATE_NONE : list.size() < 10 ? LoadMoreFooter.STATE_NO_MORE : LoadMoreFooter.STATE_MORE);
                        return false;
                    }

                    @Override
                    public boolean onError(int code, Headers headers, Result.Error error) {
                        failed();
                        // failed() touches only the footer; the super call keeps ApiCallback's
                        // usual error handling.
                        return super.onError(code, headers, error);
                    }

                    @Override
                    public boolean onException(Throwable t, Result.Error error) {
                        failed();
                        return super.onException(t, error);
                    }

                    /** A failed next page can be tried again from the footer. */
                    private void failed() {
                        // When page 1 fails, the list and footer stay as they were; only the
                        // spinner stops, in onFinish.
                        if (pageNo > 1) {
                            loadMoreFooter.setState(LoadMoreFooter.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the pull-to-refresh spinner for refresh and load-more requests
                        // alike.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }
}
