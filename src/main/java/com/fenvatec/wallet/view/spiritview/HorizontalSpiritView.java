/*
 * Draws up to size square icons from left to right, each as tall as the padded height, and stops
 * before the first one that would cross the right padding. setSize and setSex both redraw.
 */
package com.fenvatec.wallet.view.spiritview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenvatec.wallet.R;

/**
 * A row of spirit icons, one per spirit, as many as fit; the sex picks the male or female icon.
 */
public class HorizontalSpiritView extends View {

    private int size;
    private boolean male = true;

    public HorizontalSpiritView(Context context) {
        super(context);
    }

    public HorizontalSpiritView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    /**
     * True for the male icon.
     */
    public void setSex(boolean male) {
        this.male = male;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int side = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when padding leaves no height or size is zero or negative.
        if (side <= 0 || size <= 0) {
            return;
        }
        // The icon is fetched on each draw, and one drawable is repositioned with setBounds for
        // every icon.
        Drawable icon = ContextCompat.getDrawable(getContext(),
                male ? R.drawable.iv_ordinary_spirit_male_head : R.drawable.iv_ordinary_spirit_female_head);
        int left = getPaddingLeft();
        for (int i = 0; i < size && left + side <= getWidth() - getPaddingRight(); i++) {
            icon.setBounds(left, getPaddingTop(), left + side, getPaddingTop() + side);
            icon.draw(canvas);
            // The gap is a quarter of the side: with a 40-pixel side, icons start 0, 50 and 100
            // pixels past the left padding.
            left += side + side / 4;
        }
    }
}
