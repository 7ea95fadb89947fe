/*
 * Gson fills flag and pc.recharge, the balance, kept as text.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * mobile/walletMoney.do 的应答：余额
 */
public class WalletBean {
    public int flag;
    public Pc pc;

    public static class Pc {
        public String recharge;
    }
}
