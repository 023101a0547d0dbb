/*
 * Shows a payment-confirmation dialog and sends what the user typed to one of three places, chosen
 * by the fields its constructor set. On confirm, confirmCallback is checked first, then payId:
 * with neither set the codes go to verifyPayment, and both request paths get the same activity and
 * resultCallback. Which code fields show depends on flags in the signed-in user's session, read
 * once when the view is built. Callers build the dialog with an activity, may call setTitle, and
 * then call showInActivity. A dialog rebuilt through the no-argument constructor has no activity
 * and dismisses itself in onCreate.
 */
package com.fenvatec.wallet.fragemt.pay;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.UserInfo;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;

import okhttp3.Response;

/**
 * Asks for the trade password and the SMS or Google code the user has turned on. With a
 * ConfirmCallback the caller gets them; with a payId and a ResultCallback the dialog pays
 * (WalletApiRequests.pay); with only a ResultCallback it verifies them (verifyPayment). The SMS
 * code is used when given, else the Google code.
 */
@SuppressLint("ValidFragment")
public class PayDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Supplies the fragment manager in showInActivity and is passed to every request; it is null
     * only when the no-argument constructor built the dialog.
     */
    private BaseActivity activity;
    private String payId;
    private ResultCallback resultCallback;
    private ConfirmCallback confirmCallback;
    /**
     * Read only in onCreateView, so setTitle has to run before the view is built; a later call has
     * no visible effect.
     */
    private String title;

    private EditText etPassword;
    private EditText etSmsCode;
    private EditText etGoogleCode;

    /**
     * Used when the system recreates the dialog, e.g. after a rotation. The activity, callbacks
     * and payId are not kept, so the recreated dialog closes and the user starts the payment again.
     */
    public PayDialog() {
    }

    public PayDialog(BaseActivity activity, ConfirmCallback confirmCallback) {
        this.activity = activity;
        this.confirmCallback = confirmCallback;
    }

    public PayDialog(BaseActivity activity, String payId, ResultCallback resultCallback) {
        this.activity = activity;
        this.payId = payId;
        this.resultCallback = resultCallback;
    }

    public PayDialog(BaseActivity activity, ResultCallback resultCallback) {
        this.activity = activity;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity the requests below could not be sent, so the recreated dialog is
        // closed at once.
        if (activity == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        etPassword = (EditText) view.findViewById(R.id.et_pay_password);
        etSmsCode = (EditText) view.findViewById(R.id.et_pay_sms_code);
        etGoogleCode = (EditText) view.findViewById(R.id.et_pay_google_code);
        if (title != null) {
            ((TextView) view.findViewById(R.id.tv_pay_title)).setText(title);
        }
        // Without a session every field shows.
        UserInfo userInfo = UserSession.getUserInfo();
        // Each level is null-checked, so a partial session leaves every field visible. Only the
        // exact string "1" shows a field. The SMS flag hides the whole SMS row, including its send
        // button, while the Google flag hides only the edit box.
        if (userInfo != null && userInfo.data != null && userInfo.data.user != null) {
            view.findViewById(R.id.ll_pay_sms).setVisibility("1".equals(userInfo.data.user.openMobileCode) ? View.VISIBLE : View.GONE);
            etGoogleCode.setVisibility("1".equals(userInfo.data.user.openGoogleCode) ? View.VISIBLE : View.GONE);
        }
        view.findViewById(R.id.tv_pay_send_code).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_confirm).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_send_code:
                WalletApiRequests.sendSmsCode(activity, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity response, Object tag, JsonCallback callback) {
                        // The server's message is shown as it comes; send failures are ignored.
                        ToastUtils.showToast(response.getMsg());
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                    }
                });
                break;
            case R.id.tv_pay_cancel:
                dismiss();
                break;
            case R.id.tv_pay_confirm:
                String password = etPassword.getText().toString();
                // Only the password is required; an empty or hidden code field passes on "".
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(R.string.pay_password_empty);
                    return;
                }
                String smsCode = etSmsCode.getText().toString();
                String googleCode = etGoogleCode.getText().toString();
                // The dialog closes before dispatch, so it is gone on every path and the result
                // arrives later through the callback.
                dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm(password, smsCode, googleCode);
                } else if (payId != null) {
                    // The SMS code takes priority. For example, sms "" and google "123456" sends
                    // "123456"; sms "111" sends "111" even if a Google code was typed.
                    WalletApiRequests.pay(payId, password, TextUtils.isEmpty(smsCode) ? googleCode : smsCode, activity, resultCallback);
                } else {
                    WalletApiRequests.verifyPayment(password, TextUtils.isEmpty(smsCode) ? googleCode : smsCode, activity, resultCallback);
                }
                break;
        }
    }

    /**
     * Returns this for chaining, as in new PayDialog(activity,
     * callback).setTitle(t).showInActivity().
     */
    public PayDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public void showInActivity() {
        // The tag is the class name, and the tests use it with findFragmentByTag to find or rule
        // out this dialog.
        show(activity.getFragmentManager(), PayDialog.class.getName());
    }

    /**
     * Receives the raw text of all three fields, with no SMS-or-Google merge and only the password
     * checked for emptiness.
     */
    public interface ConfirmCallback {
        void onConfirm(String password, String smsCode, String googleCode);
    }
}
