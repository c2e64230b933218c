package com.syretec.workman.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives each thread its own day-precision formatter ("yyyy-MM-dd").
 */
class DateFormatFactory extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }
}
