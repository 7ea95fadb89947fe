/*
 * Gson fills flag and message from the JSON keys of those names.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/generateVoucher.do 的应答
 */
public class DuihuanDAaijinquanBean {
    public int flag;
    public String message;
}
