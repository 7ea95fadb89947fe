/*
 * Gson sets flag from the answer's JSON key of that name.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/modify.do 的应答
 */
public class ModifyInfoBean {
    public int flag;
}
