/*
 * Wraps the one order-information string returned when a top-up order is created.
 */
package com.company.lepay.model.entity;

/**
 * @description 创建充值订单的结果（RechargePresenter）：交给微信支付的订单信息
 */
public class CreatOrderResponse {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
