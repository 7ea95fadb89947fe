/*
 * Gson sets flag from the answer's JSON key of the same name.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/verification.do 的应答
 */
public class AuthenBean {
    public int flag;
}
