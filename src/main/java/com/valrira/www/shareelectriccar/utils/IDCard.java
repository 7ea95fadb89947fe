/*
 * Runs the checks in order and returns the first failure message: length, character set, a real
 * birth date not in the future, a known province code, then the weighted check digit.
 */
package com.valrira.www.shareelectriccar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Checks an 18-digit resident ID number (GB 11643): province, birth date and check digit.
 */
public class IDCard {
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
            "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return "" when the number is valid, otherwise the reason it is not
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        // Uppercasing first lets a lowercase x pass as the last character.
        String id = idCard.toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return "身份证号码除最后一位外都应为数字，最后一位可为X。";
        }
        String birthday = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = format.parse(birthday);
        // The format is lenient, so "20000230" parses to 1 March. Formatting it back gives
        // "20000301", which differs, so the date is rejected.
        if (!format.format(date).equals(birthday)) {
            return "身份证生日无效。";
        }
        if (date.after(new Date())) {
            return "身份证生日不在有效范围。";
        }
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex guarantees digits here, so charAt minus '0' gives each digit's value.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // A sum of 45 gives 45 % 11 = 1, which selects '0' from CHECK_CODES.
        if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
            return "身份证无效，不是合法的身份证号码。";
        }
        return "";
    }
}
