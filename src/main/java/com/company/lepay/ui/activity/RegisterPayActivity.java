/*
 * Collects a pay password in a grid password view and submits it through CodePresenter. While the
 * call is open, a progress dialog with a call-bound cancel listener is shown, and showLoading
 * removes it. When the presenter calls showError, the screen routes on the session user's child
 * list and then finishes, while showResult only shows a toast.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.SchoolPresenter;
import com.company.lepay.presenter.CodePresenter;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.view.StringResultView;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.widget.password.GridPasswordView;
import com.company.lepay.ui.widget.password.PasswordType;
import com.company.lepay.util.AppUtils;

import retrofit2.Call;

public class RegisterPayActivity extends StatusBarActivity implements StringResultView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gpv_pay_pwd1)
    GridPasswordView gpv_pay_pwd1;
    private ProgressDialog progressDialog;
    private SchoolPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_pay);

        ButterKnife.bind(this);

        // Sets the grid to the NUMBER password type before any input.
        gpv_pay_pwd1.setPasswordType(PasswordType.NUMBER);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));

        progressDialog = ProgressDialog.create(this);
        // Unlike the other registration screens, this dialog's message comes from a string
        // resource and it keeps its default cancelable setting.
        progressDialog.setMessage(getResources().getString(R.string.register_pay_loading));
        presenter = new CodePresenter(this, this);

    }

    @Override
    public void showResult(String message) {
        ToastHelper.getInstance(this).show(message);
    }

    @Override
    public void showError(String message) {
        // getUser() is dereferenced directly, so a user must be in the session. A null or empty
        // list opens BindChildsActivity, and a list with, for example, two entries opens
        // MainActivity.
        if (UserSession.getInstance(this).getUser().getList() == null || UserSession.getInstance(this).getUser().getList().size() == 0) {
            startActivityByName("com.company.lepay.ui.activity.BindChildsActivity", new Intent());
        } else {
            startActivityByName("com.company.lepay.ui.activity.MainActivity", new Intent());
        }
        // Finishes in both branches, so Back from the next screen does not return here.
        finish();
    }

    @Override
    public void submit(Call<Result<String>> call) {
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
        // Passes the grid's content as it stands, with no length check in this class.
        presenter.setPayPassword(gpv_pay_pwd1.getPassWord());
    }

    @OnClick
    public void OnHelp() {
        // Opens the help page through AppUtils with its title resource and the number 2.
        AppUtils.openProtocolPage(this, getResources().getString(R.string.common_url_name_2_title), 2);
    }
}
