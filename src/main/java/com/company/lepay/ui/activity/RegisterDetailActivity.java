/*
 * Gathers up to four ID numbers and asks StudentQueryPresenter to look up the matching student. On
 * a result it opens the confirm screen with the student's details. The two bound lists are
 * index-paired: tils.get(i) wraps ets.get(i), and OnNext uses each wrapper's visibility to decide
 * whether the paired text counts. loadStudent shows a progress dialog tied to the pending call,
 * and showLoading closes it.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.NamePresenter;
import com.company.lepay.presenter.StudentQueryPresenter;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.ui.view.StudentDetailView;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.util.AppUtils;

import java.util.List;

import retrofit2.Call;

public class RegisterDetailActivity extends StatusBarActivity implements StudentDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnDel)
    Button btnDel;
    /**
     * Input wrappers in fixed order 1 to 4. Position i must match the EditText at position i in
     * ets.
     */
    @BindViews({R.id.username_text_input_layout1, R.id.username_text_input_layout2,
            R.id.username_text_input_layout3, R.id.username_text_input_layout4})
    List<TextInputLayout> tils;
    @BindViews({R.id.etID1, R.id.etID2, R.id.etID3, R.id.etID4})
    List<EditText> ets;
    private NamePresenter presenter;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_detail);

        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage("");
        progressDialog.setCancelable(false);

        presenter = new StudentQueryPresenter(this, this);

    }

    @Override
    public void showMessage(String message) {
        ToastHelper.getInstance(this).show(message);
    }

    @Override
    public void showStudent(Student student) {
        Intent intent = new Intent();
        if (student != null) {
            intent.putExtra("real_name", student.getName());
            intent.putExtra("school_name", student.getSchoolName());
            intent.putExtra("school_logo", student.getSchoolLogo());
            intent.putExtra("", ets.get(0).getText().toString().trim());
            intent.putExtra("class_name", student.getClassesName());
            intent.putExtra("", student.getNumber());
            // The target is named by its class name string and started through the base class
            // helper.
            startActivityByName("com.company.lepay.ui.activity.RegisterDetailConfirmActivity", intent);
        }
    }

    @Override
    public void loadStudent(Call<Result<Student>> call) {
        progressDialog.show();
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void showLoading() {
        // Detaches the call-bound listener and then closes the dialog.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    @OnClick
    public void OnNext() {

        // Join the non-empty IDs of the visible input fields with commas
        StringBuilder builder = new StringBuilder();
        // Hidden wrappers are skipped even if their field holds text, and empty visible fields are
        // skipped too. Example: fields 1 to 3 visible with "A1", "" and "B2", and field 4 hidden
        // with "C3", give the builder "A1,B2,".
        for (int i = 0; i < tils.size(); i++) {
            if (tils.get(i).getVisibility() == View.VISIBLE) {
                String id = ets.get(i).getText().toString();
                if (!TextUtils.isEmpty(id)) {
                    builder.append(id).append(",");
                }
            }
        }

        // Strips the single trailing comma, so "A1,B2," becomes "A1,B2". The length check keeps
        // charAt off an empty builder, and with no IDs the presenter receives an empty string.
        if (builder.length() != 0 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        DebugLogger.info("" + builder.toString());
        presenter.queryStudent(builder.toString());
    }

    @OnClick
    public void OnCall(){
        // Dials the service phone through AppUtils.
        AppUtils.callServicePhone(this);
    }
}
