/*
 * Small string checks.
 */
package com.valrira.www.shareelectriccar.utils;

public class StringUtil {
    /**
     * A mainland mobile number: 11 digits, "1" then 3-9, e.g. "13812345678".
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit, so 10 digits such as "1381234567" fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
