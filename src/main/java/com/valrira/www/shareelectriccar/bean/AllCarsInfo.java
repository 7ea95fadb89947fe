/*
 * Gson sets the private cm list by reflection, so no setter is needed.
 */
package com.valrira.www.shareelectriccar.bean;

import java.util.List;

/**
 * account/detail.do 的应答：所有电动车
 */
public class AllCarsInfo {
    private List<SingleCarInfo> cm;

    public List<SingleCarInfo> getCm() {
        return cm;
    }
}
