package com.company.lepay.model.entity;

/**
 * @description 创建充值订单的结果（RechargePresenter）；没有读取任何字段
 */
public class CreatOrderResponse {
}
