package com.company.lepay.contract;

public interface PhonePresenter {
    void requestCode(String phone);
}
