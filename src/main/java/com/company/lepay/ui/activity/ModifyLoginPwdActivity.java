package com.company.lepay.ui.activity;

import android.os.Bundle;

import com.company.lepay.R;
import com.company.lepay.model.prefs.UserSession;

/**
 * Changes the login password of the logged-in user with the calls the app has: an SMS code sent to
 * the account's phone and resetPassword. It is the reset screen with the phone filled in; after the
 * change the session ends and the user logs in again with the new password.
 */
public class ModifyLoginPwdActivity extends ResetPwdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar and etPhone are set by the parent's onCreate, so they are used only after it.
        toolbar.setTitle(R.string.modify_login_pwd_title);
        etPhone.setText(UserSession.getInstance(this).getUser().getUsername());
        // Locked so the code goes only to the account's own phone.
        etPhone.setEnabled(false);
    }

    @Override
    public void showLoading() {
        // The session ends as soon as the request starts, before the parent shows its loading
        // state.
        UserSession.getInstance(this).logout();
        super.showLoading();
    }
}
