/*
 * Shows a student's name, school, logo, class and number taken from Intent extras. On confirm, it
 * asks StudentPresenter to bind the ID read in onCreate, and when the presenter reports back, it
 * opens MainActivity as the root of a fresh task. When the "isOnlyShow" extra is true, the screen
 * only displays the data: the title comes from the "title" extra and the confirm button is hidden.
 * With no extras at all, it finishes and shows a toast.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.PhonePresenter;
import com.company.lepay.presenter.StudentPresenter;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.view.StudentView;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.util.AppUtils;

import retrofit2.Call;

public class RegisterDetailConfirmActivity extends StatusBarActivity implements StudentView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_teacher_no)
    LinearLayout ll_teacher_no;
    @BindView(R.id.ll_student_id)
    LinearLayout ll_student_id;
    @BindView(R.id.ll_class)
    LinearLayout ll_class;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.iv_school_logo)
    ImageView iv_school_logo;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_student_id)
    TextView tv_student_id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_teacher_no)
    TextView tv_teacher_no;
    @BindView(R.id.btnNext)
    Button btnNext;

    private ProgressDialog progressDialog;
    private PhonePresenter presenter;
    /**
     * Filled only from the extras in onCreate. idNumber is the value OnNext later sends.
     */
    private String realName, schoolName, schoolLogo, idNumber, className, studentId, pageTitle;
    private boolean onlyShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_detail_confirm);

        ButterKnife.bind(this);


        if (getIntent().getExtras() != null) {
            // getBoolean returns false when the key is absent, so the confirm button stays visible
            // by default.
            onlyShow = getIntent().getExtras().getBoolean("isOnlyShow");
            realName = getIntent().getExtras().getString("real_name");
            schoolName = getIntent().getExtras().getString("school_name");
            schoolLogo = getIntent().getExtras().getString("school_logo");
            idNumber = getIntent().getExtras().getString("");
            pageTitle = getIntent().getExtras().getString("title");
            tv_school_name.setText(schoolName);
            tv_name.setText(realName);
            AppUtils.loadImage(this, iv_school_logo, schoolLogo, R.drawable.lepay_icon_nav_icon_default);

            // Read through getStringExtra rather than the extras bundle, which gives the same
            // values for string extras.
            className = getIntent().getStringExtra("class_name");
            studentId = getIntent().getStringExtra("");
            // Both rows are always shown when extras exist, and the teacher row is left as the
            // layout sets it.
            ll_class.setVisibility(View.VISIBLE);
            ll_student_id.setVisibility(View.VISIBLE);
            tv_class.setText(className);
            tv_student_id.setText(studentId);

        } else {
            // finish only schedules closing, so the rest of onCreate still runs, with every string
            // field null and onlyShow false.
            finish();
            ToastHelper.getInstance(RegisterDetailConfirmActivity.this).show("获取数据有误");
        }

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage("");

        presenter = new StudentPresenter(this, this);

        // Decided after the presenter is set up. In display-only mode OnNext cannot be reached
        // from the button.
        if (onlyShow) {
            toolbar.setTitle(pageTitle);
            btnNext.setVisibility(View.GONE);
        }

    }

    @Override
    public void showStudent(Student student) {
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so MainActivity
        // becomes the root and Back cannot return into the registration steps. The student
        // argument is not used.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityByName("com.company.lepay.ui.activity.MainActivity", intent);
    }

    @Override
    public void loadStudent(Call<Result<Student>> call) {
        // Shows the dialog with a listener built from the pending call, and showLoading removes
        // both.
        progressDialog.show();
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void showLoading() {
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    @OnClick
    public void OnNext() {
        // Sends the ID read from the extras, which is null if the screen was opened without them.
        presenter.bindStudent(idNumber);
    }
}
