/*
 * Recursive walks over a folder tree, for its total size and for its removal, plus size
 * formatting.
 */
package com.valrira.www.shareelectriccar.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and clears the cache folders for the settings screen.
 */
public class Tool {
    /**
     * @return the bytes of all files below the folder
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // A plain file or an unreadable folder lists as null and adds nothing.
        if (files != null) {
            for (File child : files) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * One decimal, in K from 1 K to 1 M, otherwise in M: 0 gives "0.0M", 2048 gives "2.0K".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Sizes under 1 K also fall through to M: 512 bytes is 0.00049 M, shown as "0.0M". Exactly
        // 1024 K, which is 1048576 bytes, shows "1.0M".
        if (kiloByte >= 1 && kiloByte < 1024) {
            return oneDecimal(kiloByte) + "K";
        }
        return oneDecimal(kiloByte / 1024) + "M";
    }

    private static String oneDecimal(double value) {
        // BigDecimal takes the double, then rounds half-up to one place: 3072 bytes is 3 K, shown
        // as "3.0".
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Deletes the file, or the folder with all it holds; a folder that is not there (null) is
     * skipped.
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children go first because a folder must be empty before it can be deleted.
                deleteFile(child);
            }
        }
        file.delete();
    }
}
