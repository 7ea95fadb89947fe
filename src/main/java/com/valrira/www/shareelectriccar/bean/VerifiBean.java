package com.valrira.www.shareelectriccar.bean;

/**
 * account/getCode.do 的应答：验证码
 */
public class VerifiBean {
    public String realCode;
}
