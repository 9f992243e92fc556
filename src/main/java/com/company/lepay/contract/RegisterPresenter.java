/*
 * Declares sending a code to a mobile number, and registering with phone, captcha, password and
 * three feedback layouts.
 */
package com.company.lepay.contract;

import android.widget.LinearLayout;

public interface RegisterPresenter {
    void sendCode(String mobile);

    void register(String phone, String captcha, String pwd, LinearLayout phoneLayout, LinearLayout codeLayout, LinearLayout passwordLayout);
}
