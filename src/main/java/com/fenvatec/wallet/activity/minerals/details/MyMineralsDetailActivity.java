/*
 * Shows one of the user's ore orders, loaded from the server with the id and status passed in the
 * launching Intent, and lets the user act on it. From the loaded detail it fills the views and
 * also builds a request snapshot. The snapshot is refreshed when PositionChangeActivity returns a
 * new address, and it is sent with a new command when the mining password is edited after a
 * security check. Cancel and pay are further actions on the same order, each ending the screen
 * when it succeeds. Location tracking starts in onCreate, and the address change stays blocked
 * until a fix exists. onDestroy cancels pending requests by tag and releases the location client.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.PositionChangeActivity;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.CancelOrPayExplore;
import com.fenvatec.wallet.entity.MinerlasDetails;
import com.fenvatec.wallet.entity.UpdateMinerlasDetails;
import com.fenvatec.wallet.entity.UpdateStatus;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.fenvatec.wallet.utils.map.LocationTracker;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.view.AlterEditNameDialog;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ToastUtils;

import okhttp3.Response;

/**
 * 我的矿产挖矿详情
 */
public class MyMineralsDetailActivity extends BaseActivity {

    /**
     * Log and request tag for the mining-password update. It is passed to OkGo.cancelTag in
     * onDestroy, so that request is cancelled when the screen closes.
     */
    private static final String TAG = MyMineralsDetailActivity.class.getName();
    @Bind(R.id.tv_minerals_num)
    TextView tvMineralsNum;
    @Bind(R.id.rl_minerals_num)
    RelativeLayout rlMineralsNum;
    @Bind(R.id.iv_location_icon)
    ImageView ivLocationIcon;
    @Bind(R.id.rl_address)
    LinearLayout rlAddress;
    @Bind(R.id.tv_address_add)
    TextView tvAddressAdd;
    @Bind(R.id.tv_mine_edsc)
    TextView tvMineEdsc;
    @Bind(R.id.tv_mine_capital)
    TextView tvMineCapital;
    @Bind(R.id.tv_icon)
    TextView tvIcon;
    @Bind(R.id.rl_mine_capital)
    RelativeLayout rlMineCapital;
    @Bind(R.id.tv_expected_output)
    TextView tvExpectedOutput;
    @Bind(R.id.tv_expected_icon)
    TextView tvExpectedIcon;
    @Bind(R.id.rl_expected_output)
    RelativeLayout rlExpectedOutput;
    @Bind(R.id.tv_max_return)
    TextView tvMaxReturn;
    @Bind(R.id.tv_max_icon)
    TextView tvMaxIcon;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.title)
    TitleBar titlebar;
    @Bind(R.id.tv_minerlas_id)
    TextView tv_id;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_append_address)
    TextView tv_append_address;
    @Bind(R.id.tv_explore_capital)
    TextView tv_capital;
    @Bind(R.id.tv_expected_num)
    TextView tv_expected_num;
    @Bind(R.id.tv_max_num)
    TextView tv_max_num;
    @Bind(R.id.ll_btn)
    LinearLayout ll_btn;
    @Bind(R.id.rl_address_add)
    RelativeLayout rl_address_add;
    @Bind(R.id.rl_mine_pwd)
    RelativeLayout rl_mine_pwd;
    @Bind(R.id.tv_mine_pwd)
    TextView tv_mine_pwd;
    @Bind(R.id.tv_minerals_ststue)
    TextView tv_minerals_ststue;
    /**
     * Tag of the detail request; onDestroy cancels by this tag, so a load still pending when the
     * screen closes is abandoned.
     */
    private String noPayTag = "noPayDetail";
    /**
     * Tag passed with the cancelBuyOre request in cancelOrder.
     */
    private String cancelTag = "cancelMinerlas";
    /**
     * Read from the "minerlasId" extra in loadDetail and reused by cancelOrder, so both requests
     * target the same order.
     */
    private String minerlasId;
    /**
     * Null until the first successful response. It is assigned even when its data is null, so the
     * address branch of onClick checks both detail and detail.data.
     */
    private MinerlasDetails detail;
    /**
     * Null until fillUpdateRequest runs after a load with data; until then submitPasswordUpdate
     * sends nothing.
     */
    private UpdateMinerlasDetails updateRequest;
    /**
     * Request code for PositionChangeActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHANGE_ADDRESS = 1;

    /** 定位工具 */
    private LocationTracker locationHelper;

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and bind must come before
     * loadDetail, because loadDetail immediately uses titlebar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minerals_detail);
        ButterKnife.bind(this);
        loadDetail();
        setupLocation();
    }

    /**
     * The listener ignores its callbacks; the activity instead reads locationHelper.location when
     * the address row is tapped. The client is released in onDestroy.
     */
    private void setupLocation() {
        locationHelper = new LocationTracker(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {}
        }, null);
        locationHelper.startLocation();
    }

    /**
     * The "status" extra must be a decimal integer string: Integer.parseInt throws on null or
     * other text, and it runs before the request is sent.
     */
    private void loadDetail() {
        titlebar.setTitleText(getStringResources(R.string.minerals_detail_title));
        titlebar.setOnTitleBarClickListener(this);
        minerlasId = getIntent().getStringExtra("minerlasId");
        String status = getIntent().getStringExtra("status");
        showProgressDialog();
        WalletApiRequests.getMyOreDetail(minerlasId, Integer.parseInt(status), noPayTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity response, Object tag, JsonCallback jsonCallback) {
                // A successful response with null data counts as an invalid order: the dialog
                // appears and the method returns before anything is filled in.
                if (response.isSuccess()) {
                    detail = ((MinerlasDetails) response);
                    if (detail.data == null) {
                        showInvalidOrderDialog();
                        return;
                    }
                    // The update request is snapshotted from the server values before any view
                    // code runs. A local address change refreshes it again.
                    fillUpdateRequest();
                    // Any exception while filling views is swallowed. Views after the failing line
                    // stay unset, but dismissProgressDialog below still runs.
                    try {
                        tv_id.setText(detail.data.id);
                        tv_address.setText(detail.data.oreAddress);
                        // The extra address row is shown only when appendAddress has text, with
                        // the same rule as after an address change.
                        if (TextUtils.isEmpty(detail.data.appendAddress)) {
                            rl_address_add.setVisibility(View.GONE);
                        } else {
                            rl_address_add.setVisibility(View.VISIBLE);
                            tv_append_address.setText(detail.data.appendAddress);
                        }
                        tv_capital.setText(NumberUtils.formatDecimal(detail.data.orePrice, 2));
                        tv_expected_num.setText(NumberUtils.formatDecimal(detail.data.forecastPower, 2));
                        tv_max_num.setText(NumberUtils.formatDecimal(detail.data.orePower, 2));
                        // The button row holding cancel and pay is visible only for status "1";
                        // every other status hides it.
                        if (!"1".equals(detail.data.status)) {
                            ll_btn.setVisibility(View.GONE);
                        } else {
                            ll_btn.setVisibility(View.VISIBLE);
                        }
                        // An empty command shows the pass_empty placeholder in grey. The
                        // bt_mine_pwd branch compares against that placeholder so it can open the
                        // editor with empty content.
                        if (!TextUtils.isEmpty(detail.data.command)){
                            tv_mine_pwd.setText(detail.data.command);
                            tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.text_black_1a));
                        }else{
                            tv_mine_pwd.setText(getString(R.string.pass_empty));
                            tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.tv_grey_999));
                        }
                        // getStatusColor parses status as an integer. For a non-numeric status it
                        // throws, and the catch below skips the status text and the location icon.
                        tv_minerals_ststue.setTextColor(getStatusColor(detail.data.status));
                        tv_minerals_ststue.setText(detail.data.statusString);
                        ivLocationIcon.setImageResource(R.drawable.iv_choose_address);
                    } catch (Exception e) {

                    }
                } else {
                    // Server-side failure: the server message is shown and detail keeps whatever
                    // value it held before.
                    ToastUtils.showToast(response.getMsg());
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // A transport error only hides the progress dialog; the views stay empty and no
                // message is shown.
                dismissProgressDialog();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so confirming is the only way out. It returns RESULT_OK
     * before finishing, so the opener can refresh.
     */
    private void showInvalidOrderDialog() {
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setConfirmText(getString(R.string.confirm))
                .setContentText((getString(R.string.order_invalid) + "\n"))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    /**
     * The binder routes taps from four ids here, and the branch is chosen by the tapped view's id.
     */
    @OnClick({R.id.rl_address, R.id.tv_cancel, R.id.tv_pay, R.id.bt_mine_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:// 地址

                // Taps that arrive before a detail with data has loaded are ignored.
                if (detail == null || detail.data == null) break;
                // A change is allowed only once a location fix exists, changeCount is below 3 and
                // changeModify is "1". For example, counts 0, 1 and 2 open the picker, while 3
                // shows change_mine_limit. The whole detail goes along as a Serializable extra
                // keyed by its class name.
                if (locationHelper.location != null) {
                    if (detail.data.changeCount < 3 && "1".equals(detail.data.changeModify)) {
                        startActivityForResult(new Intent(this, PositionChangeActivity.class)
                                .putExtra(MinerlasDetails.class.getName(), detail), REQUEST_CODE_CHANGE_ADDRESS);
                    } else {
                        ToastUtils.showToast(R.string.change_mine_limit);
                    }
                } else {
                    ToastUtils.showToast(R.string.wait_location);
                }

                break;

            // Only the confirm button triggers the request; the cancel button just closes the
            // dialog.
            case R.id.tv_cancel:// 取消挖矿
                SimpleDialog simpleDialog = new SimpleDialog(this);
                simpleDialog.setTitleText(getStringResources(R.string.order_sure_cancel))
                        .setCancelText(getStringResources(R.string.cancel))
                        .setConfirmText(getStringResources(R.string.Confirm))
                        .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                                // Operate code 1 is the cancel operation for cancelBuyOre.
                                cancelOrder(1);
                            }
                        })
                        .showDialog();
                break;
            case R.id.tv_pay:// 支付
                // Pays with payId from the loaded detail. On success it toasts and finishes
                // without setting a result, and on failure the server message is shown. Transport
                // errors are left unhandled in onError.
                new PayDialog(this, detail.data.payId, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity response, Object tag, JsonCallback jsonCallback) {
                        LogUtils.error("待支付矿产支付：" + jsonCallback.responseBody);
                        if (response.isSuccess()) {
                            ToastUtils.showToast(getStringResources(R.string.toast_order_completed));
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                    }
                }).showInActivity();
                break;
            // The editor accepts empty input so the password can be cleared. Its cancel button is
            // relabelled as copy and, because of setDismissOnCancel(false), copying leaves the
            // dialog open. The content starts empty when the placeholder is showing, otherwise it
            // is the current password. Confirming closes the dialog and moves on to security
            // verification.
            case R.id.bt_mine_pwd:
                new AlterEditNameDialog(this)
                        .setAllowEmpty(true)
                        .setHint(getString(R.string.explore_pass_dialog_hint))
                        .setCancelText(getString(R.string.copy))
                        .setCancelColor(CommonUtils.getColorCompat(R.color.tv_blue))
                        .setTitle(getString(R.string.explore_pass))
                        .setContent(tv_mine_pwd.getText().toString().equals(getString(R.string.pass_empty)) ? "" : tv_mine_pwd.getText().toString())
                        .setDismissOnCancel(false)
                        .setCancelListener(new AlterEditNameDialog.OnNameSubmitListener() {
                            @Override
                            public void onSubmit(DialogInterface dialog, final String content) {
                                ToastUtils.showToast(getStringResources(R.string.copy_mine_pwd_desc));
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the text currently typed in the dialog, not the saved
                                // password, as plain text with the label "Label".
                                cm.setPrimaryClip(ClipData.newPlainText("Label", content));
                            }
                        })
                        .setConfirmListener(new AlterEditNameDialog.OnNameSubmitListener() {
                            @Override
                            public void onSubmit(DialogInterface dialog, String content) {
                                dialog.dismiss();
                                requestSecurityVerification(content);
                            }
                        })
                        .show3();
                break;
        }
    }

    /**安全验证后提交挖矿密码*/
    private void requestSecurityVerification(String command) {
        PayDialog payDialog = new PayDialog(this, new PayDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String passwordSecond, String smsCode, String shakeCode) {
                if (!TextUtils.isEmpty(smsCode)) {
                    submitPasswordUpdate(command, passwordSecond, smsCode);
                }else{
                    submitPasswordUpdate(command, passwordSecond, shakeCode);
                }
            }
        });
        payDialog.setTitle(getString(R.string.security_verification)).showInActivity();
    }

    /**
     * operate is forwarded unchanged to cancelBuyOre together with minerlasId and cancelTag; the
     * only caller passes 1.
     */
    private void cancelOrder(int operate) {
        showProgressDialog();
        WalletApiRequests.cancelBuyOre(minerlasId, operate, cancelTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity response, Object tag, JsonCallback jsonCallback) {
                dismissProgressDialog();
                // On success the order is gone, so the screen closes; on failure it stays open and
                // shows the server message.
                if (response.isSuccess()) {
                    CancelOrPayExplore cancel = ((CancelOrPayExplore) response);
                    ToastUtils.showToast(R.string.order_cancel_hnit);
                    // Returns RESULT_OK so the list screen that opened this one can reload.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * unbind nulls the view fields. The load and password-update requests are cancelled by their
     * tags, and the location client is released; locationHelper is non-null here because onCreate
     * created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        locationHelper.client.onDestroy();
        OkGo.getInstance().cancelTag(noPayTag);
        OkGo.getInstance().cancelTag(TAG);
    }


    // 状态颜色
    private int getStatusColor(String status) {
        int tvColor;
        switch (Integer.parseInt(status)) {
            case 1:
                tvColor = CommonUtils.getColorCompat(R.color.tv_blue);
                break;
            case 2:
                tvColor = CommonUtils.getColorCompat(R.color.color_d52c2c);
                break;
            default:
                tvColor = CommonUtils.getColorCompat(R.color.tv_grey_999);
                break;
        }
        return tvColor;
    }

    /**
     * Only RESULT_OK from the address picker is handled; a cancelled picker leaves detail, the
     * views and updateRequest unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHANGE_ADDRESS:// 更换地址
                    // Only the address fields and coordinates are copied into the local detail.
                    // updateRequest is then refreshed, so a later password edit sends the new
                    // address and coordinates.
                    MinerlasDetails latest = (MinerlasDetails) data.getSerializableExtra(MinerlasDetails.class.getName());
                    detail.data.oreAddress = latest.data.oreAddress;
                    detail.data.appendAddress = latest.data.appendAddress;
                    detail.data.latitude = latest.data.latitude;
                    detail.data.longitude = latest.data.longitude;
                    // Same visibility rule for the extra address row as in loadDetail.
                    if (TextUtils.isEmpty(detail.data.appendAddress)) {
                        rl_address_add.setVisibility(View.GONE);
                    } else {
                        rl_address_add.setVisibility(View.VISIBLE);
                        tv_append_address.setText(detail.data.appendAddress);
                    }
                    tv_address.setText(detail.data.oreAddress);
                    fillUpdateRequest();
                    break;
            }
        }
    }

    /**填充更新准备*/
    private void fillUpdateRequest() {
        // Copies the fields editOreInfo needs from the loaded detail. submitPasswordUpdate then
        // overrides only command.
        updateRequest = new UpdateMinerlasDetails();
        // Requires detail.data to be non-null. Both callers ensure this: loadDetail after its null
        // check, and onActivityResult, which is reachable only through the guarded address branch.
        // status, statusString and appendAddress are not copied.
        updateRequest.id = detail.data.id;
        updateRequest.oreName = detail.data.oreName;
        updateRequest.latitude = detail.data.latitude;
        updateRequest.longitude = detail.data.longitude;
        updateRequest.oreAddress = detail.data.oreAddress;
        updateRequest.orePrice = detail.data.orePrice;
        updateRequest.forecastPower = detail.data.forecastPower;
        updateRequest.orePower = detail.data.orePower;
        updateRequest.command = detail.data.command;
        updateRequest.introductions = detail.data.introductions;
    }

    /**提交挖矿密码修改*/
    private void submitPasswordUpdate(final String password, String passwordSecond, String smsCodeOrGoogleCode) {
        // When no detail has loaded, nothing is sent and the user gets no feedback.
        if (updateRequest != null) {
            // The snapshot keeps this value even if the request fails. detail.data.command is
            // never updated, though, so a later address change rebuilds the snapshot with the
            // originally loaded command.
            updateRequest.command = password;
            String json = new Gson().toJson(updateRequest);
            showProgressDialog();
            WalletApiRequests.editOreInfo(json, passwordSecond, smsCodeOrGoogleCode, TAG, new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity response, Object tag, JsonCallback jsonCallback) {
                    dismissProgressDialog();
                    if (response.isSuccess()) {
                        UpdateStatus status = (UpdateStatus) response;
                        // Success needs both a successful response and data equal to "1"; only
                        // then is the shown password updated, using the same empty-placeholder
                        // rule as loadDetail.
                        if ("1".equals(status.data)) {
                            if (!TextUtils.isEmpty(password)){
                                tv_mine_pwd.setText(password);
                                tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.text_black_1a));
                            }else{
                                tv_mine_pwd.setText(getString(R.string.pass_empty));
                                tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.tv_grey_999));
                            }
                            ToastUtils.showToast(getString(R.string.update_succeed_toast));
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                }

                @Override
                public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                    // Transport errors only hide the progress dialog, so the shown password keeps
                    // its old value.
                    dismissProgressDialog();
                }
            });
        }
    }
}
