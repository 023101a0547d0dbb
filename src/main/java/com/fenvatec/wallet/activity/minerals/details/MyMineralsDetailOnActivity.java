/*
 * Shows the details of one of the user's mines that is already online, and lets the user navigate
 * to it, change its position or edit its command. onCreate binds the views, then loadDetails
 * fetches the record using the id and status from the launching Intent while a LocationTracker
 * starts collecting position fixes. The fetched MinerlasDetails is kept in details and copied into
 * updateDetails by prepareUpdateData. A command edit passes through a security dialog and then
 * submitUpdate, which sends updateDetails as JSON. Position changes return through
 * onActivityResult, which patches details and rebuilds updateDetails.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.MineralsNavigationActivity;
import com.fenvatec.wallet.activity.explore.PositionChangeActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.MinerlasDetails;
import com.fenvatec.wallet.entity.UpdateMinerlasDetails;
import com.fenvatec.wallet.entity.UpdateStatus;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.utils.map.LocationTracker;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.AlterEditNameDialog;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Response;

/**
 * 已上线矿山详情
 *
 */
public class MyMineralsDetailOnActivity extends BaseActivity {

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
    @Bind(R.id.tv_get_num)
    TextView tv_get_num;
    @Bind(R.id.tv_fell_minerlas)
    TextView tv_fell_minerlas;
    @Bind(R.id.rl_address_add)
    RelativeLayout rl_address_add;
    @Bind(R.id.rl_mine_pwd)
    RelativeLayout rl_mine_pwd;
    @Bind(R.id.tv_mine_pwd)
    TextView tv_mine_pwd;
    @Bind(R.id.tv_minerals_ststue)
    TextView tv_minerals_ststue;
    @Bind(R.id.iv_location_icon)
    ImageView iv_location_icon;

    // minerals
    private String mineralsId;
    /**
     * Server response for this mine. It is null until the first successful load, and
     * onActivityResult may later patch its address and coordinates.
     */
    private MinerlasDetails details;
    /**
     * Snapshot of details.data in the shape the edit request expects. It is rebuilt by
     * prepareUpdateData after each change to details, and only its command is overwritten before
     * sending.
     */
    private UpdateMinerlasDetails updateDetails;

    // request codes
    private static final int REQUEST_CHANGE_POSITION = 1;
    // locatin track
    private LocationTracker locationTracker;

    // request tag
    private String tag = getClass().getSimpleName();

