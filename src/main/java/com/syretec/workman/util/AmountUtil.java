package com.syretec.workman.util;

import android.content.Context;
import android.content.Intent;

import com.syretec.library.util.AppUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number formatting and exact arithmetic for amounts, plus a few screen helpers.
 */
public class AmountUtil {

    /**
     * Two decimals, e.g. 3.5 gives "3.50".
     */
    public static String format(double value) {
        return format(value, "#0.00");
    }

    /**
     * pattern is a DecimalFormat pattern such as "#0.00", "0.0" or "0".
     */
    public static String format(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * a - b without binary rounding, e.g. 0.3 - 0.1 gives 0.2.
     */
    public static double subtract(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return AppUtil.dip2px(context, dp);
    }

    /**
     * True when some activity can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
