/*
 * Runs the teacher settings screen: it loads the update preference and remote update info when it
 * opens, and handles logout, navigation, update checks and the auto-update setting.
 * fetchUpdateInfo sets hasNewVersion, the red dot and the version label from a server response. A
 * check-update tap reads hasNewVersion, then needs both storage and phone-state permissions before
 * runUpdate hands off to UpdateManager and shows a version dialog. Logout goes from the confirm
 * dialog to settingsPresenter.logout, which calls submit to show a loader and onRequestFinished to
 * tear the session down. preferenceStore is assigned in initViews and read by initData and the
 * popup's dismiss listener, so it must be set before either runs.
 */
package com.company.lepay.ui.activity.teacher;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.AvatarPresenter;
import com.company.lepay.contract.ReminderView;
import com.company.lepay.presenter.PingPresenter;
import com.company.lepay.presenter.ReminderPresenterImpl;
import com.company.lepay.app.update.UpdateError;
import com.company.lepay.app.update.UpdateManager;
import com.company.lepay.app.update.UpdateResult;
import com.company.lepay.base.BaseBackActivity;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.TipInfo;
import com.company.lepay.model.entity.UpdateInfo;
import com.company.lepay.model.prefs.PreferenceStore;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.activity.AuthorizePhoneActivity;
import com.company.lepay.ui.view.ResultView;
import com.company.lepay.ui.dialog.AlertDialogFactory;
import com.company.lepay.ui.dialog.UpdatePopupWindow;
import com.company.lepay.ui.helper.ActivityGuard;
import com.company.lepay.ui.helper.TipDialogHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.DialogClickListener;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.ui.helper.ActivityStack;
import com.igexin.sdk.PushManager;

import io.rong.imkit.RongIM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings screen for the teacher role: logout, login and pay password and about navigation, update checking and
 * the WIFI auto-update preference. The ViewBinding class fills the annotated view fields and wires
 * the click handlers.
 */
public class SetTeacherAct extends BaseBackActivity<ReminderPresenterImpl> implements ReminderView, ResultView {

    /**
     * Not private, because the binding class writes this and the other view fields directly and
     * nulls them on unbind.
     */
    @BindView(R.id.tv_exit)
    protected TextView tv_exit;

    @BindView(R.id.tv_dispatch_user)
    TextView tv_dispatch;
    @BindView(R.id.tv_phone)
    TextView mUpdateSettings;
    @BindView(R.id.update_red_point)
    ImageView mHasUpdateImg;
    @BindView(R.id.software_version)
    TextView mVersionTx;


    /**
     * Built in initPresenter as a PingPresenter with this activity as both callback views; here it
     * is used only for the logout request.
     */
    AvatarPresenter settingsPresenter;

    /**
     * The "update_settings" preference store; only its "wifi_update" flag is read here, defaulting
     * to true when it is unset.
     */
    PreferenceStore preferenceStore;

    /**
     * Stays false until a successful update-info response arrives, so a check-update tap before
     * then, or after a failed request, only shows the up-to-date toast.
     */
    private boolean hasNewVersion = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_set_teacher;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must be assigned here, before initData and the update-setting popup read the
        // "wifi_update" flag.
        preferenceStore = PreferenceStore.getInstance(this, "update_settings");