    /**
     * Order matters here. Views must be bound before loadDetails writes to them. locationTracker
     * must exist before any click on rl_address or any call to onDestroy, because both dereference
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minerals_on);
        ButterKnife.bind(this);
        loadDetails();
        startLocation();
    }

    /**
     * The listener only logs each fix. onClick reads locationTracker.location directly, so the
     * navigation start point is whatever the tracker stored last. The second constructor argument
     * is passed as null.
     */
    private void startLocation() {
        locationTracker = new LocationTracker(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.error("" + aMapLocation.getLocationType() + aMapLocation.getLatitude() + aMapLocation.getLongitude());
            }
        }, null);
        locationTracker.startLocation();
    }

    /**
     * The Intent must carry minerlasId and a numeric status string. Integer.parseInt throws on a
     * missing or non-numeric status before any request is sent.
     */
    private void loadDetails() {
        titlebar.setTitleText(getStringResources(R.string.minerals_detail_title));
        titlebar.setOnTitleBarClickListener(this);

        mineralsId = getIntent().getStringExtra("minerlasId");
        String status = getIntent().getStringExtra("status");

        showProgressDialog();
        WalletApiRequests.getMyOreDetail(mineralsId, Integer.parseInt(status), tag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                // A successful response with null data means the order is no longer valid. The
                // dialog that follows closes the activity.
                if (entity.isSuccess()) {
                    details = (MinerlasDetails) entity;
                    // 订单失效
                    if (details.data == null) {
                        showOrderInvalidDialog();
                        return;
                    }
                    // 准备更新数据
                    prepareUpdateData();
                    // 填入数据
                    try {
                        // Any exception while filling the views is caught and ignored, for example
                        // a non-numeric status reaching statusColor. The remaining views then stay
                        // unset, and the progress dialog is still dismissed below.
                        tv_id.setText(details.data.id);
                        tv_address.setText(details.data.oreAddress);
                        // The extra-address row is shown only when appendAddress is non-empty.
                        if (TextUtils.isEmpty(details.data.appendAddress)) {
                            rl_address_add.setVisibility(View.GONE);
                        } else {
                            rl_address_add.setVisibility(View.VISIBLE);
                            tv_append_address.setText(details.data.appendAddress);
                        }
                        // Price and both power values are shown with two decimals; the collected
                        // and felled amounts are shown with four.
                        tv_capital.setText(NumberUtils.formatDecimal(details.data.orePrice, 2));
                        tv_expected_num.setText(NumberUtils.formatDecimal(details.data.forecastPower, 2));
                        tv_max_num.setText(NumberUtils.formatDecimal(details.data.orePower, 2));
                        tv_get_num.setText(NumberUtils.formatDecimal(details.data.totalAmount, 4));
                        tv_fell_minerlas.setText(NumberUtils.formatDecimal(details.data.fellAmount, 4));
                        // An empty command shows the pass_empty placeholder in grey. The command
                        // dialog later treats that exact text as an empty command.
                        if (!TextUtils.isEmpty(details.data.command)) {
                            tv_mine_pwd.setText(details.data.command);
                            tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.text_black_1a));
                        } else {
                            tv_mine_pwd.setText(getString(R.string.pass_empty));
                            tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.tv_grey_999));
                        }
                        tv_minerals_ststue.setTextColor(statusColor(details.data.status));
                        tv_minerals_ststue.setText(details.data.statusString);

                        // Status "4" also switches rl_address from navigation to position change
                        // in onClick; the icon marks that difference.
                        if ("4".equals(details.data.status)) {
                            iv_location_icon.setImageResource(R.drawable.iv_choose_address);
                        }
                    } catch (Exception e) {
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception error, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The dialog is not cancelable, so confirm is the only way out. Confirm returns RESULT_OK to
     * the caller and finishes the activity.
     */
    private void showOrderInvalidDialog() {
        SimpleDialog dialog = new SimpleDialog(this).setConfirmText(getString(R.string.confirm)).setContentText(getString(R.string.order_invalid) + "\n").setOnConfirmListener(new SimpleDialog.ConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.showDialog();
    }

    @OnClick({R.id.rl_address, R.id.bt_mine_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // This needs both a location fix and loaded details; otherwise only the
                // wait_location toast appears. For status "4", a position change is allowed when
                // changeCount is below 3 and changeModify is "1": with changeCount 2
                // PositionChangeActivity opens, and with changeCount 3 the change_mine_limit toast
                // shows. Any other status starts navigation from the last fix to the mine's
                // coordinates, which Double.parseDouble reads from strings.
                if (locationTracker.location != null && details != null && details.data != null) {
                    if ("4".equals(details.data.status)) {
                        if (details.data.changeCount < 3 && "1".equals(details.data.changeModify)) {
                            Intent intent = new Intent(this, PositionChangeActivity.class).putExtra(MinerlasDetails.class.getName(), details);
                            startActivityForResult(intent, REQUEST_CHANGE_POSITION);
                        } else {
                            ToastUtils.showToast(R.string.change_mine_limit);
                        }
                    } else {
                        startActivity(new Intent(this, MineralsNavigationActivity.class)
                                .putExtra("startLatLng", new NaviLatLng(locationTracker.location.latitude, locationTracker.location.longitude))
                                .putExtra("endLatLng", new NaviLatLng(Double.parseDouble(details.data.latitude), Double.parseDouble(details.data.longitude))));
                    }
                } else {
                    ToastUtils.showToast(R.string.wait_location);
                }
                break;
            case R.id.bt_mine_pwd:
                // The editor is prefilled with the current command, or left empty when the
                // placeholder is showing. The cancel button is relabelled copy; because
                // dismiss-on-cancel is off, it copies the entered text to the clipboard while the
                // dialog stays open. Confirm closes the dialog and asks for verification before
                // saving.
                new AlterEditNameDialog(this).setAllowEmpty(true).setHint(getString(R.string.explore_pass_dialog_hint))
                        .setCancelText(getString(R.string.copy)).setCancelColor(CommonUtils.getColorCompat(R.color.tv_blue))
                        .setTitle(getString(R.string.explore_pass)).setContent(tv_mine_pwd.getText().toString().equals(getString(R.string.pass_empty)) ? "" : tv_mine_pwd.getText().toString())
                        .setDismissOnCancel(false).setCancelListener(new AlterEditNameDialog.OnNameSubmitListener() {
                    @Override
                    public void onSubmit(DialogInterface dialog, String name) {
                        ToastUtils.showToast(getStringResources(R.string.copy_mine_pwd_desc));
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", name));
                    }
                }).setConfirmListener(new AlterEditNameDialog.OnNameSubmitListener() {
                    @Override
                    public void onSubmit(DialogInterface dialog, String name) {
                        dialog.dismiss();
                        verifyPassword(name);
                    }
                }).show3();
                break;
        }
    }

    /**
     * PayDialog collects a trade code plus either a Google code or a phone code. A non-empty
     * Google code is sent as the second credential; otherwise the phone code is sent.
     */
    private void verifyPassword(final String command){
        new PayDialog(this, new PayDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String tradCode, String googleCode, String phoneCode ) {
                if (!TextUtils.isEmpty(googleCode)) {
                    submitUpdate(command, tradCode, googleCode);
                } else {
                    submitUpdate(command, tradCode, phoneCode);
                }
            }
        }).setTitle(getString(R.string.security_verification)).showInActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels every OkGo request tagged with this activity's simple class name. Both requests
        // in this class use that tag.
        locationTracker.client.onDestroy();
        OkGo.getInstance().cancelTag(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHANGE_POSITION:
                    // Only a RESULT_OK from the position-change screen reaches this point, and
                    // data must then carry a MinerlasDetails under its class name. Only the
                    // address and coordinate fields are copied. updateDetails is then rebuilt so
                    // that a later command save sends the new position.
                    MinerlasDetails newDetails = (MinerlasDetails) data.getSerializableExtra(MinerlasDetails.class.getName());
                    details.data.oreAddress = newDetails.data.oreAddress;
                    details.data.appendAddress = newDetails.data.appendAddress;
                    details.data.latitude = newDetails.data.latitude;
                    details.data.longitude = newDetails.data.longitude;
                    prepareUpdateData();
                    if (TextUtils.isEmpty(details.data.appendAddress)) {
                        rl_address_add.setVisibility(View.GONE);
                    } else {
                        rl_address_add.setVisibility(View.VISIBLE);
                        tv_append_address.setText(details.data.appendAddress);
                    }
                    tv_address.setText(details.data.oreAddress);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 矿山状态颜色
     *
     * @param status 状态
     */
    private int statusColor(String status) {
        int color;
        // Status "1" maps to tv_blue, "2" to color_d52c2c, and any other number to grey. A null or
        // non-numeric status makes Integer.parseInt throw.
        switch (Integer.parseInt(status)) {
            case 1:
                color = CommonUtils.getColorCompat(R.color.tv_blue);
                break;
            case 2:
                color = CommonUtils.getColorCompat(R.color.color_d52c2c);
                break;
            default:
                color = CommonUtils.getColorCompat(R.color.tv_grey_999);
                break;
        }
        return color;
    }

    private void prepareUpdateData() {
        // Reads details.data, so this must run only after a load that returned data. The copy lets
        // submitUpdate change the command without altering details.
        updateDetails = new UpdateMinerlasDetails();
        updateDetails.id = details.data.id;
        updateDetails.oreName = details.data.oreName;
        updateDetails.latitude = details.data.latitude;
        updateDetails.longitude = details.data.longitude;
        updateDetails.oreAddress = details.data.oreAddress;
        updateDetails.orePrice = details.data.orePrice;
        updateDetails.forecastPower = details.data.forecastPower;
        updateDetails.orePower = details.data.orePower;
        updateDetails.command = details.data.command;
        updateDetails.introductions = details.data.introductions;
    }

    /**
     * 修改上线口令
     *
     * @param command 口令
     */
    private void submitUpdate(final String command, String datapass, String secondPass) {
        // Nothing is sent when no data has loaded. The command is written into the shared
        // updateDetails before serialization, so it stays there even if the request fails.
        if (updateDetails != null) {
            updateDetails.command = command;
            String data = new Gson().toJson(updateDetails);
            showProgressDialog();
            WalletApiRequests.editOreInfo(data, datapass, secondPass, tag, new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity data, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                    if (data.isSuccess()) {
                        UpdateStatus updateStatus = (UpdateStatus) data;
                        // The edit counts as applied only when the status payload is "1". The
                        // displayed command then follows the same placeholder rule as loadDetails.
                        // Any other payload, or an unsuccessful response, shows the server message
                        // instead.
                        if ("1".equals(updateStatus.data)) {
                            if (!TextUtils.isEmpty(command)) {
                                tv_mine_pwd.setText(command);
                                tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.text_black_1a));
                            } else {
                                tv_mine_pwd.setText(getString(R.string.pass_empty));
                                tv_mine_pwd.setTextColor(CommonUtils.getColorCompat(R.color.tv_grey_999));
                            }
                            ToastUtils.showToast(getString(R.string.update_succeed_toast));
                        } else {
                            ToastUtils.showToast(data.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(data.getMsg());
                    }
                }

                @Override
                public void onError(Exception error, Response response, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                }
            });
        }
    }
}
