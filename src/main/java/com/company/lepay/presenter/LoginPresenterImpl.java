/*
 * Checks phone and password on the device, then logs in. The checks run in order: phone format,
 * then empty password, then password validity. Only the first failure is reported, with a message
 * and a shake of that field's layout. When all checks pass, it clears the stored session and sends
 * the credentials along with the push client id, app version, device maker and model, and OS
 * release. On success it saves the login and, unless skipStudents is set, shows the student list
 * or marks the session not logged in when the list is empty. onFinish calls view.onLoginSuccess.
 */
package com.company.lepay.presenter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.company.lepay.R;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.LoginPresenter;
import com.company.lepay.ui.view.UserView;
import com.company.lepay.util.CommonUtils;
import com.company.lepay.util.ShakeAnimations;
import com.company.lepay.util.UiUtils;
import com.igexin.sdk.PushManager;

import okhttp3.Headers;
import retrofit2.Call;

public class LoginPresenterImpl implements LoginPresenter {
    private final Activity activity;
    private final UserView view;

    public LoginPresenterImpl(Activity activity, UserView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void login(final String phone, final String password, final boolean skipStudents, LinearLayout mobileLayout, LinearLayout pwdLayout) {
        // One animation instance serves whichever layout fails validation.
        TranslateAnimation shakeAnimation = ShakeAnimations.createShakeAnimation();

        if (!CommonUtils.isPhoneNumber(phone)) {
            view.showMessage(activity.getString(R.string.phone_format_error));
            mobileLayout.startAnimation(shakeAnimation);
        } else if (TextUtils.isEmpty(password)) {
            view.showError(activity.getResources().getString(R.string.common_pwd_6_12));
            pwdLayout.startAnimation(shakeAnimation);
        } else if (!CommonUtils.isValidPassword(password)) {
            view.showError(activity.getString(R.string.common_pwd_invalid));
            pwdLayout.startAnimation(shakeAnimation);
        } else {
            // UserSession.logout runs before the request is built, whatever the outcome of the
            // login.
            UserSession.getInstance(activity).logout();
            String clientId = PushManager.getInstance().getClientid(activity);
            // Maker and model are joined with no separator, so maker X and model Y give XY.
            String model = Build.MANUFACTURER + "" + Build.MODEL;
            String osRelease = "" + android.os.Build.VERSION.RELEASE;
            // TextUtils.isEmpty covers both null and "", so a missing client id is sent as an
            // empty string.
            Call<Result<User>> call = ApiService.login(phone, password, TextUtils.isEmpty(clientId) ? "" : clientId
                    , UiUtils.getVersionName(activity)
                    , model
                    , osRelease);
            view.loadUser(call);
            call.enqueue(new ApiCallback<Result<User>>(activity) {
                @Override
                public boolean onSuccess(int code, Headers response, Result<User> result) {
                    // The login is saved before the skip flag is checked, in both branches.
                    UserSession.getInstance(activity).saveLogin(result.getDetail());
                    if (!skipStudents) {
                        User user = result.getDetail();
                        // A null detail with skipStudents false leaves the view unchanged in this
                        // handler.
                        if (user != null) {
                            // The students shown are read back from UserSession after saveLogin,
                            // not taken directly from the response.
                            if (user.getList() != null && user.getList().size() >= 1) {
                                view.showStudents(UserSession.getInstance(activity).getUser().getList());
                            } else {
                                // With no students, the login status is set back to false even
                                // though the login was saved above.
                                UserSession.getInstance(activity).setLoginStatus(false);
                                view.showLoading();
                            }
                        }
                    } else {
                        // With skipStudents set, only the loading indicator is hidden.
                        view.hideLoading();
                    }
                    return false;
                }

                @Override
                public boolean onResultError(int code, Headers response, Result.Error error) {
                    return super.onResultError(code, response, error);
                }

                @Override
                public void onFinish() {
                    // onLoginSuccess is called from onFinish, not from onSuccess.
                    view.onLoginSuccess();
                }
            });
        }
    }
}
