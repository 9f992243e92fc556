/*
 * Declares login with phone, password and a skip flag, plus two layouts that shake on invalid
 * input.
 */
package com.company.lepay.contract;

import android.widget.LinearLayout;

public interface LoginPresenter {
    public void login(String phone, String password, boolean skipStudents, LinearLayout mobileLayout, LinearLayout pwdLayout);
}
