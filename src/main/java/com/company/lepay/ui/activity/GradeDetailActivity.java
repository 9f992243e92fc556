/*
 * Shows one exam's score detail for the session's current student. onCreate reads the detail id,
 * exam name and grade type from the intent extras, fills the header and school logo, and then
 * calls loadGrades. loadGrades runs the request behind a cancelable progress dialog. Its callback
 * splits the returned list: every entry except the last two becomes a ListView row, and the last
 * two entries fill the two summary rows. adjustListViewHeight then sizes the ListView so that
 * every row is laid out at once.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.entity.GradeDetail;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 成绩详情
 */
public class GradeDetailActivity extends StatusBarActivity {
    /**
     * These views are assigned by the ButterKnife binding when ButterKnife.bind runs in onCreate,
     * and they stay null until then.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.list_view)
    protected ListView list_view;
    @BindView(R.id.iv_school_logo)
    protected ImageView iv_school_logo;
    @BindView(R.id.tv_name)
    protected TextView tv_name;
    @BindView(R.id.tv_exam)
    protected TextView tv_exam;
    @BindView(R.id.tv_type)
    protected TextView tv_type;
    /**
     * tvName1 and tvValue1 get the last entry of the result, and tvName2 and tvValue2 get the
     * second-to-last.
     */
    @BindView(R.id.tvName1)
    protected TextView tvName1;
    @BindView(R.id.tvName2)
    protected TextView tvName2;
    @BindView(R.id.tvValue1)
    protected TextView tvValue1;
    @BindView(R.id.tvValue2)
    protected TextView tvValue2;
    private ProgressDialog progressDialog;
    /**
     * Rows for the SimpleAdapter. Each map holds the keys "subject" and "score", which match the
     * adapter's from array.
     */
    private List<Map<String, String>> gradeItems;


    /**
     * These defaults stay only when the intent has no extras bundle. With a bundle, each field
     * takes whatever the bundle holds for "strExam", "strType" or "strId".
     */
    private String examName = "-";//考试名称
    private String gradeType = "-";//成绩类型
    private String detailId = "0";//考试成绩详情ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_detail);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                detailId = bundle.getString("strId");
                examName = bundle.getString("strExam");
                gradeType = bundle.getString("strType");
            }
        }
        //初始化详情信息栏
        tv_name.setText(UserSession.getInstance(this).getCurrentStudent().getName());
        tv_exam.setText(examName);
        tv_type.setText(gradeType);
        AppUtils.loadImage(this, iv_school_logo, UserSession.getInstance(this).getCurrentStudent().getSchoolLogo(), R.drawable.lepay_icon_nav_icon_default);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        // The dialog must exist before loadGrades runs, because showLoading and hideLoading use
        // it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));

        // The list is created before the request because the success callback appends to it and
        // hands it to the adapter.
        gradeItems = new ArrayList<>();
        loadGrades();
    }

    //获取成绩详情
    private void loadGrades() {
        Call<Result<List<GradeDetail>>> call = ApiService.getGradeDetail(detailId);
        // The dialog is shown with this call attached, so cancelling the dialog is routed to a
        // CallCancelListener built around the request.
        showLoading(call);
        call.enqueue(new ApiCallback<Result<List<GradeDetail>>>(this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<List<GradeDetail>> result) {
                List<GradeDetail> list;
                // A null result or a null detail is treated as an empty list, so the code below
                // runs with zero entries instead of failing.
                if (result != null && result.getDetail() != null) {
                    list = result.getDetail();
                } else {
                    list = new ArrayList<>();
                }
                //listview展示，最后两项除外
                for (int i = 0; i < list.size() - 2; i++) {
                    // The bound size() - 2 keeps the last two entries out of the rows. With 5
                    // entries, indexes 0 to 2 become rows. With 0 or 1 entry the bound is
                    // negative, so the loop does not run.
                    GradeDetail gradeItem = list.get(i);
                    Map<String, String> map = new HashMap<>();
                    map.put("subject", gradeItem.getSubjects());
                    map.put("score", gradeItem.getScore());
                    gradeItems.add(map);
                }
                // SimpleAdapter pairs the keys with the view ids by position: "subject" goes into
                // tv_subject and "score" into tv_score.
                SimpleAdapter adapter = new SimpleAdapter(GradeDetailActivity.this, gradeItems, R.layout.item_grade_detail,
                        new String[]{"subject", "score"}, new int[]{R.id.tv_subject, R.id.tv_score});

                list_view.setAdapter(adapter);
                // This must run after setAdapter, because adjustListViewHeight measures the rows
                // through the adapter.
                adjustListViewHeight(list_view);
                //取倒数第一第二值
                if (list.size() >= 2) {
                    // With fewer than two entries, this block is skipped and the summary views
                    // keep their layout text.
                    GradeDetail lastDetail = list.get(list.size() - 1);
                    tvName1.setText(lastDetail.getSubjects());
                    tvValue1.setText(lastDetail.getScore());
                    GradeDetail viceLastDetail = list.get(list.size() - 2);
                    tvName2.setText(viceLastDetail.getSubjects());
                    tvValue2.setText(viceLastDetail.getScore());
                }
                return false;
            }

            @Override
            public void onFinish() {
                // hideLoading detaches the request from the dialog and then dismisses it.
                hideLoading();
            }
        });
    }

    //按所有子项的高度设置ListView的高度
    private void adjustListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, so the current height is kept.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh with getView(i, null, listView). measure(0, 0) passes an
        // unspecified spec for both sides, so each row reports its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is the rows plus one divider between each pair. For example, 3 rows of 48 px
        // with a 2 px divider give 144 + 2 * 2 = 148 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * The dialog's cancel listener is replaced on each call, so it always refers to the current
     * request.
     */
    private void showLoading(Call<Result<List<GradeDetail>>> call) {
        progressDialog.show();
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    private void hideLoading() {
        // The listener is cleared before dismissing, so the dialog no longer holds a reference to
        // the finished call.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

}
