/*
 * A plain ImageView subclass with the two standard constructors; the second is the one used when
 * the view is inflated from an XML layout.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail view of the video grid.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
