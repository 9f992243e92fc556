/*
 * Checks with the server whether a newer build exists and reports the outcome through the
 * listeners. The setters configure a fresh manager, then start() runs the whole check. It first
 * checks connectivity, then sends the installed versionCode to the update endpoint. A newer
 * version becomes an UpdateResult, which is downloaded at once unless checkOnly is set. Every
 * other outcome becomes an UpdateError, delivered by fail() on the main thread.
 */
package com.company.lepay.app.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.UpdateInfo;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.util.UiThread;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;

/**
 * Asks the server's update endpoint whether a newer version than the installed one exists.
 * The listeners are called on the main thread.
 */
public class UpdateManager {
    /** The platform sent to the update endpoint. */
    private static final int PLATFORM_ANDROID = 1;

    private final Context context;
    /**
     * Defaults to true, so nothing downloads unless a caller calls setCheckOnly(false).
     */
    private boolean checkOnly = true;
    private boolean wifiOnly;
    private boolean showToast;
    /**
     * Passed to UpdateResult, which uses it for startActivityForResult only when the context is an
     * Activity.
     */
    private int requestCode;
    private UpdateResult.OnUpdateSuccessListener successListener;
    private UpdateResult.OnUpdateErrorListener errorListener;

    private UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Both factories return a new manager, so no settings carry over from one check to the next.
     */
    public static UpdateManager getInstance(Context context) {
        return new UpdateManager(context);
    }

    public static UpdateManager with(Context context) {
        return new UpdateManager(context);
    }

    /** Only report a newer version; otherwise its download starts at once as well. */
    public UpdateManager setCheckOnly(boolean checkOnly) {
        this.checkOnly = checkOnly;
        return this;
    }

    public UpdateManager setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    /** Toast a check that could not be made. */
    public UpdateManager setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public UpdateManager setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public UpdateManager setOnUpdateSuccessListener(UpdateResult.OnUpdateSuccessListener listener) {
        this.successListener = listener;
        return this;
    }

    public UpdateManager setOnSuccessListener(UpdateResult.OnUpdateSuccessListener listener) {
        return setOnUpdateSuccessListener(listener);
    }

    public UpdateManager setOnUpdateErrorListener(UpdateResult.OnUpdateErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public UpdateManager setOnErrorListener(UpdateResult.OnUpdateErrorListener listener) {
        return setOnUpdateErrorListener(listener);
    }

    public void check() {
        start();
    }

    public void start() {
        // These checks run synchronously in start(). With no connection the result is
        // CHECK_NO_NETWORK, even when wifiOnly is set.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            fail(UpdateError.CHECK_NO_NETWORK, "网络不可用");
            return;
        }
        if (wifiOnly && network.getType() != ConnectivityManager.TYPE_WIFI) {
            fail(UpdateError.CHECK_NO_WIFI, "非WIFI网络");
            return;
        }
        // The installed versionCode goes in the appId parameter.
        ApiService.getUpdateInfo(versionCode(), PLATFORM_ANDROID).enqueue(new Callback<Result<UpdateInfo>>() {
            @Override
            public void onResponse(Call<Result<UpdateInfo>> call, Response<Result<UpdateInfo>> response) {
                Result<UpdateInfo> body = response.body();
                // A non-2xx status, a missing body, a failed Result or a null detail all count as
                // a server error. The message is the HTTP reason phrase when there is no body,
                // otherwise the Result's description.
                if (!response.isSuccessful() || body == null || !body.isSuccess() || body.getDetail() == null) {
                    fail(UpdateError.CHECK_SERVER_ERROR, body == null ? response.message() : body.getDescription());
                } else if (!body.getDetail().isHasUpdate()) {
                    // Being up to date is reported through the error listener with code 1002, and
                    // it is never toasted.
                    fail(UpdateError.UPDATE_NO_NEWER, "当前已是最新版本");
                } else {
                    UpdateResult result = new UpdateResult(context, body.getDetail(), requestCode);
                    // The download is launched before the success listener runs.
                    if (!checkOnly) {
                        result.download();
                    }
                    if (successListener != null) {
                        // Both methods are called in turn; since their defaults are empty,
                        // whichever one the caller overrides takes effect.
                        successListener.onUpdateSuccess(result);
                        successListener.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UpdateInfo>> call, Throwable t) {
                fail(UpdateError.CHECK_FAILED, t.getMessage());
            }
        });
    }

    private int versionCode() {
        try {
            // If the app's own package info cannot be found, 0 is sent as the version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void fail(int code, final String message) {
        final UpdateError error = new UpdateError(code, message);
        // Posted even when start() fails synchronously, so the toast and listener always run after
        // start() has returned.
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                // The toast shows the same message string that the error listener receives.
                if (showToast && error.code != UpdateError.UPDATE_NO_NEWER) {
                    ToastHelper.getInstance(context).show(message);
                }
                if (errorListener != null) {
                    errorListener.onUpdateError(error);
                    errorListener.onError(error);
                }
            }
        });
    }
}
