/*
 * Calls IDCard, StringUtil and Tool with fixed inputs and asserts their exact results; all file
 * work stays inside a JUnit temporary folder.
 */
package com.valrira.www.shareelectriccar.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that log-in, verification and settings rest on: ID numbers, phone numbers, the cache folders. */
public class RulesTest {
    /**
     * A fresh folder for each test, removed afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void idCardChecksLengthBirthDateAndCheckDigit() throws Exception {
        // area 110101, born 2000-01-01, sequence 001: check digit 0 by GB 11643, made up for the test
        assertEquals("", IDCard.IDCardValidate("110101200001010010"));
        // The last digit is changed to 1, so only the check digit fails; an empty result means
        // valid.
        assertEquals("身份证无效，不是合法的身份证号码。", IDCard.IDCardValidate("110101200001010011"));
        // February 30 does not exist.
        assertEquals("身份证生日无效。", IDCard.IDCardValidate("110101200002300010"));
        assertEquals("身份证号码长度应该为18位。", IDCard.IDCardValidate("11010120000101001"));
    }

    @Test
    public void isPhoneTakesElevenDigitMobileNumbers() {
        assertTrue(StringUtil.isPhone("13812345678"));
        assertTrue(StringUtil.isPhone("19912345678"));
        // A second digit of 2 fails despite the right length; null gives false without throwing.
        assertFalse(StringUtil.isPhone("12812345678"));
        assertFalse(StringUtil.isPhone("1381234567"));
        assertFalse(StringUtil.isPhone("138123456789"));
        assertFalse(StringUtil.isPhone("1381234567a"));
        assertFalse(StringUtil.isPhone(null));
    }

    @Test
    public void toolMeasuresFormatsAndDeletesAFolder() throws IOException {
        File folder = temp.newFolder("cache");
        write(new File(folder, "one"), 1024);
        File inner = new File(folder, "inner");
        assertTrue(inner.mkdir());
        write(new File(inner, "two"), 2048);
        // The nested 2048 bytes count too: 1024 + 2048 = 3072.
        assertEquals(3072, Tool.getFolderSize(folder));
        // 3072 / 1024 gives 3.0K; zero is shown in M, and 2.5 × 1048576 bytes gives 2.5M.
        assertEquals("3.0K", Tool.getFormatSize(Tool.getFolderSize(folder)));
        assertEquals("0.0M", Tool.getFormatSize(0));
        assertEquals("2.5M", Tool.getFormatSize(2.5 * 1024 * 1024));
        // Deletes a non-empty folder; null must return without throwing.
        Tool.deleteFile(folder);
        assertFalse(folder.exists());
        Tool.deleteFile(null);
    }

    /**
     * The bytes are all zero, so the file's length is exactly the count.
     */
    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
