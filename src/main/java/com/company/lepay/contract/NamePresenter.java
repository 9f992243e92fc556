package com.company.lepay.contract;

public interface NamePresenter {
    public void checkName(String name);
}
