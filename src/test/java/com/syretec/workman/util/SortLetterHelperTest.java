/*
 * Checks the index letter that sortLetter gives: the upper-case pinyin initial for Chinese text,
 * the upper-case first letter for Latin text, and # for a leading digit or an empty string.
 */
package com.syretec.workman.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SortLetterHelperTest {

    @Test
    public void chineseNamesSortByPinyinInitialOthersUnderHash() {
        assertEquals("B", SortLetterHelper.sortLetter("北京"));
        assertEquals("H", SortLetterHelper.sortLetter("杭州"));
        assertEquals("Z", SortLetterHelper.sortLetter("张三"));
        assertEquals("A", SortLetterHelper.sortLetter("anna"));
        assertEquals("#", SortLetterHelper.sortLetter("3号"));
        assertEquals("#", SortLetterHelper.sortLetter(""));
    }
}
