package com.company.lepay.contract;

public interface DatePresenter {
    public void setDate(int year, int month,int day);

}
