/*
 * FrameLayout with helpers that set a given view's visibility. A null view is ignored by every
 * helper.
 */
package com.fenvatec.wallet.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BaseFrameLayout extends FrameLayout {
    public BaseFrameLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, using null attributes and
        // style 0.
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * 显示view
     */
    public void showView(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏View
     */
    public void goneView(View view) {
        if (view != null) {
            // GONE gives up the view's layout space, while invisibleView below keeps the space and
            // only hides the drawing.
            view.setVisibility(GONE);
        }
    }

    /**
     * 设置View不可见
     */
    public void invisibleView(View view) {
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }
    }
}
