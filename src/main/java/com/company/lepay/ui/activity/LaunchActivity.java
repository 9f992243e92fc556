/*
 * Splash screen that obtains storage and phone-state permissions, then on a background thread
 * starts an app-update check and sets up the push SDK, and finally routes the user to a screen.
 * run() does the routing: a whitelisted run_type extra wins, otherwise first launch, login state
 * and the new-version flag choose the guide, login or main screen. Every update dialog and error
 * path ends in UiThread.restart with this activity and 300. The launcher_update flag
 * isClickUpdateStatus carries an update-button click across onRestart so start-up resumes after a
 * download. A denied permission is either asked again or sends the user to app settings.
 */
package com.company.lepay.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.company.lepay.R;
import com.company.lepay.app.update.UpdateError;
import com.company.lepay.app.update.UpdateManager;
import com.company.lepay.app.update.UpdateResult;
import com.company.lepay.model.entity.TipInfo;
import com.company.lepay.model.entity.UpdateInfo;
import com.company.lepay.model.prefs.PreferenceStore;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.activity.opinion.OpinionsActivity;
import com.company.lepay.ui.activity.suggest.AppSuggestActivity;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.helper.ActivityGuard;
import com.company.lepay.ui.helper.ActivityStack;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.listener.DialogClickListener;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.ui.service.PushIntentService;
import com.company.lepay.util.UiThread;
import com.igexin.sdk.PushManager;

/**
 * 应用启动页面
 */
public class LaunchActivity extends BaseActivity implements Runnable {
	// 所需的权限 - SD卡读写和读取电话状态
	private static final String[] requiredPermissions = { android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE };
	// 权限对应的描述
	private static final String[] permissionLabels = { "读写手机存储", "获取手机信息" };
	// run_type 只能打开推送通知所打开的页面
	private static final List<String> runTypes = Arrays.asList(MainActivity.class.getName(), NotificationActivity.class.getName(),
			NoticeActivity.class.getName(), ClassHomeworkActivity.class.getName(), TeacherNotificationActivity.class.getName(),
			ActivitySafetyAttendanceActivity.class.getName(), GradeActivity.class.getName(), StudentStyleActivity.class.getName(),
			OpinionsActivity.class.getName(), AppSuggestActivity.class.getName());

	/**
	 * Clears the update-click flag first, so a value stored earlier cannot trigger the resume
	 * logic in onRestart. SDK work starts at once when both permissions are held; otherwise they
	 * are requested and onRequestPermissionsResult continues.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消更新的状态
		PreferenceStore.get(this, "launcher_update").put("isClickUpdateStatus", false);
		if (hasPermissions(requiredPermissions)) {
			startSdkInit();
		} else {
			requestPermissions(requiredPermissions);
		}
	}

	/**
	 * Routing step. It does nothing unless ActivityGuard.isReady reports this activity ready, and
	 * each branch that opens a screen also finishes this one so the launch page leaves the back
	 * stack.
	 */
	@Override
	public void run() {
		DebugLogger.info("初始化完毕,开始跳转页面....");
		if (ActivityGuard.isReady(LaunchActivity.this)) {
			// Push is switched back on only here, since initPushSdk turns it off. Only a class
			// name found in runTypes is opened, so an empty or unknown run_type falls through to
			// the normal start flow.
			if (getIntent().getExtras() != null) {
				// 开启推送
				PushManager.getInstance().turnOnPush(this);
				DebugLogger.info("走跳转页面");
				String strType = getIntent().getExtras().getString("run_type");
				DebugLogger.info("初始化完毕activity:" + strType);
				if (!TextUtils.isEmpty(strType) && runTypes.contains(strType)) {
					startActivityByName(strType, new Intent());
					finish();
					return;
				}
			}
			DebugLogger.info("走启动。。。");
			// 如果是首次启动 跳转到引导页面
			if (UserSession.getInstance(LaunchActivity.this).isFirstLogin()) {
				DebugLogger.info("首次启动");
				UserSession.getInstance(LaunchActivity.this).setFirstLoginDone();
				startActivityByName("com.company.lepay.ui.activity.GuideActivity", new Intent());
			} else if (!UserSession.getInstance(LaunchActivity.this).isLoggedIn()) {
				DebugLogger.info("未登录");
				startActivityByName("com.company.lepay.ui.activity.LoginActivity", new Intent());
			} else {
				DebugLogger.info("已登录");
				// A logged-in user is still sent to login when UserSession reports a new version;
				// only otherwise does the main screen open.
				if (UserSession.getInstance(LaunchActivity.this).isNewVersion()) {
					startActivityByName("com.company.lepay.ui.activity.LoginActivity", new Intent());
				} else {
					startActivityByName("com.company.lepay.ui.activity.MainActivity", new Intent());
				}
			}
			finish();
		}
	}

