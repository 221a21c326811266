/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

/** Builds styled text: colours, strike-through, sizes, images and clickable pieces. */
public class SpannableStringUtils {

    public interface SpannableStringUtilsOnClick {
        void onClick(String clickId);
    }

    private final Context context;
    private final SpannableStringBuilder builder;

    public SpannableStringUtils(Context context, String text) {
        this.context = context;
        this.builder = new SpannableStringBuilder(text);
    }

    private SpannableStringUtils span(Object what, int start, int end) {
        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringUtils setColor(int colorRes, int start, int end) {
        return span(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end);
    }

    /** Strikes the range through when delLine is true. */
    public SpannableStringUtils setDelLine(boolean delLine, int start, int end) {
        return delLine ? span(new StrikethroughSpan(), start, end) : this;
    }

    public SpannableStringUtils setTextSize(int px, int start, int end) {
        return span(new AbsoluteSizeSpan(px), start, end);
    }

    /** Shows the bitmap in place of the characters in the range. */
    public SpannableStringUtils setImage(Bitmap bitmap, int start, int end) {
        return span(new ImageSpan(context, bitmap), start, end);
    }

    public SpannableStringUtils addString(String text) {
        builder.append(text);
        return this;
    }

    /**
     * Appends text in the colour on the background colour; with a listener, a tap on it calls
     * onClick(clickId) (the TextView needs LinkMovementMethod).
     */
    public SpannableStringUtils setOnClick(String text, int colorRes, int bgColorRes, final String clickId,
                                           final SpannableStringUtilsOnClick listener) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        final int color = context.getResources().getColor(colorRes);
        span(new ForegroundColorSpan(color), start, end);
        span(new BackgroundColorSpan(context.getResources().getColor(bgColorRes)), start, end);
        if (listener != null) {
            span(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(clickId);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end);
        }
        return this;
    }

    public SpannableString getSpannableString() {
        return new SpannableString(builder);
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return builder;
    }
}
