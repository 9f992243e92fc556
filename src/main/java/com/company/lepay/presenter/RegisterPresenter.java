/*
 * Registers a user and sends registration verification codes for a UserInfoView. register checks
 * phone, code and password in that order. On the first failed check it shakes that field's layout
 * with a shared animation, shows a message and stops. When all checks pass, it registers with the
 * push client id and stores the returned user in UserSession. sendCode asks for a code of type 1.
 */
package com.company.lepay.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.company.lepay.R;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.view.UserInfoView;
import com.company.lepay.util.CommonUtils;
import com.company.lepay.util.ShakeAnimations;
import com.company.lepay.ui.helper.ToastHelper;
import com.igexin.sdk.PushManager;

import retrofit2.Call;

public class RegisterPresenter implements com.company.lepay.contract.RegisterPresenter {

    private final Activity activity;
    private final UserInfoView view;

    public RegisterPresenter(Activity activity, UserInfoView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void register(final String phoneNo, String code, String password, LinearLayout phoneLayout,
                         LinearLayout codeLayout ,LinearLayout passwordLayout) {

        // One animation instance is created up front and used by whichever layout fails first;
        // only that first failure is shown.
        TranslateAnimation animation = ShakeAnimations.createShakeAnimation();
        // An empty phone, or one that CommonUtils.isPhoneNumber rejects, shakes phoneLayout and
        // shows the fixed prompt.
        if (TextUtils.isEmpty(phoneNo) || !CommonUtils.isPhoneNumber(phoneNo)) {
            phoneLayout.startAnimation(animation);
            view.showMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            codeLayout.startAnimation(animation);
            view.showError(activity.getResources().getString(R.string.common_input_code));
            return;
        }
        // A password that CommonUtils.isValidPassword rejects shakes passwordLayout and shows
        // common_pwd_6_12.
        if (!CommonUtils.isValidPassword(password)) {
            passwordLayout.startAnimation(animation);
            view.showSaveMessage(activity.getResources().getString(R.string.common_pwd_6_12));
            return;
        }
        if (!CommonUtils.isValidPassword(password)) {
            passwordLayout.startAnimation(animation);
            view.showSaveMessage(activity.getResources().getString(R.string.common_pwd_invalid));
            return;
        }
        // A null or empty push client id is replaced with "", so register always receives a
        // non-null string.
        String clientid = PushManager.getInstance().getClientid(activity);
        if (TextUtils.isEmpty(clientid)) {
            clientid = "";
        }

        Call<Result<User>> call = ApiService.register(phoneNo, code, password, clientid);
        // The view receives the Call before it is enqueued.
        view.loadUser(call);
        call.enqueue(new ApiCallback<Result<User>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<User> result) {
                // logout on the session runs before saveUser, so the new user is stored only after
                // the session's logout step has run.
                UserSession.getInstance(activity).logout();
                UserSession.getInstance(activity).saveUser(result.getDetail());

                view.onSaveSuccess();
                return false;
            }

            @Override
            public void onUnhandled() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void sendCode(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo) || !CommonUtils.isPhoneNumber(phoneNo)) {
            view.showMessage("请输入正确的手机号");
            return;
        }
        // Type 1 here, whereas PasswordPresenter passes 2 to the same endpoint.
        Call<Result<String>> call = ApiService.sendCode(phoneNo,1);
        // onLogout is called before enqueue, and onCodeSent is called on success.
        view.onLogout();
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                view.onCodeSent();
                return false;
            }

            @Override
            public boolean handleFailure(int code, okhttp3.Headers response, Result.Error error) {
                // On failure onRefresh is called first; the toast appears only when an error
                // object is present.
                view.onRefresh();
                if(error!=null){
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                }
                return false;
            }

            // Empty hook: no view call follows this request's completion.
            @Override
            public void onUnhandled() {
            }
        });
    }
}
