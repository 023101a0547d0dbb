/*
 * Shows the user's simulated-gold balance and converts an amount of it when the user confirms. A
 * tap opens a number picker, then a payment dialog that collects a password plus a phone or auth
 * code, then sends simulateConvertDebris. On success a dialog is shown and the balance field is
 * reduced locally, without fetching it again. A server rejection shows a toast, and a network
 * error shows a fail dialog. The balance field is shared by initView and the success callback.
 */
package com.fenvatec.wallet.activity.transfer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseFragment;
import com.fenvatec.wallet.entity.UserInfo;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.SpriteSynthesisDialog;

import okhttp3.Response;

public class ImitationGoldTransferFragment extends BaseFragment {


    @Bind(R.id.tv_money)
    TextView tvMoney;
    /**
     * Local copy of the side balance, read once from the session when the view is built and
     * reduced after each successful conversion.
     */
    private double balance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_imitation_gold_transfer;
    }

    @Override
    protected void initView(View view) {
        UserInfo userInfo = UserSession.getUserInfo();
        // A null or empty side balance shows as 0. The code assumes the session's user info and
        // its data are present, and a non-numeric value would make parseDouble throw.
        if (TextUtils.isEmpty(userInfo.data.sideBalance)) {
            balance = 0;
        } else {
            balance = Double.parseDouble(userInfo.data.sideBalance);
        }
        // The double is turned into a string (12.5 becomes "12.5") before being formatted with 4
        // as the decimal count.
        tvMoney.setText(NumberUtils.formatDecimal(balance + "", 4));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the tvMoney binding so the fragment does not keep a reference to the destroyed
        // view.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_transfer_to_fragment)
    public void onViewClicked() {

        SpriteSynthesisDialog dialog = new SpriteSynthesisDialog(getActivity()).setNumbers(1,Integer.MAX_VALUE)
                .setTitle("转换模拟金").setMaxNumber(9999)
                .setListener(new SpriteSynthesisDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int number) {
                        // Only a positive number moves on to payment; for any other value the
                        // picker stays open.
                        if (number > 0) {
                            dialog.dismiss();
                            showPayDialog(number);
                        }
                    }
                });
        // The picker cannot be dismissed with the back button or an outside tap, only through its
        // own buttons.
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    private void showPayDialog(int amount) {
        PayDialog payDialog = new PayDialog((BaseActivity) getActivity(), new PayDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String paymentPassword,String phone, String authCode) {
                // A non-empty phone takes priority and is sent in the same request slot as an auth
                // code; otherwise the auth code is sent.
                if (!TextUtils.isEmpty(phone)) {
                    transferGold(amount,paymentPassword,phone);
                } else {
                    transferGold(amount, paymentPassword, authCode);
                }
            }
        });
        payDialog.setTitle(getString(R.string.security_verification)).showInActivity();
    }

    private void transferGold(final int amount, String paymentPassword, String authCode) {
        // Passing this fragment as the request tag ties the request to it, alongside the amount
        // and credentials.
        WalletApiRequests.simulateConvertDebris(amount, paymentPassword, authCode, this, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                if (result.isSuccess()) {
                    showSuccessDialog();
                    // The deduction is applied locally. For example, a balance of 100.5 and an
                    // amount of 3 leave 97.5, which is shown formatted again.
                    balance -= amount;
                    tvMoney.setText(NumberUtils.formatDecimal(balance + "", 4));
                } else {
                    // A rejected request leaves both the balance and the displayed text unchanged.
                    ToastUtils.showToast(result.getMsg());
                }
            }

            // Network errors show the fail dialog, and the balance shown stays as it was.
            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                showFailDialog();
            }
        });
    }

    private void showSuccessDialog() {
        new SimpleDialog(getActivity()).setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.text_black_1a))
                .setTitleText(getString(R.string.submit_success))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).showDialog();
    }

    /**
     * Called when the transfer request fails with a network error.
     */
    private void showFailDialog() {
        // The confirm button just closes the dialog; a cancel label is set, but no cancel listener
        // is attached here.
        new SimpleDialog(getActivity())
                .setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.text_black_1a))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.transfer_fail))
                .setTitleColor(getResources().getColor(R.color.color_c8c9cc))
                .setContentText(getString(R.string.transfer_fail_hint))
                .setContentTextColor(getResources().getColor(R.color.red_f10))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).showDialog();
    }
}
