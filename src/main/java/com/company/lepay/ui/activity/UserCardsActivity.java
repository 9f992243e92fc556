/*
 * Lists the children's cards in a RecyclerView and lets the user top up a card or open its
 * records. Loading goes through StudentPresenterImpl, which reports back through the
 * StudentListView methods here. loadStudents shows a progress dialog unless a pull-to-refresh
 * already shows its own spinner, showLoading hides whichever indicator is visible, and
 * showStudents fills the adapter and binds item clicks to the same list. A top-up first asks the
 * server through checkOpen whether top-up is open, then checks the card's status.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.StudentPresenter;
import com.company.lepay.presenter.StudentPresenterImpl;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Open;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.ui.adapter.CardListAdapter;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.view.StudentListView;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.ToastHelper;

import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 *       乐陪卡页面
 */
public class UserCardsActivity extends BasicActivity implements StudentListView {

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;//右上角 添加孩子
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.icon_no_data)
    TextView iconNoData;

    private LinearLayoutManager layoutManager;
    private CardListAdapter adapter;
    /**
     * Created in initViews with this activity as the view, so presenter results land on the
     * StudentListView methods below.
     */
    private StudentPresenter presenter;  //StudentPresenterImpl

    //不可取消的加载显示
    private ProgressDialog progressDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cards);
        ButterKnife.bind(this);
        initTitle();
        initViews();

        // The first load runs straight from onCreate; later loads come from the swipe-to-refresh
        // listener.
        loadCards();
    }


    private void initViews() {
        progressDialog2 = ProgressDialog.create(this);
        // Not cancelable, so the user cannot dismiss the top-up check before its callback closes
        // it.
        progressDialog2.setCancelable(false);
        progressDialog2.setMessage("加载中...");

        presenter = new StudentPresenterImpl(this, this);
        layoutManager = new LinearLayoutManager(this);
        adapter = new CardListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        srl.setColorSchemeResources(R.color.red_light, R.color.green_light, R.color.blue_light, R.color.orange_light);
        // A swipe reloads through the same presenter path; loadStudents then skips the progress
        // dialog because srl is already refreshing.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCards();
            }
        });
    }

    /**
     * 刷新卡列表
     */
    private void loadCards() {
        presenter.loadStudents();
    }

    //标题的初始化
    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleMid.setText(getString(R.string.my_lepei_card));
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.drawable.teacher_personal_icon_add);
    }


    @OnClick({R.id.back_content,R.id.iv_title_right})
    public void onViewClicked(View view) {
        // The binding routes both the back area and the add icon here; any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.back_content:
                finish();
                break;
            //添加孩子
            case R.id.iv_title_right:
                startActivityByName(BindChildsActivity.class.getName(), new Intent());
                break;
        }
    }

    //点击卡item
    private void bindCardClicks(final List<Student> students) {
        // Called after each load with the list just given to the adapter, so the captured list and
        // the adapter's positions match.
        adapter.setOnItemClickListener(new CardListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Student student = students.get(position);
                switch (view.getId()){
                    //充值
                    case R.id.iv_charge:
                    charge(student);
                    break;
                    //乐培卡消费记录
                    case R.id.tv_card_record:

                        if (student!=null) {
                            // Only status 1 opens the record screen; any other value shows the
                            // card-error dialog, and a null student does nothing.
                            if (student.getIcCardStatus() == 1) {
                                    startActivityByName(CardDetailActivity.class.getName(), new Intent().putExtra("userCard", student));
                            }else {
                                //卡无效
                                showCardErrorDialog();
                            }
                        }
                        break;
                }
            }

        });


    }



    /**
     * 充值
     */
    private void charge(final Student student) {
        // Shown before the request and closed in onUnhandled; because it is non-cancelable it
        // blocks the screen until then.
        progressDialog2.show();
        OkHttpClientProvider.ApiService.checkOpen(2)
                .enqueue(new ApiCallback<Result<Open>>(this) {
                    @Override
                    public boolean handleSuccess(int statusCode, Headers headers, Result<Open> result) {
                        Open open = result.getDetail();
                        // Example: if the detail is null or its status is false, the user gets the
                        // server's desc, or the fallback text when desc is empty, and the card
                        // status is never checked.
                        if (open != null && open.isStatus()) {
                            if (student.getIcCardStatus() == 1) {
                                startActivityByName(PrepareChargeActivity.class.getName(), new Intent().putExtra("userCard", student));
                            } else {
                                //卡无效
                                showCardErrorDialog();
                            }
                        } else {
                            if (open == null || TextUtils.isEmpty(open.getDesc())) {
                                ToastHelper.getInstance(UserCardsActivity.this).show("网络开小差～");
                            } else {
                                ToastHelper.getInstance(UserCardsActivity.this).show(open.getDesc());
                            }
                        }

                        return false;
                    }

                    @Override
                    public void onUnhandled() {
                        progressDialog2.dismiss();
                    }
                });
    }

    /**
     * 显示图卡无效dialog
     */
    private void showCardErrorDialog() {
        // A new dialog is built on every call; tapping its dialog_card_error layout closes it.
        View dialogView = View.inflate(UserCardsActivity.this, R.layout.card_error_dialog, null);
        LinearLayout linearLayout = dialogView.findViewById(R.id.dialog_card_error);
        final AlertDialog alertDialog = new AlertDialog.Builder(UserCardsActivity.this)
                .setView(dialogView)
                .create();
        alertDialog.show();
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void showStudents(List<Student> students) {
        // The no-data view is hidden on every successful load, even when the list is empty.
        iconNoData.setVisibility(View.GONE);
        adapter.setStudents(students);
        bindCardClicks(students);
    }

    @Override
    public void loadStudents(Call<Result<List<Student>>> call) {
        // During a pull-to-refresh the swipe spinner already shows progress, so the call goes to
        // showProgress only in other cases.
        if (!srl.isRefreshing()) {
            showProgress(getString(R.string.common_loading), call);
        }
    }

    @Override
    public void showError(Result.Error error) {
        // Shows the error's toString text, then reveals the no-data view just as showLoadFailure
        // does.
        ToastHelper.getInstance(this).show(error.toString());
        iconNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadFailure(Result.Error error) {
        ToastHelper.getInstance(this).show("获取乐陪卡列表失败");
        iconNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Undoes whichever indicator loadStudents chose: the swipe spinner if a refresh was
        // running, otherwise the progress dialog.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        } else {
            dismissProgress();
        }
    }
}
