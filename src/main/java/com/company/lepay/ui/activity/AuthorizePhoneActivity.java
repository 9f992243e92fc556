/*
 * Lets the user view, add or remove an authorized phone number kept in the user's session. The
 * screen has two states: with no number it shows the edit field and the add button, and with one
 * it shows the number text and the remove button. Add and remove each send an API call behind a
 * progress dialog. When the response comes back, they switch the views and save the new number
 * list through UserSession. Only the first entry of the session's auth list is shown or sent for
 * removal.
 */
package com.company.lepay.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.dialog.AlertDialogFactory;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.DialogClickListener;
import com.company.lepay.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class AuthorizePhoneActivity extends AppCompatActivity {

    /**
     * Add and remove share one dialog. Each request sets its message and cancel listener before
     * show, and onComplete clears the listener and dismisses the dialog.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.author_btnRemove)
    Button author_btnRemove;
    @BindView(R.id.author_btnAdd)
    Button author_btnAdd;
    @BindView(R.id.author_tvPhone)
    TextView author_tvPhone;
    @BindView(R.id.author_etPhone)
    EditText author_etPhone;
    @BindView(R.id.author_toolbar)
    Toolbar toolbar;

    /**
     * Holds the number the next request refers to: the session's first entry for remove, or the
     * typed text for add. The response handlers read it after the call returns.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_phone);
        ButterKnife.bind(this);

        // The whole toolbar, not just a navigation icon, closes the screen on click.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //创建loading progressDialog
        progressDialog = ProgressDialog.create(this);
        // Not cancelable, so the back key cannot dismiss the dialog while a request is in flight.
        progressDialog.setCancelable(false);

        // A null auth list and an empty one both count as having no number.
        if(UserSession.getInstance(this).getUser().getAuth() == null || UserSession.getInstance(this).getUser().getAuth().size() == 0 ) {
            author_etPhone.setVisibility(View.VISIBLE);
            author_tvPhone.setVisibility(View.GONE);
            author_btnRemove.setVisibility(View.GONE);
            author_btnAdd.setVisibility(View.VISIBLE);

        }else {
            author_etPhone.setVisibility(View.GONE);
            author_tvPhone.setVisibility(View.VISIBLE);
            author_btnRemove.setVisibility(View.VISIBLE);
            author_btnAdd.setVisibility(View.GONE);

            // Only the first entry is shown, even if the list holds more.
            phone = UserSession.getInstance(this).getUser().getAuth().get(0);
            author_tvPhone.setText(phone);

        }

    }

    @OnClick(R.id.author_btnRemove) public void authorRemove() {

        // The number is read again from the session on each click, so the confirm dialog and the
        // request both use the value stored now.
        if(UserSession.getInstance(this).getUser().getAuth() != null && UserSession.getInstance(this).getUser().getAuth().size() != 0 ) {
            phone = UserSession.getInstance(this).getUser().getAuth().get(0);
            author_tvPhone.setText(phone);

            // 请确认是否删除手机号，删除后可能导致授权手机号不可登录，请小心操作！
            AlertDialogFactory.create(this).setMessage("请确认是否删除手机号，删除后可能导致授权手机号不可登录，请小心操作！")
                    .setNegativeButton("取消", null).setPositiveButton("删除", new DialogClickListener() {

                @Override
                protected void onDialogClicked(DialogInterface dialog, int which) {
                    // The call is created before the dialog shows, so CallCancelListener can
                    // cancel this exact request.
                    Call<Result<String>> call = ApiService.removeAuthPhone(phone);
                    progressDialog.setMessage(getResources().getString(R.string.common_author_dele_loading));
                    progressDialog.setOnCancelListener(new CallCancelListener(call));
                    progressDialog.show();
                    call.enqueue(new ApiCallback<Result<String>>(AuthorizePhoneActivity.this) {
                        @Override
                        public boolean handleResponse(int statusCode, Headers response, Result<String> responseBody) {
                            Toast.makeText(AuthorizePhoneActivity.this, "手机号删除成功！", Toast.LENGTH_SHORT).show();
                            author_etPhone.setVisibility(View.VISIBLE);
                            author_tvPhone.setVisibility(View.GONE);
                            author_etPhone.setText("");
                            author_btnRemove.setVisibility(View.GONE);
                            author_btnAdd.setVisibility(View.VISIBLE);
                            // Sets the whole auth list to null and saves the user, which puts
                            // onCreate and authorRemove back on their no-number path.
                            UserSession.getInstance(AuthorizePhoneActivity.this).getUser().setAuth(null);
                            UserSession.getInstance(AuthorizePhoneActivity.this).saveUser(UserSession.getInstance(AuthorizePhoneActivity.this).getUser());
                            return super.handleResponse(statusCode, response, responseBody);
                        }

                        @Override
                        public void onComplete() {
                            progressDialog.setOnCancelListener(null);
                            progressDialog.dismiss();
                        }
                    });
                }
            }).show();
        }
        DebugLogger.error("###-----###" + UserSession.getInstance(this).getUser().getAuth().get(0));

    }
    @OnClick(R.id.author_btnAdd) public void authorAdd() {

        // The raw text is taken without trimming, so any leading or trailing spaces reach the
        // validity check.
        phone= author_etPhone.getText().toString();
        DebugLogger.error("###--2---###" + phone);
        // Both checks must pass before any request is sent. The else branch tells the two failures
        // apart: an empty field, or a number that CommonUtils rejects.
        if (!TextUtils.isEmpty(phone) && CommonUtils.isPhoneNumber(phone)) {
            Call<Result<String>> call = ApiService.addAuthPhone(phone);
            progressDialog.setMessage(getResources().getString(R.string.common_author_loading));
            progressDialog.setOnCancelListener(new CallCancelListener(call));
            progressDialog.show();

            call.enqueue(new ApiCallback<Result<String>>(this) {
                @Override
                public boolean handleResponse(int statusCode, Headers response, Result<String> responseBody) {
                    // The views and the session change only on a non-null successful body; in
                    // every case the base ApiCallback handling still runs.
                    if (responseBody != null && responseBody.isSuccess()) {
                        ToastHelper.getInstance(AuthorizePhoneActivity.this).show("手机号添加成功");
                        author_etPhone.setVisibility(View.GONE);
                        author_tvPhone.setVisibility(View.VISIBLE);
                        author_btnRemove.setVisibility(View.VISIBLE);
                        author_btnAdd.setVisibility(View.GONE);

                        author_tvPhone.setText(phone);
                        // The new list replaces any earlier one, so the session ends up holding
                        // exactly this one number.
                        List<String> strings = new ArrayList<>();
                        strings.add(phone);
                        UserSession.getInstance(AuthorizePhoneActivity.this).getUser().setAuth(strings);
                        UserSession.getInstance(AuthorizePhoneActivity.this).saveUser(UserSession.getInstance(AuthorizePhoneActivity.this).getUser());
                    }
                    return super.handleResponse(statusCode, response, responseBody);
                }
                @Override
                public void onComplete() {
                    progressDialog.setOnCancelListener(null);
                    progressDialog.dismiss();
                }
            });

        }  else {
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.getInstance(this).show("请输入手机号");

            } else {
                ToastHelper.getInstance(this).show("授权号码有误");
            }
        }
    }



}
