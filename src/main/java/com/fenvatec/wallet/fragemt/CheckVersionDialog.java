/*
 * Shows one message in a centred, untitled dialog with a transparent background. The caller passes
 * the text through setMessage before the view is created, and onCreateView inflates
 * dialog_check_version, binds tvMessage and writes the text.
 */
package com.fenvatec.wallet.fragemt;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

/**
 * describe：检测版本 弹出框
 */
public class CheckVersionDialog extends DialogFragment {

    @Bind(R.id.tv_message)
    TextView tvMessage;

    View rootView;
    String message;

    /**
     * Must be called before onCreateView, because later calls don't change the text already shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);//设置背景透明
        getDialog().getWindow().setGravity(Gravity.CENTER);
        rootView = inflater.inflate(R.layout.dialog_check_version, container);
        ButterKnife.bind(this, rootView);
        // Prefixing "" makes a null message show as the text null.
        tvMessage.setText("" + message);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvMessage once the view is gone.
        ButterKnife.unbind(this);
    }
}
