/*
 * The coordinates stay strings, as the server sends them. Serializable lets the object travel in
 * an Intent or Bundle.
 */
package com.valrira.www.shareelectriccar.bean;

import java.io.Serializable;

/**
 * 一辆电动车的GPS位置
 */
public class SingleCarInfo implements Serializable {
    private String sevLatitude;
    private String sevLongtitude;

    public String getSevLatitude() {
        return sevLatitude;
    }

    public String getSevLongtitude() {
        return sevLongtitude;
    }
}
