/*
 * Chronometer subclass that keeps ticking while its window is hidden. The platform widget pauses
 * when told its window is not visible, so the override passes VISIBLE every time and hiding the
 * window no longer stops the count. The constructors just delegate to the parent.
 */
package com.fenvatec.wallet.activity.huanxin.conversation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {


    public MyChronometer(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see Chronometer
     */
    public MyChronometer(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see Chronometer
     */
    public MyChronometer(Context context) {
        super(context);
    }

    // Always report the window as visible so the chronometer keeps running
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(View.VISIBLE);
    }
}
