/*
 * Shows one contact passed in the launching Intent under extraKey, and offers messaging, calling
 * and editing. onCreate binds the views, registers the activity with ActivityStack and reads the
 * Contact. It then runs initViews, which sets up the title bar, a random background colour, the
 * portrait and the disabled state for unregistered contacts, and then showContactInfo, which fills
 * in the text. Clicks are routed through onViewClicked. Calling goes through checkCallPermission,
 * and when CALL_PHONE has to be requested, the flow resumes in onRequestPermissionsResult, which
 * dials only if the permission was granted.
 */
package com.company.lepay.ui.activity.teacher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.model.entity.Contact;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.helper.FastClickGuard;
import com.company.lepay.ui.helper.SubjectIcons;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.helper.ActivityStack;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Random;

/**
 * Description:联系人详情
 */

public class ContactDetailActivity extends BasicActivity {


    /**
     * Intent extra key for the serialized Contact. It is read in onCreate and reused when passing
     * the contact on to EditContactActivity.
     */
    public static String extraKey = "friend";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_position)
    TextView textPosition;
    @BindView(R.id.text_phone)
    TextView textPhone;

    @BindView(R.id.iamge_bg)
    de.hdodenhof.circleimageview.CircleImageView iamgeBg;
    @BindView(R.id.text_head)
    TextView textHead;
    @BindView(R.id.image_head)
    de.hdodenhof.circleimageview.CircleImageView imageHead;
    @BindView(R.id.text_send_msg)
    TextView textSendMsg;
    @BindView(R.id.text_call)
    TextView textCall;
    @BindView(R.id.no_register)
    TextView noRegister;

    /**
     * Set in onCreate from the Intent extra. Later methods use it without null checks, so the
     * extra is expected to be present.
     */
    Contact contact;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        ButterKnife.bind(this);
        ActivityStack.getInstance().addActivity(this);

        contact = (Contact) getIntent().getSerializableExtra(extraKey);

        // Both initViews and showContactInfo read contact, so it has to be assigned first.
        initViews();
        showContactInfo();
    }

    private void showContactInfo() {
        textName.setText(contact.getNameShow().trim());
        // textHead holds the raw name. onViewClicked also uses it as the chat display name.
        textHead.setText(contact.getName().trim());
        // A missing mobile number shows placeholder text. The call button then shows the "user
        // does not exist" toast instead of dialing.
        textPhone.setText(TextUtils.isEmpty(contact.getMobile()) ? "暂无联系号码" : contact.getMobile());
        textPosition.setText(contact.getShow().trim());
    }


    private void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleMid.setVisibility(View.VISIBLE);
        ivTitleRight.setVisibility(View.VISIBLE);
        tvTitleLeft.setTextSize(16);
        tvTitleMid.setText(R.string.contact_detail);
        ivTitleRight.setImageResource(R.drawable.teacher_setting);
        // Picks one of the first 12 entries of SubjectIcons.colorDrawables at random (index 0 to
        // 11), so the background can differ each time the screen opens.
        Drawable drawable = SubjectIcons.colorDrawables[new Random().nextInt(12)];
        iamgeBg.setImageDrawable(drawable);
        if (!TextUtils.isEmpty(contact.getPortrait())) {
            Glide.with(this).load(contact.getPortrait()).into(imageHead);
        }
        // A contact whose isRegister value is "0" gets message, call and edit disabled, the two
        // buttons greyed, and the not-registered notice shown.
        if (contact.getIsRegister().equals("0")) {
            textSendMsg.setEnabled(false);
            textSendMsg.setBackgroundResource(R.drawable.btn_contact_msg_grey);
            textCall.setEnabled(false);
            textCall.setBackgroundResource(R.drawable.btn_contact_msg_grey);
            noRegister.setVisibility(View.VISIBLE);
            ivTitleRight.setEnabled(false);
        }
    }

    @OnClick({R.id.text_send_msg, R.id.text_call, R.id.back_content, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_send_msg:              //发送私信
                // FastClickGuard filters repeated taps before any action runs.
                if (!FastClickGuard.isFastClick()) {
                    if (!TextUtils.isEmpty(contact.getrUserId())) {
                        // Refreshes the IM user-info cache with the contact's id, the shown name
                        // (or the id when the name is empty) and the portrait URL (or a default
                        // image URL), so the chat screen can show them.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                contact.getrUserId(),
                                TextUtils.isEmpty(textHead.getText().toString()) ? contact.getrUserId() : textHead.getText().toString(),
                                Uri.parse(TextUtils.isEmpty(contact.getPortrait()) ?
                                        "http://static.example/default_portrait.png" :
                                        contact.getPortrait())));
                        // Attaches user info to outgoing messages, then opens the private chat
                        // titled with the same name-or-id fallback.
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.getInstance().startPrivateChat(this, contact.getrUserId(), (TextUtils.isEmpty(textHead.getText()) ? contact.getrUserId() : textHead.getText().toString()));
                    } else {
                        ToastHelper.getInstance(this).show("此用户不存在");
                    }
                }
                break;
            case R.id.text_call:                //拨打电话
                if (!FastClickGuard.isFastClick()) {
                    if (!TextUtils.isEmpty(contact.getMobile())) {
                        checkCallPermission();
                    } else {
                        ToastHelper.getInstance(this).show("此用户不存在");
                    }
                }
                break;
            case R.id.back_content:
                finishActivity(this);
                break;
            case R.id.iv_title_right:
                if (!FastClickGuard.isFastClick()) {
                    Intent intent = new Intent();
                    // Hands the same Contact to the edit screen, which is started by its class
                    // name string.
                    intent.putExtra(extraKey, contact);
                    startActivityByName("com.company.lepay.ui.activity.teacher.EditContactActivity", intent);
                }
                break;
        }
    }

    private void checkCallPermission() {
        // Before API 23, dangerous permissions are granted at install time, so dialing proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is matched in onRequestPermissionsResult so dialing can resume
                // after the user answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                dialPhone();
            }
        } else {
            dialPhone();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Dials only when the first result is a grant. An empty result array, which the
                // platform returns when the request is interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone();
                } else {
                    Toast.makeText(this, "请您开启打电话的权限，才能使用拨号功能哦！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 拨号
     */
    private void dialPhone() {
        Intent intent = new Intent();
        // ACTION_CALL places the call without user confirmation, which is why CALL_PHONE is
        // checked before reaching here.
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("" + contact.getMobile()));
        startActivity(intent);
    }


}
