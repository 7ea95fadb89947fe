/*
 * Gson sets lockStatue from the key of that exact spelling.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * 开锁时轮询 account/lockStatue.do 的应答：0 开，1 关
 */
public class SuoBean {
    public int lockStatue;
}
