/*
 * One template row as Gson reads it; voucherTEndDate is kept as a long.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * 代金券模板（account/CarVoucherTemplate.do 的一行）
 */
public class YouhuiquanBean {
    public String voucherTTitle;
    public String voucherTDesc;
    public double voucherTTotal;
    public long voucherTEndDate;
}
