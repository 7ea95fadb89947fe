/*
 * Gson sets the private isinvited field by reflection; the getter only reads it.
 */
package com.valrira.www.shareelectriccar.bean;

/**
 * account/submitInviteCode.do 的应答
 */
public class InviteCodeBean {
    private int isinvited;

    public int getIsinvited() {
        return isinvited;
    }
}
