/*
 * Paints a small one-character label for a line of text, chosen by one of four state codes, from
 * drawBackground instead of adding it to the text itself.
 */
package com.calritia.snailshop.view.customview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class TextSpan implements LineBackgroundSpan {

    public static int STATE_NORMAL = 0;
    public static int STATE_LEAVE = 1;
    public static int STATE_MISS = 2;
    public static int STATE_REST = 3;
    private int color;
    private String mText = "";

    public TextSpan() {
    }

    public TextSpan(int state) {
        this(state, Color.BLACK);
    }

    public TextSpan(int state, int color) {
        this.color = color;
        // STATE_NORMAL and any unknown state leave mText empty, so nothing visible is drawn.
        if (state == STATE_NORMAL) {
            mText = "";
        } else if (state == STATE_LEAVE) {
            mText = "请";
        } else if (state == STATE_MISS) {
            mText = "缺";
        } else if (state == STATE_REST) {
            mText = "休";
        }
    }


    @Override
    public void drawBackground(Canvas canvas, Paint p, int left,
                               int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lnum) {
        // The shared Paint is saved here and restored after the draw, so the line's own text keeps
        // its color and size.
        int oldColor = p.getColor();
        float size = p.getTextSize();
        int center = (left + right) / 2;
        p.setColor(color);
        p.setTextSize(size * 2 / 3);
        // Width is estimated as one reduced text size per character: text size 30 gives size 20,
        // so a one-character label in a span from 0 to 100 starts at x 40.
        float textWidth = mText.length() * size * 2 / 3;
        canvas.drawText(mText, center - textWidth / 2, baseline + bottom - 15, p);
        p.setColor(oldColor);
        p.setTextSize(size);
    }


}
