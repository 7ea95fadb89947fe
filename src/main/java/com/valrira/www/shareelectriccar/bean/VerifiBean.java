/*
 * Gson sets flag from the JSON key of the same name.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/getCode.do 的应答：是否已发送验证码（验证码只发到手机，由服务器在登录时校验）
 */
public class VerifiBean {
    public int flag;
}
