/*
 * Gson sets flag from the JSON key of the same name.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * mobile/returnMoney.do 与 mobile/payMoney.do 的应答标志
 */
public class RefundBean {
    public int flag;
}
