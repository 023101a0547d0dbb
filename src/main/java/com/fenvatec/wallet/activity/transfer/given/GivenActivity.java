/*
 * Gives chips to one recipient whose name arrives in the "intent_id" extra. onCreate shows that
 * name and avatar, then loads the current chip balance. The count field takes digits only, and
 * confirm is enabled only for a positive count. Confirm opens PayDialog for the cash password and
 * a verification code, and its callback calls submitGive. On success the recipient is returned
 * under "intent_string" with RESULT_OK, and a non-cancelable dialog finishes the screen when
 * dismissed.
 */
package com.fenvatec.wallet.activity.transfer.given;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.ChipInfo;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.OneBtnDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Response;

public class GivenActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.count_edit)
    EditText countEdit;
    @Bind(R.id.chip_count)
    TextView chipCount;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.icon)
    SimpleDraweeView icon;

    private static final String TAG = GivenActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_given);
        ButterKnife.bind(this);

        titleBar.setOnTitleBarClickListener(this);

        initViews();
        loadChipCount();
    }

    private void initViews() {
        // The same extra is both the displayed name and the avatar key, and onClick later sends it
        // as the recipient id.
        String phone = getIntent().getStringExtra("intent_id");
        name.setText(phone);

        CommonUtils.loadAvatar(icon, getIntent().getStringExtra("intent_id"), MyApplication.getStartTime());

        // Only the ten digits can be typed, so the count can never be negative or fractional.
        countEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Confirm is only enabled for a positive count
            @Override
            public void afterTextChanged(Editable editable) {
                int count;
                String text = countEdit.getText().toString();
                try {
                    // With digits only, parsing fails for empty text or for values beyond int
                    // range. "99999999999" throws and counts as 0, so it disables confirm just as
                    // "0" or "000" does, while "25" enables it.
                    count = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    count = 0;
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(text)
                        && count > 0) {
                    setConfirmEnabled(true);
                } else {
                    setConfirmEnabled(false);
                }
            }
        });
    }

    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            // Clickable and enabled are always changed together, so the button looks and acts the
            // same.
            confirmBtn.setClickable(true);
            confirmBtn.setEnabled(true);
        } else {
            confirmBtn.setClickable(false);
            confirmBtn.setEnabled(false);
        }
    }

    private void submitGive(final String userId, String chipCount, String cashPwd, String code) {
        showProgressDialog();
        WalletApiRequests.giveDebris(userId, chipCount, cashPwd, code, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (baseEntity.isSuccess()) {
                    // The result is set before the dialog, so it is already in place when the
                    // dialog's dismissal calls finish.
                    Intent intent = new Intent();
                    intent.putExtra("intent_string", userId);
                    setResult(RESULT_OK, intent);
                    // When this dialog is dismissed its listener finishes the screen, which hands
                    // the result above back to the caller.
                    new OneBtnDialog(GivenActivity.this)
                            .setCancelable(false)
                            .setDismissListener(new OneBtnDialog.DismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setContentText(getString(R.string.given_succeed))
                    .showDialog();
                } else {
                    // A rejected give keeps the screen open, so the count or codes can be entered
                    // again.
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                ToastUtils.showToast(getString(R.string.generic_server_down));
            }
        });
    }


    @OnClick(R.id.confirm_btn)
    public void onClick() {
        final String id = getIntent().getStringExtra("intent_id");
        // The count is read when confirm is tapped, not when the pay dialog confirms. The
        // submitted value is the field's raw digit text at that moment.
        final String count = countEdit.getText().toString();
        // Without a recipient id there is nothing to give to, so the screen closes without setting
        // a result.
        if (TextUtils.isEmpty(id)) {
            finish();
        } else {
            new PayDialog(this, new PayDialog.ConfirmCallback() {
                @Override
                public void onConfirm(String cashPwd, String mMsmCode, String googleCode) {
                    // Prefer the SMS code, fall back to the Google code
                    if (!TextUtils.isEmpty(mMsmCode)) {
                        submitGive(id, count, cashPwd, mMsmCode);
                    } else {
                        submitGive(id, count, cashPwd, googleCode);
                    }
                }
            })
                    .setTitle(getString(R.string.security_verification))
                    .showInActivity();
        }
    }

    private void loadChipCount() {
        showProgressDialog();
        WalletApiRequests.getChipCount(TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                // On a non-success reply the screen stays open with the server message shown and
                // the balance not filled in. A request error instead closes the screen in onError.
                if (baseEntity.isSuccess()) {
                    ChipInfo chipInfo = (ChipInfo) baseEntity;
                    chipCount.setText(chipInfo.data.debrisCount);
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                finish();
            }
        });
    }
}
