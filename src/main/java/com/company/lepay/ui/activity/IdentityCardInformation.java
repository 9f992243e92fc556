/*
 * Shows a student's card details: school, name, class and school logo. The data comes from a
 * BindInformation passed under the extra "bindInformatio", or otherwise from the session's current
 * student. Unless the extra "isOnlyShow" is true, a login button sends a bind request with the
 * card number and activation code. On success, the returned student is appended to the stored
 * user's list, made the current index and saved. MainActivity then starts on a cleared task.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.entity.BindInformation;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class IdentityCardInformation extends AppCompatActivity {
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.identity_school_name)
    TextView identity_school_name;
    @BindView(R.id.identity_name)
    TextView identity_name;
    @BindView(R.id.identity_class_name)
    TextView identity_class_name;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_school_icon)
    ImageView iv_school_icon;
    @BindView(R.id.identity_title)
    TextView identity_title;

    private int index = -1;
    /**
     * Set only when the intent carries "bindInformatio". enterMainActivity reads the card number
     * and activation code from it.
     */
    private BindInformation bindInfo;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_card_information);
        ButterKnife.bind(this);
        // The listener sits on the whole toolbar, so a tap anywhere on it closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressDialog = ProgressDialog.create(this);
        // Back presses and outside taps cannot dismiss the dialog, so it stays up until onFinish
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));

        //有绑定信息时显示绑定信息，否则显示当前学生
        if (getIntent().getSerializableExtra("bindInformatio") != null) {
            // The extra is read a second time here to keep it as the bind source.
            bindInfo = (BindInformation) getIntent().getSerializableExtra("bindInformatio");
            identity_class_name.setVisibility(View.VISIBLE);
            identity_school_name.setText(bindInfo.getSchoolName());
            identity_name.setText(bindInfo.getName());
            identity_class_name.setText(bindInfo.getClassesName());
            AppUtils.loadImage(this, iv_school_icon, bindInfo.getSchool_logo(), R.drawable.lepay_icon_nav_icon_default);
            DebugLogger.error("###########" + bindInfo.getClassesName());

        } else {
            // When there is no bind info, the details come from the session's current student.
            Student student = UserSession.getInstance(this).getCurrentStudent();
            identity_class_name.setVisibility(View.VISIBLE);
            identity_school_name.setText(student.getSchoolName());
            identity_name.setText(student.getName());
            identity_class_name.setText(student.getClassesName());
            AppUtils.loadImage(this, iv_school_icon, student.getSchoolLogo(), R.drawable.lepay_icon_nav_icon_default);
        }
        // getBoolean returns false for a missing key, so the login button shows unless
        // "isOnlyShow" is explicitly true. getExtras() must be non-null at this point.
        if (!getIntent().getExtras().getBoolean("isOnlyShow")) {
            btn_login.setVisibility(View.VISIBLE);
        } else {
            btn_login.setVisibility(View.GONE);
            // In view-only mode the title is replaced and there is no way to start the bind
            // request.
            identity_title.setText("学籍信息");
        }
    }

    /**
     * The binding calls this through a debounced click listener on btn_login.
     */
    @OnClick(R.id.btn_login)
    public void enterMainActivity() {
        // The request takes the card number and activation code from bindInfo.
        Call<Result<Student>> call = ApiService.bindStudent(bindInfo.getIcCardNo(), bindInfo.getActive_code());
        progressDialog.setOnCancelListener(new CallCancelListener(call));
        progressDialog.show();
        call.enqueue(new ApiCallback<Result<Student>>(this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<Student> result) {
                // A null student list on the stored user is replaced with a new empty list before
                // the append.
                User user = UserSession.getInstance(getContext()).getUser();
                List<Student> list = user.getList() == null ? new ArrayList<Student>() : user.getList();
                // Index is the list size read before the update, the slot of the appended student;
                // with 2 students the index becomes 2.
                UserSession.getInstance(getContext()).setCurrentIndex(list.size());
                // The append happens after the index is set, which keeps the index pointing at the
                // new slot.
                list.add(result.getDetail());
                user.setList(list);
                // Saving writes the updated list and the user back to the session.
                UserSession.getInstance(getContext()).saveUser(user);
                // NEW_TASK together with CLEAR_TASK empties the existing task, so MainActivity
                // becomes its only activity and back cannot return here.
                startActivity(new Intent(IdentityCardInformation.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                return super.onSuccess(code, response, result);
            }

            @Override
            public boolean onError(int code, Headers response, Result.Error error) {
                return super.onError(code, response, error);
            }

            @Override
            public void onFinish() {
                // The cancel listener is cleared before dismissing, so the dialog no longer
                // references the finished call.
                progressDialog.setOnCancelListener(null);
                progressDialog.dismiss();
            }
        });
    }
}
