package com.company.lepay.contract;

public interface SchoolPresenter {

    void querySchool(String location);
}
