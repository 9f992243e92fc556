/*
 * Declares sending a code to a mobile number and submitting a reset with captcha and password.
 */
package com.company.lepay.contract;

public interface ResetPresenter {
    void submitReset(String mobile, String captcha, String pwd);

    void sendCode(String mobile);
}
