/*
 * Defines the server endpoint addresses the app calls, each formed by appending a path to one
 * shared base string. All of them are compile-time constants, so Java inlines them into the
 * classes that use them, and those classes must be recompiled after a change here.
 */
package com.valrira.www.shareelectriccar.utils;

public class NetUrl {

    /**
     * Every other constant concatenates onto this base. The base ends with a slash because none of
     * the paths start with one, so changing the host or port here moves every endpoint.
     */
    public static final String BASE_URL = "http://203.0.113.1:8081/ShareElectricVehicle/";//登陆，详情等接口
    public static final String LOGIN_URL = BASE_URL + "account/register.do";//注册登录接口
    public static final String ACQUIRE_VERIFI_CODE = BASE_URL + "account/getCode.do";//获取验证码接口
    public static final String AUTHEN_URL = BASE_URL + "account/verification.do";//认证链接
    public static final String LOCK_STATE_URL = BASE_URL + "account/scanCode.do";//车的锁状态接口
    /**
     * Account, trip and voucher paths sit under account/, while wallet, payment and refund paths
     * sit under mobile/.
     */
    public static final String ALLCAR_DETAIL = BASE_URL + "account/detail.do";
    public static final String WALLET_URL = BASE_URL + "mobile/walletMoney.do";
    public static final String SUBMIT_INVITE_CODE = BASE_URL + "account/submitInviteCode.do";//提交邀请码请求地址
    public static final String CYCLE_STATE = BASE_URL + "account/cyclingState.do";//骑行状态接口
    public static final String TRIP_FINISH = BASE_URL + "account/endMyTrip.do";//结束行程接口
    public static final String MODIFY_PORTRAIT = BASE_URL + "account/editImage.do";//修改图片接口
    public static final String MODIFY_PERSONAL_INFO = BASE_URL + "account/modify.do";//修改个人信息
    public static final String TRANS_DETAILS_URL = BASE_URL + "account/schedule.do";//交易明细URL
    public static final String ALIPAY_URL = BASE_URL + "mobile/payMoney.do";//充值URL
    public static final String REFUND_URL = BASE_URL + "mobile/returnMoney.do";//退款URL
    public static final String YouHuiQian_URL = BASE_URL + "account/CarVoucherRedeemCode.do";//优惠券链接
    public static final String IS_TURN_OFF_LOCK = BASE_URL + "account/lockStatue.do";//开关锁接口
    public static final String MY_TRIP = BASE_URL + "account/myTrip.do";//行程记录URL
    public static final String Daijinquan = BASE_URL + "account/CarVoucherTemplate.do";//优惠券模板
    public static final String LingquDaijinquan = BASE_URL + "account/generateVoucher.do";//领取优惠券
    /**
     * Resolves to the same lockStatue.do address as IS_TURN_OFF_LOCK.
     */
    public static final String KaiSuo = BASE_URL + "account/lockStatue.do";//开锁
    /**
     * The month-rent flow uses separate addresses for the first scan, later scans, renewal after a
     * timeout and returning the car.
     */
    public static final String YUEZU_SHOUCI = BASE_URL + "account/ApplyForMonthRentScanCode.do";//首次月租地址
    public static final String YUEZU_PINGSHI = BASE_URL + "account/scanCodeforMonthRent.do";//以后月租地址
    public static final String YUEZU_xufei = BASE_URL + "account/HandlerForMonthRentTimeOut.do";//月租续费
    public static final String ReturnCarForMonth = BASE_URL + "account/returnCarForMonth.do";//月租还车
}
