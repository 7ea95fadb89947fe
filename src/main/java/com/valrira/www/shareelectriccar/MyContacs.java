/*
 * Collects the string keys shared across screens: the name of the preferences file, the keys
 * stored in it, and intent extra names. Readers and writers must use the same constant, since a
 * changed value makes stored data or passed extras invisible to the other side.
 */
package com.valrira.www.shareelectriccar;

public class MyContacs {
    /**
     * SERIAL_NUM and KEY_FROM_PAGE_NAME are the extra names ManualUnlockActivity uses when it
     * starts ResultActivity.
     */
    public static final String SERIAL_NUM = "SerNum";
    public static final String KEY_FROM_PAGE_NAME = "keyFromPage";
    /**
     * Name of the private preferences file that both InviteActivity and ManualUnlockActivity open.
     */
    public static final String SP_FILE_NAME = "config";
    public static final String IS_LOGIN = "isLogin";
    public static final String IS_FIRST_LOGIN = "isFirst";
    public static final String IS_AUTHEN = "isAuthen";
    public static final String IS_DEPOSIT = "isDeposit";
    public static final String IS_TRIPING = "isTrip";
    public static final String START_TRIP_TIME = "startTrip";
    public static final String COST_MONEY = "consumeMoney";
    public static final String CYCLE_TIME = "cycleTime";

    /**
     * Set to true after the server accepts an invite code; InviteActivity reads it to restyle its
     * submit button.
     */
    public static final String IS_INVITED = "isinvited";               //是否输入了邀请码


    public static final String USER_NICK_NAME = "userNickName";
    public static final String IS_SETTING_NICK = "isSettingNick";

    public static final String USER_NAME = "userName";
    /**
     * The stored phone is compared with an entered invite code to stop users from submitting their
     * own code.
     */
    public static final String USER_PHONE = "userPhone";
    public static final String HEAD_PATH = "headPath";
    //用于存放头像信息的key
    public static final String PORTRAIT_STRING = "portraString";
    public static final String ACCOUNT_MONEY = "accountMoney";
    public static final String StopTime = "stopTime";
    public static final String veriCode = "veriCode";
    public static final String CarRentMonths = "carRentMonths";
    public static final String RentMonthSevNum = "rentMonthSevNum";
    public static final String DEPOSIT = "100";

    /**
     * The account shown on the invite screen and sent as the account field with a submitted code.
     */
    public static final String PCACCOUNT = "pcAccount";//获取邀请码中的账号

    public static final String IS_SETTING_ALIAS = "is_setting_alias";
    public static final String Dangqiandizhi = "dangqiandizhi";
    public static final String YSzhuangtai = "yszhuangtai";


    public static final String SevNumumber = "SevNumumber";
    
    public static final String Pcid = "pcid";
}
