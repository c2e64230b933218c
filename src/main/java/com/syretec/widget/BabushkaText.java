package com.syretec.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple TextView class which can works with a list of
 * styled spans.
 *
 */
public class BabushkaText extends TextView {

	private List<StyledSpan> spans;
	/**
	 * Static, so each instance's init overwrites it, and every builder reads the value left by the
	 * most recently initialised BabushkaText.
	 */
	private static int defaultTextSize;
	private static float defaultRelativeSize = 1;

	public BabushkaText(Context context, AttributeSet attrs) {
	    super(context, attrs);

	    init();
	}

    public BabushkaText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public BabushkaText(Context context) {
        super(context);

        init();
    }

    private void init() {
        spans = new ArrayList<StyledSpan>();
        // Pixels truncated to int, for example 42.7 becomes 42; AbsoluteSizeSpan(int) reads the
        // value as pixels.
        defaultTextSize = (int) getTextSize();
    }

    /**
     * Add an span to the end of spans list
     *
     * @param span span to add
     */
    public void addSpan(StyledSpan span) {
        // The span list changes have no visible effect until rebuildText runs.
        spans.add(span);
    }

    /**
     * Add an span to a specific position of spans list
     *
     * @param span span to add
     * @param position position to add span
     */
    public void insertSpan(StyledSpan span, int position) {
        // Position must be between 0 and the list size, or List.add throws.
        spans.add(position, span);
    }

    /**
     * Replaces a span in a specific position
     *
     * @param position span position
     * @param span span will be setted in position
     */
    public void setSpan(int position, StyledSpan span) {
        // Unlike getSpan, an out-of-range position throws here.
        spans.set(position, span);
    }

    /**
     * Remove a spans from a specific position
     *
     * @param position the span position that will be removed
     */
    public void removeSpan(int position) {
        spans.remove(position);
    }

    /**
     * Get a span from a specific position
     *
     * @param position span position
     * @return span
     */
    public StyledSpan getSpan(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position >= 0 && position < spans.size() ? spans.get(position) : null;
    }

    /**
     * Rebuild textView text with the current spans list
     *
     * Should be called everytime a span is added,
     * removed or replaced
     */
    public void rebuildText() {
        // Texts are joined first so that each span's range is an offset into the joined string,
        // for example "ab" then "cde" give ranges 0 to 2 and 2 to 5.
        StringBuilder sb = new StringBuilder();

        for(StyledSpan span : spans) {
            sb.append(span.text);
        }

        SpannableString spannableString = new SpannableString(sb.toString());
        int lastPosition = 0;

        for(StyledSpan span : spans) {
            // A span with null text throws here when its length is taken.
            applySpan(span, spannableString, lastPosition, lastPosition + span.text.length());
            lastPosition += span.text.length();
        }

        setText(spannableString);
    }

    /**
     * Apply span props to SpannableString
     *
     * @param span span to be applyed
     * @param spannableString target spannable String
     * @param start text start position
     * @param end text end position
     */
    private void applySpan(StyledSpan span, SpannableString spannableString, int start, int end) {
        if(span.subscript) {
            SubscriptSpan subscriptSpan = new SubscriptSpan();
            // The EXCLUSIVE_EXCLUSIVE flag keeps text inserted at either edge outside the span.
            spannableString.setSpan(subscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(span.superscript) {
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
            spannableString.setSpan(superscriptSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(span.strikethrough) {
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(span.underline) {
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Style, size, relative size and colour are always applied. Relative size multiplies the
        // absolute size, so size 40 with 1.5 renders at 60 px.
        StyleSpan styleSpan = new StyleSpan(span.style);
        spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(span.size);
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(span.relativeSize);
        spannableString.setSpan(relativeSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(span.color);
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The value -1 means no background; opaque white, 0xFFFFFFFF, equals -1 and is treated the
        // same way.
        if(span.backgroundColor != -1) {
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(span.backgroundColor);
            spannableString.setSpan(backgroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Clear textView and cleanup spans
     */
    public void clearSpans() {
        // Replaces the list, so spans obtained earlier no longer belong to this view.
        spans = new ArrayList<StyledSpan>();
        setText("");
    }

    /**
     * Set a color in all spans
     */
    public void setSpansColor(int color) {
        for(StyledSpan span : spans) {
            // Mutates the span objects themselves, so a span shared with another BabushkaText
            // changes there as well, though that view shows it only after its own rebuildText.
            span.setColor(color);
        }

        rebuildText();
    }

    /**
     * StyledSpan class represents a span which can be
     * added in BabushkaTextView. To create a StyledSpan object
     * it is necessary make use of StyledSpanBuilder
     *
     */
    public static class StyledSpan {

        private String text;
        /**
         * Only text and colour can change after build.
         */
        private final int size;
        private int color;
        private final int backgroundColor;
        private final float relativeSize;
        private final int style;
        private final boolean underline;
        private final boolean superscript;
        private final boolean subscript;
        private final boolean strikethrough;

        public StyledSpan(StyledSpanBuilder builder) {
            this.text = builder.text;
            this.size = builder.size;
            this.color = builder.color;
            this.backgroundColor = builder.backgroundColor;
            this.relativeSize = builder.relativeSize;
            this.style = builder.style;
            this.underline = builder.underline;
            this.superscript = builder.superscript;
            this.subscript = builder.subscript;
            this.strikethrough = builder.strikethrough;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public static class StyledSpanBuilder {

            private final String text;
            /**
             * Read when the builder is created; it is 0 if no BabushkaText has been initialised
             * yet.
             */
            private int size = defaultTextSize;
            /**
             * Opaque black.
             */
            private int color = 0xff000000;
            private int backgroundColor = -1;
            private float relativeSize = defaultRelativeSize;
            private int style = Typeface.NORMAL;
            private boolean underline = false;
            private boolean strikethrough = false;
            private boolean superscript = false;
            private boolean subscript = false;

            public StyledSpanBuilder(String text) {
                this.text = text;
            }

            public StyledSpanBuilder withSize(int size) {
                this.size = size;
                return this;
            }

            public StyledSpanBuilder withColor(int color) {
                this.color = color;
                return this;
            }

            public StyledSpanBuilder withBackgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public StyledSpanBuilder withRelativeSize(float relativeSize) {
                this.relativeSize = relativeSize;
                return this;
            }

            public StyledSpanBuilder withStyle(int style) {
                this.style = style;
                return this;
            }

            public StyledSpanBuilder withUnderline() {
                this.underline = true;
                return this;
            }

            public StyledSpanBuilder withStrikethrough() {
                this.strikethrough = true;
                return this;
            }

            public StyledSpanBuilder withSuperscript() {
                this.superscript = true;
                return this;
            }

            public StyledSpanBuilder withSubscript() {
                this.subscript = true;
                return this;
            }

            public StyledSpan build() {
                return new StyledSpan(this);
            }
        }
    }
}
