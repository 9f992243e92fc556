/*
 * Shows one homework item fetched from the server. onCreate binds the views, sets up the title bar
 * and attaches a HomeworkPicAdapter to the expanding list. It then requests the detail using the
 * intent's homeworkDetail string and the session's student id. When the response succeeds with a
 * detail, the class, subject, release time, weekday, description and pictures are filled in and
 * the scroll view returns to the top. Only the back area is clickable, and it finishes the screen.
 */
package com.company.lepay.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.ApiService;
import com.company.lepay.model.entity.HomeworkDetailRep;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.HomeworkPicAdapter;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.widget.ExpandListView;

import okhttp3.Headers;

import retrofit2.Call;

public class HomeworkDetailActivity extends BasicActivity {
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.tv_homework_info)
    TextView tvHomeworkInfo;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.listView)
    ExpandListView listView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private HomeworkPicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        ButterKnife.bind(this);
        initViews();
        // The adapter must exist before loadHomeworkDetail, since the response callback hands the
        // pictures to it.
        initAdapter();
        loadHomeworkDetail();
    }


    private void initAdapter() {
        adapter = new HomeworkPicAdapter(this);
        listView.setAdapter(adapter);
    }

    private void loadHomeworkDetail() {
        String homeworkDetail = getIntent().getStringExtra("homeworkDetail");
        // Without the extra no request is sent and the page keeps its layout text.
        if (homeworkDetail != null) {
            Call<Result<HomeworkDetailRep>> call = ApiService.service.getHomeworkDetail(homeworkDetail, UserSession.getInstance(this).getStudentId());
            showProgress(getResources().getString(R.string.common_loading), call);
            call.enqueue(new ApiCallback<Result<HomeworkDetailRep>>(this) {
                @Override
                public boolean onSuccess(int code, Headers response, Result<HomeworkDetailRep> result) {
                    // A result that is not successful, or that succeeds with no detail, leaves
                    // every view unchanged.
                    if (result.isSuccess() && result.getDetail() != null) {
                        HomeworkDetailRep detailRep = result.getDetail();
                        // Class name and subject name are joined with no separator before the
                        // suffix, e.g. "Class 3" and "Math" become "Class 3Math" followed by the
                        // suffix.
                        tvHomeworkInfo.setText(detailRep.getClassName() + detailRep.getSubjectName() + "作业");
                        tvTime.setText("发布时间 " + detailRep.getReleaseTime() + " " + detailRep.getWeek());
                        tvReason.setText(detailRep.getDescription());
                        adapter.setPictures(detailRep.getHomeworkPic());
                        // Posting runs the scroll after the layout work queued by setText and
                        // setPictures, so the page is shown from its top.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                    return false;
                }

                @Override
                public boolean onError(int code, Headers response, Result.Error error) {
                    return super.onError(code, response, error);
                }

                @Override
                public void onFinish() {
                    // super.onFinish runs first, then the progress dialog opened in
                    // loadHomeworkDetail is dismissed.
                    super.onFinish();
                    dismissProgress();
                }
            });
        }
    }

    //视图设置
    private void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleMid.setText(getResources().getString(R.string.homework_detail));
    }

    @OnClick(R.id.back_content)
    public void onViewClicked() {
        finish();
    }

}
