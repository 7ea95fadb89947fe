/*
 * Gson maps the register answer to flag plus the account object m. Its fields keep the server's
 * JSON key spellings, such as pcNikename, so renaming any of them stops that field being filled.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/register.do 的应答：账户信息
 */
public class LoginBean {
    public int flag;
    public Account m;

    public static class Account {
        public int pcId;
        public String pcAccount;
        public String pcNikename;
        public String pcHeadImage;
        public String idName;
        public String idNumber;
        public String recharge;
        public String payMoney;
        public String invitedCode;
        public String sevNumber;
        public String rentStatue;
        public String rentMonthSevNum;
        public int carRentMonths;
    }
}
