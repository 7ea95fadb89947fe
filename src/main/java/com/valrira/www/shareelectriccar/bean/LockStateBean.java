/*
 * Gson sets lockStatue, spelled as the server's JSON key, from the answer.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/lockStatue.do 的应答：0 开，1 关
 */
public class LockStateBean {
    public int lockStatue;
}
