/*
 * Lets the user edit the remark for one contact passed in through the intent under
 * ContactDetailActivity.extraKey. onCreate binds the views and registers the screen with
 * ActivityStack. It then fills in the name, phone, remark and portrait from that contact, and sets
 * up the title bar and a randomly picked background drawable. Tapping the right title text sends
 * the remark, keyed by the displayed phone number, to updateContactRemark; a successful result
 * calls ActivityStack.finishActivities. The back area finishes only this screen.
 */
package com.company.lepay.ui.activity.teacher;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.ApiService;
import com.company.lepay.model.entity.Contact;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.helper.FastClickGuard;
import com.company.lepay.ui.helper.SubjectIcons;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.helper.ActivityStack;
import com.company.lepay.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

import okhttp3.Headers;

import retrofit2.Call;

public class EditContactActivity extends BasicActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.image_bg)
    CircleImageView imageBg;
    @BindView(R.id.tv_name)
    TextView textName;
    @BindView(R.id.tv_phone)
    TextView textPhone;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.tv_head)
    TextView tvHead;
    /**
     * Contact read from the intent in loadContact; it stays null when the extra is missing, in
     * which case bindContact is skipped and the views keep their layout defaults.
     */
    private Contact contact;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);
        ButterKnife.bind(this);
        // Registering here lets finishActivities, called after a successful submit, close this
        // screen together with the others on the stack.
        ActivityStack.getInstance().addActivity(this);
        // loadContact must run after ButterKnife.bind because bindContact writes into the bound
        // views.
        loadContact();
        initViews();
    }

    private void loadContact() {
        contact = (Contact) getIntent().getSerializableExtra(ContactDetailActivity.extraKey);
        if (contact != null) {
            bindContact();
        }
    }

    private void bindContact() {
        textName.setText(contact.getName());
        tvHead.setText(contact.getName());
        editRemark.setText(contact.getMark());
        textPhone.setText(contact.getMobile());
        // A null or empty portrait skips Glide, leaving imageHead as the layout sets it.
        if (!TextUtils.isEmpty(contact.getPortrait())) {
            Glide.with(this).load(contact.getPortrait()).into(imageHead);
        }
    }

    //初始化textView
    private void initViews() {
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitleLeft.setTextSize(16);
        tvTitleMid.setText(R.string.contact_edit);
        tvTitleRight.setText(R.string.complete);
        tvTitleRight.setTextSize(16);
        // nextInt(12) yields 0 to 11, so each creation picks one of the first twelve entries of
        // colorDrawables at random.
        Drawable drawable = SubjectIcons.colorDrawables[new Random().nextInt(12)];
        imageBg.setImageDrawable(drawable);
    }

    /**
     * 完成备注提交
     */
    private void submitRemark() {
        // The remark is sent only when AppUtils.containsInvalidChar returns false; otherwise the
        // else branch shows a toast and no request is made.
        if (!AppUtils.containsInvalidChar(editRemark.getText().toString())) {
            // The phone is read back from textPhone, so it is the contact's mobile set in
            // bindContact, or the layout default when no contact arrived; the trailing 1 is passed
            // as is.
            Call<Result<String>> call = ApiService.service.updateContactRemark(textPhone.getText().toString(), editRemark.getText().toString(), 1);
            // The call is handed to showProgress together with the message, and onFinish below
            // dismisses the dialog.
            showProgress("数据提交中，请稍候", call);
            call.enqueue(new ApiCallback<Result<String>>(this) {
                @Override
                public boolean onSuccess(int code, Headers response, Result<String> result) {
                    // Only a successful result shows the toast and closes the stacked activities;
                    // otherwise the screen stays open with the remark still editable.
                    if (result.isSuccess()) {
                        Toast.makeText(EditContactActivity.this, "设置联系人成功", Toast.LENGTH_LONG).show();
                        ActivityStack.getInstance().finishActivities();
                    }
                    return false;
                }

                @Override
                public boolean onFailure(int code, Headers response, Result.Error error) {
                    return super.onFailure(code, response, error);
                }

                @Override
                public void onFinish() {
                    dismissProgress();
                }
            });
        } else {
            ToastHelper.getInstance(this).show("备注不能包括表情哦！！");
        }
    }

    @OnClick({R.id.tv_title_right, R.id.back_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Submit runs only when FastClickGuard.isFastClick returns false.
                if (!FastClickGuard.isFastClick()) {
                    submitRemark();
                }
                break;
            case R.id.back_content:
                // Only this screen is finished here, unlike the success path, which closes every
                // activity in ActivityStack.
                finishActivity(this);
                break;
        }
    }
}
