/*
 * Dialog that asks for one line of text, such as a new name, and reports it to listeners. Callers
 * create it with a BaseActivity, configure it through the chained setters, then call show3. The
 * setters only store values; onCreateView reads them once to fill the views, and falls back to
 * string and colour resources for unset ones. Confirm checks for empty text before calling the
 * confirm listener. Cancel either cancels the dialog or hands the text to the cancel listener,
 * depending on dismissOnCancel.
 */
package com.fenvatec.wallet.view;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;

/**
 * The lint check is suppressed because the class has a constructor that takes arguments, besides
 * the empty one.
 */
@SuppressLint("ValidFragment")
public class AlterEditNameDialog extends DialogFragment {
    @Bind(R.id.et_name)
    EditText etName;

    @Bind(R.id.btn_cancel)
    Button btCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private String content, title, emptyNameMessage, cancelText, hint;
    private boolean allowEmpty;
    /**
     * 0 means no colour was set, so onCreateView uses the grey default instead.
     */
    private int cancelColor;

    /**
     * When true, the cancel button closes the dialog and the cancel listener is not called.
     */
    private boolean dismissOnCancel = true;
    BaseActivity activity;
    OnNameSubmitListener confirmListener, cancelListener;

    public AlterEditNameDialog() {
    }

    public AlterEditNameDialog(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The title bar is removed and the window background made transparent, so only the
        // inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_alter_spirit_name, container);
        ButterKnife.bind(this, view);
        // Null content leaves the field empty with the cursor at 0; otherwise the cursor goes to
        // the end, for example position 5 for a five-letter name.
        etName.setText(content == null ? "" : content);
        etName.setSelection(content == null ? 0 : content.length());
        etName.setHint(hint == null ? "" : hint);
        tvTitle.setText(title == null ? getString(R.string.alter_spirits_name) : title);
        btCancel.setText(cancelText == null ? getString(R.string.Cancel) : cancelText);
        btCancel.setTextColor(cancelColor == 0 ? CommonUtils.getColorCompat(R.color.tv_grey_c8c) : cancelColor);

        return view;
    }

    public AlterEditNameDialog setConfirmListener(OnNameSubmitListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public AlterEditNameDialog setCancelListener(OnNameSubmitListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public AlterEditNameDialog setDismissOnCancel(boolean dismissOnCancel) {
        this.dismissOnCancel = dismissOnCancel;
        return this;
    }

    public AlterEditNameDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public AlterEditNameDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlterEditNameDialog setEmptyNameMessage(String emptyNameMessage) {
        this.emptyNameMessage = emptyNameMessage;
        return this;
    }

    public AlterEditNameDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AlterEditNameDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public AlterEditNameDialog setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        return this;
    }

    public AlterEditNameDialog setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /**
     * Needs the BaseActivity constructor: activity supplies the fragment manager, and its class
     * name becomes the fragment tag.
     */
    public void show3() {
        show(activity.getFragmentManager(), activity.getClass().getName() + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                String str = etName.getText().toString();
                // Whitespace-only text is not empty for TextUtils.isEmpty, so two spaces pass this
                // check. When empty text is rejected, the dialog stays open after the toast.
                if (!allowEmpty && TextUtils.isEmpty(str)) {
                    if (emptyNameMessage == null) {
                        ToastUtils.showToast(R.string.spirit_name_can_not_null);
                    } else {
                        ToastUtils.showToast(emptyNameMessage);
                    }
                    return;
                }
                // The dialog is not dismissed here; the listener receives the DialogInterface and
                // can close it.
                if (confirmListener != null) {
                    confirmListener.onSubmit(getDialog(), etName.getText().toString());
                }
                break;

            case R.id.btn_cancel:
                // With the default dismissOnCancel of true, the dialog is cancelled and the cancel
                // listener is skipped.
                if (dismissOnCancel) {
                    getDialog().cancel();
                    return;
                }
                // Otherwise the cancel listener receives the current text, and the dialog stays
                // open unless the listener closes it.
                if (cancelListener != null) {
                    cancelListener.onSubmit(getDialog(), etName.getText().toString());
                }
                break;
        }
    }

    /**
     * Shared by both listeners; newName is the field's text at the moment of the tap.
     */
    public interface OnNameSubmitListener {
        void onSubmit(DialogInterface dialogInterface, String newName);
    }
}
