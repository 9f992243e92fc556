package com.company.lepay.contract;

public interface PayPresenter {

    public void selectPayType(int wechat);

    public void payOrder(int payType,String url, int from, int order);

}
