/*
 * Shows one switch and sends each change of it to the server through setAvoidPayPassword. The
 * isCheck intent extra gives the starting state. Each later toggle shows a progress dialog until
 * its call completes, and showLoading and hideLoading tie the dialog to that call's cancel
 * listener.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;

import okhttp3.Headers;

import retrofit2.Call;

public class AvoidPayPwdSettingActivity extends StatusBarActivity {


    @BindView(R.id.s_pay_pwd)
    protected Switch s_pay_pwd;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;


    private ProgressDialog progressDialog;

    /**
     * Stays false unless the isCheck extra says otherwise; it only sets the switch's starting
     * state and is not updated on toggles.
     */
    private boolean checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avoid_pay_pwd_setting);
        ButterKnife.bind(this);
        if(getIntent().getExtras() != null){
            checked = getIntent().getExtras().getBoolean("isCheck", false);
        }

        this.toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        this.progressDialog = ProgressDialog.create(this);
        this.progressDialog.setMessage(getResources().getString(R.string.common_loading));
        // The initial state is set before the listener, so opening the screen sends nothing.
        this.s_pay_pwd.setChecked(checked);
        this.s_pay_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The listener's checked parameter shadows the field; true is sent as "1" and
                // false as "0".
                final Call<Result<String>> call = ApiService.setAvoidPayPassword(checked ? "1" : "0");
                showLoading(call);
                call.enqueue(new ApiCallback<Result<String>>(AvoidPayPwdSettingActivity.this) {
                    @Override
                    public boolean handleResponse(int statusCode, Headers response, Result<String> responseBody) {
                        return false;
                    }
                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
            }
        });

    }

    /**
     * The cancel listener is attached right after show, so cancelling the dialog also cancels the
     * in-flight call.
     */
    public void showLoading(Call<Result<String>> call) {
        progressDialog.show();
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    public void hideLoading() {
        // The listener is removed first, so the dialog stops holding the finished call.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }
}
