package com.syretec.library.util;

import android.content.Context;
import android.content.res.Resources;

import com.syretec.widget.BabushkaText;

public class AppUtil {

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Appends text to the view as a span of the given size and colour resources. The caller shows
     * the result with display() or rebuildText().
     */
    public static void setBabushaText(BabushkaText bt, String text, int dimenRes, int colorRes) {
        Resources res = bt.getResources();
        bt.addSpan(new BabushkaText.StyledSpan.StyledSpanBuilder(text)
                .withSize(res.getDimensionPixelSize(dimenRes))
                .withColor(res.getColor(colorRes))
                .build());
    }

    /**
     * style is a Typeface style, e.g. Typeface.BOLD (1).
     */
    public static void setBabushaText(BabushkaText bt, String text, int dimenRes, int colorRes, int style) {
        Resources res = bt.getResources();
        bt.addSpan(new BabushkaText.StyledSpan.StyledSpanBuilder(text)
                .withSize(res.getDimensionPixelSize(dimenRes))
                .withColor(res.getColor(colorRes))
                .withStyle(style)
                .build());
    }
}
