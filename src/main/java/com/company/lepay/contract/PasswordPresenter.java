package com.company.lepay.contract;

public interface PasswordPresenter {
    void checkPhone(String mobile);

    void resetPassword(String phone, String captcha);
}
