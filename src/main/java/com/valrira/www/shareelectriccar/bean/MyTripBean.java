/*
 * Gson fills listCr with one Trip per ride; the field names must match the answer's JSON keys.
 */
package com.valrira.www.shareelectriccar.bean;

import java.util.List;

/**
 * account/myTrip.do 的应答：行程记录
 */
public class MyTripBean {
    public List<Trip> listCr;

    public static class Trip {
        public String carNum;
        public int rideTime;
        public int fee;
        public String returnTime;
    }
}
