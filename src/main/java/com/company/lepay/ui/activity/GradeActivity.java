/*
 * Lists the student's grades, filtered by a chosen semester and exam, with pull to refresh and
 * paging like the notice list. At startup only the filter request runs, behind a progress dialog.
 * Its completion calls initList, which builds the adapter and footer and starts the first refresh,
 * so no grade request or footer update happens earlier. Tapping a filter header opens a popup of
 * that filter's items. Picking one stores its id in selectedSemester or selectedExam and
 * refreshes, so every later grade request carries both selections. The Call fields guard against
 * overlapping first-page and next-page requests.
 */
package com.company.lepay.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.BaseCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.entity.Grade;
import com.company.lepay.model.entity.GradeFilter;
import com.company.lepay.model.entity.GradeFilterItem;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.GradeListAdapter;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.ui.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GradeActivity extends StatusBarActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreFooter.LoadMoreFooterListener {

    @BindView(R.id.base_toolbar)
    protected FamiliarToolbar toolbar;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    /**
     * Opens the semester popup; both popups are also anchored below this header.
     */
    @BindView(R.id.ll_grade_session)
    LinearLayout ll_grade_session;

    @BindView(R.id.ll_grade_type_test)
    LinearLayout ll_grade_type_test;

    @BindView(R.id.iv_grade_session)
    ImageView iv_grade_session;
    @BindView(R.id.iv_grade_type_test)
    ImageView iv_grade_type_test;

    @BindView(R.id.list_view)
    protected ListView listView;

    @BindView(R.id.icon_no_data)
    protected View iconNoData;

    /**
     * Overlay dimmed to alpha 0.7 while a popup is open and faded back to 0 when it closes.
     */
    @BindView(R.id.v_alpha)
    protected View v_alpha;

    private GradeListAdapter listAdapter;
    private LoadMoreFooter loadMoreFooter;
    private ProgressDialog progressDialog;

    /**
     * These lists stay null until the filter request returns a detail. While a list is null or
     * empty, tapping its header shows a toast instead of a popup.
     */
    private List<GradeFilterItem> semesterFilters;
    private List<GradeFilterItem> examFilters;

    /**
     * Rebuilt on every open; it is kept in a field so the row click handler can dismiss it.
     */
    private PopupWindow filterPopup;
    /**
     * 选中哪次考试成绩
     */
    private String selectedExam = "";
    /**
     * Each holds the id of the chosen item, read back from the row's tag, and starts empty until
     * the user picks one. Both are sent with every grade request.
     */
    private String selectedSemester = "";

    /**
     * Same meaning as in the notice list: 0 before the first page, 1 after it, plus one per
     * appended page.
     */
    private int pageIndex = 0;


    /**
     * A non-null call means that request is in flight; the matching load method returns early
     * until it is cleared.
     */
    private Call<Result<List<Grade>>> firstPageCall = null;
    private Call<Result<List<Grade>>> loadMoreCall = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        ButterKnife.bind(this);

        toolbar.setClickListener(toolbarClickListener);
        // The title extra is only read when the launching intent carries extras; otherwise the
        // toolbar keeps its own title.
        if(getIntent().getExtras()!=null){
            String titleName = getIntent().getExtras().getString("title");
            toolbar.setTitleText(titleName);
        }

        // The dialog must exist before loadFilters, because showLoading uses it immediately.
        progressDialog =ProgressDialog.create(this);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));

        // 点击切换学期
        ll_grade_session.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View v) {
                // The popup opens only when semester filters have arrived; otherwise a toast is
                // shown.
                if (semesterFilters != null && semesterFilters.size() != 0) {
                    showFilterPopup(1);
                    // The overlay dims and the arrow turns to 180 degrees. The popup's dismiss
                    // listener turns both back.
                    ObjectAnimator.ofFloat(v_alpha, "alpha", 0.7f).start();
                    // 切换旋转箭头
                    rotateArrow(iv_grade_session, 180.0f);
                } else {
                    ToastHelper.getInstance(GradeActivity.this).show("");
                }
            }
        });

        // Same behaviour as the semester header, but for the exam filter list and its arrow.
        ll_grade_type_test.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View v) {
                if (examFilters != null && examFilters.size() != 0) {
                    showFilterPopup(2);
                    ObjectAnimator.ofFloat(v_alpha, "alpha", 0.7f).start();
                    rotateArrow(iv_grade_type_test, 180.0f);
                } else {
                    ToastHelper.getInstance(GradeActivity.this).show("");
                }
            }
        });
        // 取得学期和考试
        loadFilters();

    }



    /**
     * Runs once the filter request is finished. From then on, listAdapter, loadMoreFooter and the
     * refresh listener exist.
     */
    private void initList(){
        loadMoreFooter = new LoadMoreFooter(this, listView, this);
        listAdapter = new GradeListAdapter(this);
        listAdapter.setOnGradeClickListener(new GradeListAdapter.OnGradeClickListener() {
            @Override
            public void onGradeClick(String id, String strTitle, String type) {
                Intent intent = new Intent();
                intent.putExtra("strId", id);
                intent.putExtra("strExam", strTitle);
                intent.putExtra("strType", type);
                // Starts the detail screen by class name, passing the grade's id, title and type
                // as extras.
                startActivityByName("com.company.lepay.ui.activity.GradeDetailActivity", intent);
            }
        });
        listView.setAdapter(listAdapter);

        SwipeRefreshHelper.setupRefresh(refreshLayout,this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout,this);
    }


    private void loadFilters(){
        // 取得学期和考试
        Call<Result<GradeFilter>> call = ApiService.getGradeFilter("leary");


        // The dialog is shown before enqueueing, and its cancel listener is bound to this call.
        showLoading(call);
        call.enqueue(new ApiCallback<Result<GradeFilter>>(this) {
            @Override
            public boolean handleSuccess(int statusCode, okhttp3.Headers response, Result<GradeFilter> body) {
                // A null detail leaves both filter lists null, so both headers will only toast.
                if (body.getDetail() != null) {
                    examFilters = body.getDetail().getExam();
                    semesterFilters = body.getDetail().getSemester();
                }
                return false;
            }

            @Override
            public void onUnhandled() {
                // The dialog is closed and the list is built here, so the first grade refresh uses
                // whatever filters were loaded.
                hideLoading();
                initList();
            }
        });

    }

    /**
     * Shows the dialog and attaches a CallCancelListener for the given call.
     */
    public void showLoading(Call<Result<GradeFilter>> call) {
        progressDialog.show();
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    /**
     * The cancel listener is detached before dismissing, so the dialog no longer refers to the
     * finished call.
     */
    public void hideLoading() {
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    /**
     * Type 1 lists semesters; any other value lists exams. The selection and arrow that are used
     * follow the same choice.
     */
    private void showFilterPopup(final int type) {
        ScrollView scrollView = (ScrollView) getLayoutInflater().inflate(R.layout.popup_grade_session_filter, null);
        filterPopup = new PopupWindow( GradeActivity.this);
        LinearLayout ll_content = scrollView.findViewById(R.id.ll_content);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.common_item_height));
        // The caller has already checked that the chosen list is non-empty.
        List<GradeFilterItem> gradeFilterItems = (1 == type) ? semesterFilters : examFilters;
        for (int i = 0; i < gradeFilterItems.size(); i++) {
            GradeFilterItem filterItem = gradeFilterItems.get(i);
            CheckedTextView textView = (CheckedTextView) getLayoutInflater().inflate(R.layout.item_popup_grade_session_filter, null);
            // A row click stores that row's id, schedules a refresh with the new filter, then
            // closes the popup.
            textView.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClicked(View v) {
                    if (1 == type) {
                        selectedSemester = String.valueOf(v.getTag());
                    } else {
                        selectedExam = String.valueOf(v.getTag());
                    }
                    SwipeRefreshHelper.refreshDelayed(refreshLayout, GradeActivity.this);
                    filterPopup.dismiss();
                }
            });

            // 确定默认开学期是选中状态
            String selfValue = (1 == type) ? selectedSemester : selectedExam;
            // Only the row whose id equals the current selection gets the check mark.
            if (selfValue.equals(filterItem.getId())) {
                textView.setChecked(true);
                textView.setCheckMarkDrawable(R.drawable.ic_pay_method_check_on);
            }

            textView.setText(filterItem.getName());
            // The tag carries the item id that the click handler reads back with String.valueOf.
            textView.setTag(filterItem.getId());
            ll_content.addView(textView, params);
        }
        filterPopup.setContentView(scrollView);
        // 设置 PopupWindow 宽度
        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with focus and a background drawable, outside touches close the popup, which
        // runs the dismiss listener below.
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // Both filter types drop down below the semester header.
        filterPopup.showAsDropDown(ll_grade_session);
        // On close, the overlay fades out and the arrow of the header that opened the popup turns
        // back to 0.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator.ofFloat(v_alpha, "alpha", 0.0f).start();
                if (1 == type) {
                    rotateArrow(iv_grade_session, 0);
                } else {
                    rotateArrow(iv_grade_type_test, 0);
                }

            }
        });
    }


    /**
     * Sets an absolute rotation: 180 flips the arrow and 0 restores it, so repeated calls do not
     * accumulate.
     */
    private void rotateArrow(ImageView imageView,float rot) {
        ObjectAnimator.ofFloat(imageView, "rotation", rot).start();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // After the first page pageIndex is 1, so this fetches page 2.
        loadNextPage(pageIndex + 1);
    }



    private void loadFirstPage() {
        if (firstPageCall == null) {
            // The first two arguments are sent empty here, while loadNextPage sends the page
            // number in the first one. Both requests carry the current exam, semester and student
            // id.
            firstPageCall = ApiService.getGrades("", "", selectedExam, selectedSemester, UserSession.getInstance(this).getStudentId());
            firstPageCall.enqueue(new ApiCallback<Result<List<Grade>>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, okhttp3.Headers response, Result<List<Grade>> body) {
                    // A pending next page is cancelled before the list is replaced, so it cannot
                    // be added on top of a new filter's results.
                    cancelLoadMore();
                    List<Grade> grades = body.getDetail();
                    if (grades == null) {
                        grades = new ArrayList<>();
                    }
                    showGrades(grades);
                    return false;
                }

                @Override
                public void onUnhandled() {
                    // Releases the guard so the next refresh can run, and stops the spinner.
                    firstPageCall = null;
                    hideRefreshing();
                }
            });
        }
    }


    private void loadNextPage(int pageIndex) {
        if (loadMoreCall == null) {
            // The page number is sent as a string in the first argument.
            loadMoreCall = ApiService.getGrades(pageIndex + "", "", selectedExam, selectedSemester, UserSession.getInstance(this).getStudentId());
            loadMoreCall.enqueue(new BaseCallback<Result<List<Grade>>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, okhttp3.Headers response, Result<List<Grade>> body) {
                    List<Grade> grades = body.getDetail();
                    if (grades == null) {
                        grades = new ArrayList<>();
                    }
                    if (grades.size() > 0) {
                        appendGrades(body.getDetail());
                    }
                    // 10 or more grades keeps loading possible; 0 to 9 ends it. For example, 6
                    // grades are appended and the footer shows no more. An empty page appends
                    // nothing.
                    if (grades.size() != 0 && grades.size() >= 10) {
                        setFooterState(LoadMoreFooter.STATE_MORE);
                    } else {
                        setFooterState(LoadMoreFooter.STATE_NO_MORE);
                    }
                    return false;
                }

                @Override
                public boolean handleFailure(int statusCode, okhttp3.Headers response, Result.Error error) {
                    // Failures and errors both put the footer into its error state and toast the
                    // message; pageIndex stays the same.
                    setFooterState(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable cause, Result.Error error) {
                    setFooterState(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Releases the guard so the footer can retry.
                    loadMoreCall = null;
                }
            });

        }
    }


    /**
     * Does nothing with no pending next page. Otherwise it cancels the call unless it is already
     * cancelled, and clears the field.
     */
    private void cancelLoadMore() {
        if (loadMoreCall != null) {
            if (!loadMoreCall.isCanceled()) {
                loadMoreCall.cancel();
            }
            loadMoreCall = null;
        }
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }


    /**
     * Expects a non-null list (loadFirstPage turns null into empty) and applies the same
     * thresholds as the notice list: 0 shows the no-data icon, 1 to 9 means no more pages, and 10
     * or more allows loading more.
     */
    private void showGrades(List<Grade> grades) {
        listAdapter.getGrades().clear();
        listAdapter.getGrades().addAll(grades);
        listAdapter.notifyDataSetChanged();

        if (listAdapter.getGrades().isEmpty()) {
            loadMoreFooter.setState(LoadMoreFooter.STATE_NONE);
            iconNoData.setVisibility(View.VISIBLE);

        } else if (listAdapter.getGrades().size() < 10) {
            loadMoreFooter.setState(LoadMoreFooter.STATE_NO_MORE);
            iconNoData.setVisibility(View.GONE);

        } else {
            loadMoreFooter.setState(LoadMoreFooter.STATE_MORE);
            iconNoData.setVisibility(View.GONE);

        }
        // Marks page 1 as loaded.
        pageIndex = 1;
    }


    /**
     * No null check here; loadNextPage only calls it with a non-empty list.
     */
    private void appendGrades(List<Grade> grades) {
        listAdapter.getGrades().addAll(grades);
        listAdapter.notifyDataSetChanged();
        pageIndex++;
    }

    private void setFooterState(int footer) {
        loadMoreFooter.setState(footer);
    }


}
