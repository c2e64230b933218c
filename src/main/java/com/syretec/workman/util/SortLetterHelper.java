package com.syretec.workman.util;

import java.nio.charset.Charset;

/**
 * First letter used to sort and index names (cities, contacts): A-Z, the pinyin initial of a
 * common Chinese character (by its place in the GB2312 table), else "#".
 */
public class SortLetterHelper {

    /**
     * GB2312 codes where each initial starts; level-1 characters are ordered by pinyin.
     */
    private static final int[] BOUNDS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String sortLetter(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        String first = name.trim().substring(0, 1);
        if (first.matches("[a-zA-Z]")) {
            return first.toUpperCase();
        }
        byte[] bytes = first.getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                    return LETTERS.substring(i, i + 1);
                }
            }
        }
        return "#";
    }
}