        titleBar.setTitleText(getResources().getString(R.string.main_nav_setting));
        titleBar.showRightNav(2);
        titleBar.setNormalRightText("");
        // The exit view is wired by hand here; the binding class finds it but attaches no click
        // listener to it.
        tv_exit.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View view) {
                showLogoutDialog();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The red dot stays hidden unless the update-info response reports an update.
        mHasUpdateImg.setVisibility(View.GONE);
        // Fallback label, replaced when the server returns a non-empty version name.
        mVersionTx.setText("v2.1.5");
        // A missing preference counts as true, so a fresh install shows the WIFI auto-update
        // label.
        if (preferenceStore.getBoolean("wifi_update", true)) {
            mUpdateSettings.setText("WIFI自动更新");
        } else {
            mUpdateSettings.setText("关闭");
        }
        // Asynchronous; the labels and hasNewVersion change later, in the callback.
        fetchUpdateInfo();

    }

    /**
     * Only the positive button sends the logout request; cancelling just closes the dialog and
     * keeps the session.
     */
    private void showLogoutDialog() {
        AlertDialogFactory.create(this).setTitle("提示")
                .setMessage("是否安全退出")
                .setPositiveButton("退出", new DialogClickListener() {
                    @Override
                    public void onDialogClicked(DialogInterface dialog, int which) {
                        // The push client id is passed so the presenter's logout call can identify
                        // this device. The local teardown happens in onRequestFinished, not here.
                        settingsPresenter.logout(PushManager.getInstance().getClientid(SetTeacherAct.this));

                    }
                })
                .setNegativeButton("取消", new DialogClickListener() {
                    @Override
                    protected void onDialogClicked(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void submit(Call<Result<String>> call) {
        // Loading indicator for the logout request. onRequestFinished hides it.
        showLoading(getResources().getString(R.string.common_loading));
    }


    /**
     * The full local sign-out, once the logout request ends: push off, session cleared, RongIM
     * logged out, activity stack emptied, login screen opened.
     */
    @Override
    public void onRequestFinished() {
        hideLoading();

        // Push is turned off and the local session cleared before RongIM logs out and the screens
        // close, so none of these depends on the login screen starting.
        PushManager.getInstance().turnOffPush(this);
        UserSession.getInstance(this).logout();

        // RongIM.getInstance() is checked because its logout is skipped when no instance exists.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();
        }

        // 清理栈，回到登陆界面
        if (ActivityStack.getInstance() != null) {
            ActivityStack.getInstance().finishFragments();
        }
        Intent loginIntent = new Intent();
        // NEW_TASK with CLEAR_TASK drops the existing task, so Back from the login screen cannot
        // return to this signed-out screen.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The screens are opened by class name through startActivityByName, so this class holds no
        // compile-time reference to them.
        startActivityByName("com.company.lepay.ui.activity.LoginActivity", loginIntent);

    }

    //修改登录密码
    @OnClick(R.id.tv_login_pwd)
    public void onLoginPwd() {
        startActivityByName("com.company.lepay.ui.activity.ModifyLoginPwdActivity", new Intent());

    }

    @OnClick(R.id.tv_pay_pwd)
    public void onPayPwd() {
        startActivityByName("com.company.lepay.ui.activity.UpdatePayPwdActivity", new Intent());
    }

    //关于
    @OnClick(R.id.tv_about)
    public void onHelpCenter() {
        startActivityByName("com.company.lepay.ui.activity.AboutActivity", new Intent());
    }

    //检查更新

    @OnClick(R.id.layout_check_update)
    public void checkUpdate() {
        // Decided only by the cached flag from fetchUpdateInfo; no new request is made here.
        if (hasNewVersion) {
            checkUpdateWithPermission();
        } else {
            ToastHelper.getInstance(this).show("当前已是最新版本！");
        }
    }

    private void checkUpdateWithPermission() {
        // If either permission is missing, both are requested and the update check does not run;
        // onRequestPermissionsResult never calls runUpdate, so the user must tap again after
        // granting.
        if (!hasPermissions(storagePermissions)) {
            requestPermissions(storagePermissions);
        } else {
            // Asks UpdateManager to show its toasts and passes 998 as its request code.
            runUpdate(true, 998);
        }
    }

    //设置更新

    @OnClick(R.id.layout_update_setting)
    public void updateSetting() {
        // The dismiss listener restores the background dim to 1f and re-reads "wifi_update", so
        // the label follows whatever was saved while the popup was open.
        final UpdatePopupWindow popup = new UpdatePopupWindow(this);
        popup.setupContent();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dimBackground(SetTeacherAct.this, 1f);
                if (preferenceStore.getBoolean("wifi_update", true)) {
                    mUpdateSettings.setText("WIFI自动更新");
                } else {
                    mUpdateSettings.setText("关闭");
                }
            }
        });
        // Anchored to the content root and centred, with no offset.
        popup.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    // 授权电话

    @OnClick(R.id.tv_dispatch_user)
    public void authorPhone() {
        Intent i = new Intent(this, AuthorizePhoneActivity.class);
        startActivity(i);

    }

    @Override
    protected void initPresenter() {
        // Two presenters: settingsPresenter carries the logout request, and presenter fills the
        // base-class field typed for ReminderPresenterImpl.
        settingsPresenter = new PingPresenter(this, this);
        presenter = new ReminderPresenterImpl();
    }

    /**
     * Parallel arrays: permissionNames[i] is the label shown for storagePermissions[i], so both
     * must keep the same order and length.
     */
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static final String[] permissionNames = {"读写手机存储", "获取手机信息"};

    /**
     * Request code 1 is the one onRequestPermissionsResult handles; any other code goes to the
     * superclass.
     */
    private void requestPermissions(String[] permissions) {
        // grantedAtInstall is true below API 23. Permissions are granted at install time
        // there, so no runtime request is made. An empty array is never requested.
        boolean grantedAtInstall = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (!grantedAtInstall && permissions.length != 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first denied permission is handled, because of the break; later entries in the
        // result wait for a later round.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                // This is false once the user has chosen not to be asked again, which sends the
                // flow to the settings dialog instead of another request.
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale) {
                        // Re-requests just this permission, so the next result array holds a
                        // single entry.
                        requestPermissions(new String[]{permissions[i]});
                    } else {
                        // a repeated request may hold a single permission, so look its name up by the permission
                        int nameIndex = Arrays.asList(storagePermissions).indexOf(permissions[i]);
                        // Example: a re-request of READ_PHONE_STATE alone gives i = 0, but indexOf
                        // finds 1, so the phone-info label is shown rather than the storage one; i
                        // is the fallback when the permission is not in the list.
                        TipInfo tipInfo = TipInfo.createTipInfo("重要提示", String.format("请开启【%s】权限", permissionNames[nameIndex >= 0 ? nameIndex : i]));
                        tipInfo.setSureBtnText("去设置");
                        AlertDialog dialog = TipDialogHelper.createTipDialog(this, tipInfo, new DialogClickListener() {
                            @Override
                            protected void onDialogClicked(DialogInterface dialog, int which) {
                                openAppSettings(SetTeacherAct.this);
                                // The screen closes after the system settings screen opens, so a
                                // return to it starts fresh.
                                finish();
                            }
                        });

                        // Not cancelable, so the settings button is the only way out of the
                        // dialog.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    break;
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns true for an empty array, and stops at the first permission that is not granted.
     */
    private boolean hasPermissions(String[] permissions) {
        boolean hasPermission = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        return hasPermission;
    }

    private void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up open the app-details settings screen by action with a package URI; older
        // releases start the installed-app-details activity by class with the package name as an
        // extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }

        this.startActivity(localIntent);
    }

    public void fetchUpdateInfo() {
        OkHttpClientProvider.ApiService.getUpdateInfo(14, 1).enqueue(new Callback<Result<UpdateInfo>>() {
            @Override
            public void onResponse(Call<Result<UpdateInfo>> call, Response<Result<UpdateInfo>> response) {
                // A non-2xx response, an empty body or an unsuccessful result leaves hasNewVersion
                // and the labels unchanged, as does onFailure.
                if (!response.isSuccessful() || null == response.body() || !response.body().isSuccess()) {
                    return;
                }

                UpdateInfo updateInfo = response.body().getDetail();
                // Cached for checkUpdate, which decides from this flag alone whether to run the
                // updater.
                hasNewVersion = updateInfo.isHasUpdate();

                // is null when activity is destroy
                if (null != mHasUpdateImg) {
                    if (updateInfo.isHasUpdate()) {
                        mHasUpdateImg.setVisibility(View.VISIBLE);
                    } else {
                        mHasUpdateImg.setVisibility(View.GONE);
                    }
                }
                // is null when activity is destroy
                if (null != mVersionTx) {
                    // TextUtils.isEmpty covers null as well as "", so a name of "3.0.1" shows
                    // "v3.0.1" and a missing one falls back to "v2.1.5".
                    if (!TextUtils.isEmpty(updateInfo.getVersionName())) {
                        mVersionTx.setText("v" + updateInfo.getVersionName());
                    } else
                        mVersionTx.setText("v2.1.5");
                }
            }

            @Override
            public void onFailure(Call<Result<UpdateInfo>> call, Throwable t) {

            }
        });
    }

    private void runUpdate(final boolean showToast, final int code) {

        // check() starts the lookup; UpdateManager then calls either the success listener with a
        // result that can start the update, or the error listener.
        UpdateManager.with(this).setShowToast(showToast).setRequestCode(code).setOnSuccessListener(new UpdateResult.OnUpdateSuccessListener() {
            @Override
            public void onSuccess(final UpdateResult result) {
                final UpdateInfo updateInfo = result.getUpdateInfo();
                // %n gives platform line breaks, so a version "3.0.1" of size 12 prints
                // "最新版本：3.0.1", then "新版本大小：12M", a blank line, the heading and the update text.
                String content = String.format("最新版本：%1$s%n新版本大小：%2$sM%n%n更新内容%n%3$s",
                        updateInfo.getVersionName(), String.valueOf(updateInfo.getSize()), updateInfo.getUpdateContent());
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SetTeacherAct.this);
                View view = View.inflate(SetTeacherAct.this, R.layout.view_version, null);
                dialogBuilder.setView(view);
                dialogBuilder.setCancelable(true);
                final AlertDialog dialog = dialogBuilder.create();
                TextView tv_content = view.findViewById(R.id.tv_content);
                tv_content.setText(content);
                Button btn_ignore = view.findViewById(R.id.btn_ignore);
                Button btn_update = view.findViewById(R.id.btn_update);
                // With the ignore button gone and the dialog not cancelable, a forced update
                // leaves only the update button.
                if (updateInfo.isForce()) {
                    btn_ignore.setVisibility(View.GONE);
                }
                float density = getResources().getDisplayMetrics().density;
                tv_content.setMovementMethod(new ScrollingMovementMethod());
                tv_content.setVerticalScrollBarEnabled(true);
                tv_content.setTextSize(14);
                // The cap is 250dp converted to pixels, so a density of 3.0 gives 750px, and
                // longer text scrolls through the movement method set above.
                tv_content.setMaxHeight((int) (250 * density));

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // An empty ColorDrawable is transparent and replaces the default dialog frame, so
                // only the inflated layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                btn_ignore.setOnClickListener(new ViewClickListener() {
                    @Override
                    protected void onViewClicked(View view) {
                        dialog.dismiss();
                    }
                });
                btn_update.setOnClickListener(new ViewClickListener() {
                    @Override
                    protected void onViewClicked(View view) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the result starts the download and
                        // install.
                        result.startUpdate();
                    }
                });
                // The ActivityGuard permission request is fired only when its check fails; the
                // dialog is shown either way.
                if (!ActivityGuard.hasPermission(SetTeacherAct.this)) {
                    ActivityGuard.requestPermission(SetTeacherAct.this);
                }
                dialog.show();

            }
        }).setOnErrorListener(new UpdateResult.OnUpdateErrorListener() {
            @Override
            public void onError(UpdateError error) {
                // Every error code is logged, but only 1002 reaches the user; 1001 and all other
                // codes do nothing more.
                Log.e("", "error============" + error.code);
                if (error.code == 1002) {
                    ToastHelper.getInstance(SetTeacherAct.this).show("当前已是最新版本!");
                } else if (error.code == 1001) {
                }
            }
        }).check();
    }

}
