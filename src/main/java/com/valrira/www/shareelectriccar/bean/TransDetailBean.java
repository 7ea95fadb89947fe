/*
 * Gson fills flag and the sc list, one Transaction per row; every row value stays a string, as
 * sent.
 */
package com.valrira.www.shareelectriccar.bean;

import java.util.List;

/**
 * account/schedule.do 的应答：交易明细
 */
public class TransDetailBean {
    public int flag;
    public List<Transaction> sc;

    public static class Transaction {
        public String depositStatue;
        public String deposit;
        public String time;
        public String status;
    }
}
