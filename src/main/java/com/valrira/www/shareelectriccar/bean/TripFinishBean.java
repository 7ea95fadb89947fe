/*
 * Gson fills cr with the finished ride's fee and time, and fills balance as text.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/endMyTrip.do 的应答：本次行程与余额
 */
public class TripFinishBean {
    public Trip cr;
    public String balance;

    public static class Trip {
        public int fee;
        public int rideTime;
    }
}
