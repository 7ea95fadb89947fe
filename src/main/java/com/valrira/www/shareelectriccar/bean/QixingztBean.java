/*
 * Gson maps the answer's pc object and cutOffTime; the field names must match the JSON keys
 * exactly.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/cyclingState.do 的应答：骑行状态与月租到期时间
 */
public class QixingztBean {
    public Pc pc;
    public long cutOffTime;

    public static class Pc {
        public int carRentMonths;
        public String rentMonthSevNum;
        public int pcId;
        public String sevNumber;
    }
}