	@Override
	protected void onRestart() {
		// Runs when the user comes back to this activity, for example after leaving for the
		// download the update button started.
		super.onRestart();
		// 更新时点击更新按钮 更新完毕取消更新状态
		if (PreferenceStore.get(LaunchActivity.this, "launcher_update").getBoolean("isClickUpdateStatus", false)) {
			// The flag is reset before rescheduling so a later restart does not schedule again.
			// removeCallbacks drops anything pending on UiThread before the 300 restart is posted.
			PreferenceStore.get(LaunchActivity.this, "launcher_update").put("isClickUpdateStatus", false);
			// 移除回调
			UiThread.removeCallbacks();
			UiThread.restart(this, 300);
		}
	}

	// 初始化SDK
	private void startSdkInit() {
		DebugLogger.info("初始化第三方控件");
		// The update check and push setup run off the main thread, update check first. Callers
		// reach here only once permissions are settled or not needed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// APK更新
				checkForUpdate(true, 998);
				// 个推推送配置
				initPushSdk();
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化个推 SDK
	 */
	private void initPushSdk() {
		DebugLogger.debug("个推 initializing sdk...");
		PushManager.getInstance().initialize(getApplicationContext(), null);
		PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
		// 检查个推push开启状态 并关闭push
		if (PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
			PushManager.getInstance().turnOffPush(getApplicationContext());
		}
	}

	/**
	 * 请求权限
	 */
	private void requestPermissions(String[] requiredPermissions) {
		// Below Android 6.0 permissions are granted at install, so there is nothing to ask and
		// start-up continues. An empty array also continues; otherwise request code 1 ties the
		// answer to onRequestPermissionsResult.
		boolean isBelowMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
		if (isBelowMarshmallow) {
			startSdkInit();
		} else {
			if (requiredPermissions.length != 0) {
				ActivityCompat.requestPermissions(LaunchActivity.this, requiredPermissions, 1);
			} else {
				startSdkInit();
			}
		}
	}

	/**
	 * 打开应用的设置
	 *
	 * @param context
	 *            上下文
	 */
	private void openAppSettings(Context context) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// API 9 and later open the app's system details page through a package URI; API 8 and
		// older use the legacy settings component with the package name as an extra. The two
		// branches cover every API level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)

		{
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
		}
		startActivity(intent);
	}

