/*
 * Gson fills the public orderString field from the JSON key of that name.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * mobile/payMoney.do 的应答：支付宝订单串
 */
public class AlipayBean {
    public String orderString;
}
