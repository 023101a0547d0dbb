/*
 * Wraps a SimpleDialog and sends its confirm and dismiss events to one replaceable
 * DismissListener. The listener field is read when each event fires, so a listener set after
 * construction still receives both events; until then the default dismisses on confirm and ignores
 * the dismissal.
 */
package com.fenvatec.wallet.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A SimpleDialog with a message and its confirm button only.
 */
public class OneBtnDialog {

    private SimpleDialog dialog;
    /**
     * Default listener: an anonymous subclass that keeps both base behaviours.
     */
    private DismissListener dismissListener = new DismissListener() {
    };

    public OneBtnDialog(Context context) {
        dialog = new SimpleDialog(context).setOnConfirmListener(new SimpleDialog.ConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dismissListener.onConfirm(dialog);
            }
        });
        dialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissListener.onDismiss(dialog);
            }
        });
    }

    public OneBtnDialog setContentText(String content) {
        dialog.setContentText(content);
        return this;
    }

    public OneBtnDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public OneBtnDialog setDismissListener(DismissListener listener) {
        // Both forwarding calls dereference this field, so passing null makes the next confirm or
        // dismiss throw.
        dismissListener = listener;
        return this;
    }

    public void showDialog() {
        dialog.showDialog();
    }

    /**
     * onConfirm runs on the button (by default it dismisses), onDismiss once the dialog is gone;
     * callers override either.
     */
    public abstract static class DismissListener {
        /**
         * A subclass that overrides onConfirm without calling dismiss leaves the dialog open after
         * the button is pressed.
         */
        public void onConfirm(DialogInterface dialog) {
            dialog.dismiss();
        }

        public void onDismiss(DialogInterface dialog) {
        }
    }
}
