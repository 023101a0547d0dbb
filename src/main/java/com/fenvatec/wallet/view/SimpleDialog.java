/*
 * Wraps a Dialog built from a fixed layout and writes each setter's value straight into one of its
 * four text views. An empty title, content or cancel text hides that view. Both click handlers are
 * wired once in the constructor. The confirm handler reads confirmListener only when clicked, so
 * the listener may be set at any point before the click, even after showDialog.
 */
package com.fenvatec.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.wallet.R;

/**
 * Confirm dialog with a title, a message, a cancel and a confirm button; the setters chain. The
 * cancel button cancels the dialog, which reaches the OnCancelListener. The confirm listener
 * dismisses the dialog itself; without one the confirm button only dismisses it.
 */
public class SimpleDialog {

    /**
     * This field is package-private, not private, so classes in this package can reach the dialog
     * directly.
     */
    final Dialog dialog;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnCancel;
    private TextView btnConfirm;
    private ConfirmListener confirmListener;

    public SimpleDialog(Context context) {
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_simple);
        tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        tvContent = (TextView) dialog.findViewById(R.id.dialog_content);
        btnCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        btnConfirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler calls cancel rather than dismiss, so a listener given to
                // setOnCancelListener runs.
                dialog.cancel();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // The listener receives the dialog, and the button itself does not close it
                    // here.
                    confirmListener.onConfirm(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    public SimpleDialog setTitleText(String title) {
        tvTitle.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SimpleDialog setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public SimpleDialog setContentText(CharSequence content) {
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SimpleDialog setContentTextColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    /**
     * The cancel button shows only once it has a text.
     */
    public SimpleDialog setCancelText(String text) {
        btnCancel.setText(text);
        btnCancel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SimpleDialog setCancelTextColor(int color) {
        btnCancel.setTextColor(color);
        return this;
    }

    /**
     * Unlike the cancel button, the confirm button stays visible whatever its text.
     */
    public SimpleDialog setConfirmText(String text) {
        btnConfirm.setText(text);
        return this;
    }

    public SimpleDialog setConfirmTextColor(int color) {
        btnConfirm.setTextColor(color);
        return this;
    }

    public SimpleDialog setOnConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
        return this;
    }

    public SimpleDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // This listener also runs when the back key cancels a cancelable dialog.
        dialog.setOnCancelListener(listener);
        return this;
    }

    public void setCancelable(boolean cancelable) {
        // Passing false stops the back key from cancelling, but the cancel button still calls
        // cancel directly.
        dialog.setCancelable(cancelable);
    }

    public void showDialog() {
        dialog.show();
    }

    public interface ConfirmListener {
        void onConfirm(DialogInterface dialog);
    }
}
