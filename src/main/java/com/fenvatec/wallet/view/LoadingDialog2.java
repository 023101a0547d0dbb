/*
 * Builds a centered loading dialog from a fixed style and layout, and spins an icon in it whenever
 * window focus changes. createLoadingDialog stores each new dialog in a static field, replacing
 * the earlier one. onWindowFocusChanged looks the icon up through that static field rather than
 * through the receiving dialog. isAdded reports whether the decor view currently holds a window
 * token.
 */
package com.fenvatec.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.fenvatec.wallet.R;

public class LoadingDialog2 extends Dialog {

    private Context context;
    /**
     * Holds the most recent dialog from createLoadingDialog; a second call overwrites it, so the
     * icon animated later is the newest dialog's.
     */
    private static LoadingDialog2 instance = null;

    private LoadingDialog2(Context context ) {
        super(context);
        this.context = context;
    }

    private LoadingDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static LoadingDialog2 createLoadingDialog(Context context) {
        instance = new LoadingDialog2(context, R.style.common_dialog);// 创建自定义样式dialog
        instance.setContentView(R.layout.progressbar_loading);
        // Gravity is set by changing the window's attribute object in place.
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;

    }

    /**
     * True while the dialog's window is still attached, e.g. between dismiss() and its removal.
     */
    public boolean isAdded() {
        return getWindow().getDecorView().getWindowToken() != null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }

        ImageView imageView = (ImageView) instance
                .findViewById(R.id.iv_progress_icon);

        // A fresh animation is loaded on every focus change, both gaining and losing, so each
        // change restarts the spin.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.custom_loading);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imageView.startAnimation(operatingAnim);

    }
}