	/**
	 * 请求权限结果
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 is handled here. The loop stops at the first denied permission. If a
		// rationale would still be shown, it asks again for that one permission, which brings the
		// answer back here. If never-ask-again was chosen, a non-cancelable dialog says what to
		// enable. Start-up continues only when every result is granted.
		if (requestCode == 1) {
			for (int i = 0; i < grantResults.length; i++) {
				boolean shouldRationale = ActivityCompat.shouldShowRequestPermissionRationale(LaunchActivity.this, permissions[i]);
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					if (shouldRationale) {
						requestPermissions(new String[] { permissions[i] });
					} else {
						// 权限已被不再询问
						int labelIndex = Arrays.asList(requiredPermissions).indexOf(permissions[i]);
						String label = labelIndex >= 0 ? permissionLabels[labelIndex] : permissions[i];
						final TipInfo info = TipInfo.createTipInfo("重要提示", String.format("请开启【%s】权限", label));
						info.setSureBtnText("去设置");

						// 弹窗
						AlertDialog dialog = ActivityStack.showDialog(LaunchActivity.this, info, new DialogClickListener() {
							@Override
							protected void onDialogClicked(DialogInterface dialog, int which) {
								// Confirming opens the settings page and closes the launch page,
								// so start-up does not continue in this instance.
								openAppSettings(LaunchActivity.this);
								finish();
							}
						});

						dialog.setCancelable(false);
						dialog.show();
					}
					return;
				}
			}
			startSdkInit();
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	// 重写返回按钮--为禁止点击
	@Override
	public void onBackPressed() {
	}

	/**
	 * 权限是否准备好
	 * 
	 * @param permissions
	 * @return
	 */
	private boolean hasPermissions(String[] permissions) {
		// Returns false at the first missing permission; an empty array counts as all granted.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(LaunchActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检测更新
	 * @param checkOnly 是否仅检查
	 * @param checkCode 请求码
	 */
	private void checkForUpdate(boolean checkOnly, int checkCode) {
		// 读取更新设置
		PreferenceStore store = PreferenceStore.get(this, "update_settings");
		// 更新
		UpdateManager.getInstance(this).setCheckOnly(checkOnly).setWifiOnly(store.getBoolean("wifi_update", true)).setRequestCode(checkCode).setOnUpdateSuccessListener(new UpdateResult.OnUpdateSuccessListener() {
					@Override
					public void onUpdateSuccess(final UpdateResult updateResult) {
						// Called with the found update. The text shows version name, size in M and
						// the change notes. A forced update hides the ignore button, leaving only
						// Update. Neither back nor an outside touch can cancel the dialog.
						final UpdateInfo info = updateResult.getUpdateInfo();
						String strMessage = String.format("最新版本：%1$s%n新版本大小：%2$sM%n%n更新内容%n%3$s", info.getVersionName(), String.valueOf(info.getSize()), info.getUpdateContent());
						// 显示更新对话框
						AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this, R.style.AlertDialogCustom);
						View view = View.inflate(LaunchActivity.this, R.layout.view_version, null);
						builder.setView(view);
						builder.setCancelable(false);
						TextView tvContent = view.findViewById(R.id.tv_content);
						tvContent.setText(strMessage);
						Button btnCancel = view.findViewById(R.id.btn_ignore);
						Button btnUpdate = view.findViewById(R.id.btn_update);
						if (info.isForce()) {
							btnCancel.setVisibility(View.GONE);
						}
						// Max height is 250 dp turned into pixels: with density 2.0 the text stops
						// at 500 px and scrolls past that.
						final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
						tvContent.setMovementMethod(new ScrollingMovementMethod());
						tvContent.setVerticalScrollBarEnabled(true);
						tvContent.setTextSize(14);
						tvContent.setMaxHeight((int) (250 * scale));
						final AlertDialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);
						// 不显示默认的背景
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
						// 取消按钮
						btnCancel.setOnClickListener(new ViewClickListener() {
							@Override
							protected void onViewClicked(View v) {
								// Ignoring the update resumes the start-up flow after the 300
								// delay on UiThread.
								dialog.dismiss();
								UiThread.restart(LaunchActivity.this, 300);
							}
						});
						// 更新按钮
						btnUpdate.setOnClickListener(new ViewClickListener() {
							@Override
							protected void onViewClicked(View v) {
								dialog.dismiss();
								// The flag is set before the download starts. When the user
								// returns to this activity, onRestart clears it and resumes
								// start-up.
								PreferenceStore.get(LaunchActivity.this, "launcher_update").put("isClickUpdateStatus", true);
								// 开始下载
								updateResult.download();
							}
						});
						// The guard is prepared, when it does not report ready, before the dialog
						// is shown.
						if (!ActivityGuard.isReady(LaunchActivity.this)) {
							ActivityGuard.prepare(LaunchActivity.this);
						}
						// 显示
						dialog.show();
					}
				}).setOnUpdateErrorListener(new UpdateResult.OnUpdateErrorListener() {
					// 更新失败调用
					@Override
					public void onUpdateError(final UpdateError error) {
						// No newer version, code 1001, no Wi-Fi and no network are treated as
						// normal outcomes that simply resume start-up. Any other code shows a
						// relogin prompt 50 later.
						if (error.code != UpdateError.UPDATE_NO_NEWER && error.code != 1001 && error.code != UpdateError.CHECK_NO_WIFI && error.code != UpdateError.CHECK_NO_NETWORK) {
							UiThread.postDelayed(new Runnable() {
								@Override
								public void run() {
									final TipInfo info = TipInfo.createTipInfo("重要提示", "版本升级信息异常，建议重新登录");
									info.setSureBtnText("去登录");
									info.setCancelBtnText("继续使用");
									// If the activity is finishing, or building and showing the
									// dialog throws, start-up resumes instead, so the launch page
									// is not left waiting.
									if (!isFinishing()) {
										try {
											// 弹窗
											AlertDialog dialog = ActivityStack.showDialog(LaunchActivity.this, info, new DialogClickListener() {
												@Override
												protected void onDialogClicked(DialogInterface dialog, int which) {
													// One choice resumes start-up; the other logs out
													// and opens login with NEW_TASK and CLEAR_TASK,
													// replacing the current task.
													UiThread.restart(LaunchActivity.this, 300);
												}
											}, new DialogClickListener() {
												@Override
												protected void onDialogClicked(DialogInterface dialog, int which) {
													// 登出
													UserSession.getInstance(LaunchActivity.this).logout();
													// 跳转登录界面
													Intent intent = new Intent();
													intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
													startActivityByName("com.company.lepay.ui.activity.LoginActivity", intent);
												}
											});
											dialog.setCancelable(false);
											// 显示
											dialog.show();
										} catch (Exception e) {
											UiThread.restart(LaunchActivity.this, 300);
										}
									} else {
										UiThread.restart(LaunchActivity.this, 300);
									}
								}
							}, 50);
						} else {
							DebugLogger.info(error.code == UpdateError.UPDATE_NO_NEWER ? "UpdateError.UPDATE_NO_NEWER" : "UpdateError.UPDATE_IGNORED");

							UiThread.restart(LaunchActivity.this, 300);
						}
					}
				}).start();
	}
}
