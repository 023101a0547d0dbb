/*
 * Shows one ore record fetched from the server, starts navigation to it, and lets the user edit
 * its command text after a security check. onCreate binds the views, sends the detail request, and
 * starts the location tracker. The success callback stores the record, copies it into an update
 * body and fills the views. Tapping the address row uses the tracker's latest fix and the record's
 * coordinates. The command button opens an edit dialog, then a PayDialog, then sends the update
 * body carrying the new command. Every request carries requestTag, so onDestroy can cancel them
 * all together.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.fenvatec.wallet.view.TitleBar;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import okhttp3.Response;

public class MyMineralsDetailFinishActivity
extends BaseActivity {
    @Bind(R.id.rl_address_add)
    RelativeLayout rl_address_add;
    @Bind(R.id.rl_mine_pwd)
    RelativeLayout rl_mine_pwd;
    /**
     * Every request from this screen uses this tag, so the single cancelTag call in onDestroy
     * reaches them all.
     */
    private String requestTag = this.getClass().getSimpleName();
    @Bind(R.id.title)
    TitleBar titlebar;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_append_address)
    TextView tv_append_address;
    @Bind(R.id.tv_explore_capital)
    TextView tv_capital;
    @Bind(R.id.tv_expected_num)
    TextView tv_expected_num;
    @Bind(R.id.tv_minerlas_id)
    TextView tv_id;
    @Bind(R.id.tv_max_num)
    TextView tv_max_num;
    @Bind(R.id.tv_mine_pwd)
    TextView tv_mine_pwd;
    @Bind(R.id.tv_minerals_ststue)
    TextView tv_minerals_ststue;
    @Bind(R.id.tv_profit_num)
    TextView tv_profit_num;
    /**
     * Set in initLocation; onClick reads its location field and onDestroy dereferences its client,
     * so it must exist before either of them runs.
     */
    private LocationTracker locationHelper;
    /**
     * Stays null until a load succeeds; the navigation branch of onClick returns early while it is
     * null.
     */
    private MinerlasDetails minerlasDetails;
    private String minerlasId;
    /**
     * The body sent by updateCommand, which does nothing while this is still null, that is before
     * a successful load.
     */
    private UpdateMinerlasDetails updateDetails;

    /**
     * Parses the status as an int: 1 gives tv_blue, 2 gives color_d52c2c, and any other number
     * gives tv_grey_999. A null or non-numeric status throws NumberFormatException.
     */
    private int getStatusColor(String status) {
        switch (Integer.parseInt(status)) {
            case 1: {
                return CommonUtils.getColorCompat(R.color.tv_blue);
            }
            case 2: {
                return CommonUtils.getColorCompat(R.color.color_d52c2c);
            }
        }
        return CommonUtils.getColorCompat(R.color.tv_grey_999);
    }

    private void initLocation() {
        // The callback is empty; the current position is read later from locationHelper.location
        // instead.
        this.locationHelper = new LocationTracker(new AMapLocationListener(){

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
            }
        }, null);
        this.locationHelper.startLocation();
    }

    /**
     * Reads the id and status extras and requests the record. The progress dialog is dismissed on
     * the success path, the failure path and the error path.
     */
    private void loadDetails() {
        // The command row stays hidden on this screen; tv_mine_pwd is still filled and read by the
        // edit dialog.
        this.rl_mine_pwd.setVisibility(View.GONE);
        this.titlebar.setTitleText(this.getStringResources(R.string.minerals_detail_title));
        this.titlebar.setOnTitleBarClickListener(this);
        this.minerlasId = this.getIntent().getStringExtra("minerlasId");
        String status = this.getIntent().getStringExtra("status");
        this.showProgressDialog();
        // A missing or non-numeric status extra makes Integer.parseInt throw here, inside
        // onCreate, before any request is sent.
        WalletApiRequests.getMyOreDetail(this.minerlasId, Integer.parseInt(status), this.requestTag, new ResultCallback(){

            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback jsonCallback) {
                // When the response is not a success, the views keep their layout contents and
                // only the dialog is closed.
                if (baseEntity.isSuccess()) {
                    MyMineralsDetailFinishActivity.this.minerlasDetails = (MinerlasDetails) baseEntity;
                    LogUtils.error(new Gson().toJson(MyMineralsDetailFinishActivity.this.minerlasDetails));
                    // prepareUpdateDetails runs before any view is filled, so editing works even
                    // if a later line throws. Any exception, such as a bad status number in
                    // getStatusColor, stops filling at that point, and the dialog is still
                    // dismissed below.
                    try {
                        MyMineralsDetailFinishActivity.this.prepareUpdateDetails();
                        MyMineralsDetailFinishActivity.this.tv_id.setText(MyMineralsDetailFinishActivity.this.minerlasDetails.data.id);
                        MyMineralsDetailFinishActivity.this.tv_address.setText(MyMineralsDetailFinishActivity.this.minerlasDetails.data.oreAddress);
                        if (TextUtils.isEmpty(MyMineralsDetailFinishActivity.this.minerlasDetails.data.appendAddress)) {
                            // The extra-address row is hidden when the value is null or empty.
                            MyMineralsDetailFinishActivity.this.rl_address_add.setVisibility(View.GONE);
                        } else {
                            MyMineralsDetailFinishActivity.this.rl_address_add.setVisibility(View.VISIBLE);
                            MyMineralsDetailFinishActivity.this.tv_append_address.setText(MyMineralsDetailFinishActivity.this.minerlasDetails.data.appendAddress);
                        }
                        // Price, forecast and power are shown with 2 decimal places, while
                        // totalAmount below uses 4.
                        MyMineralsDetailFinishActivity.this.tv_capital.setText(NumberUtils.formatDecimal(MyMineralsDetailFinishActivity.this.minerlasDetails.data.orePrice, 2));
                        MyMineralsDetailFinishActivity.this.tv_expected_num.setText(NumberUtils.formatDecimal(MyMineralsDetailFinishActivity.this.minerlasDetails.data.forecastPower, 2));
                        MyMineralsDetailFinishActivity.this.tv_max_num.setText(NumberUtils.formatDecimal(MyMineralsDetailFinishActivity.this.minerlasDetails.data.orePower, 2));
                        MyMineralsDetailFinishActivity.this.tv_profit_num.setText(NumberUtils.formatDecimal(MyMineralsDetailFinishActivity.this.minerlasDetails.data.totalAmount, 4));
                        // When the command is empty, tv_mine_pwd keeps its layout text, and the
                        // edit dialog opens with that text.
                        if (!TextUtils.isEmpty(MyMineralsDetailFinishActivity.this.minerlasDetails.data.command)) {
                            MyMineralsDetailFinishActivity.this.tv_mine_pwd.setText(MyMineralsDetailFinishActivity.this.minerlasDetails.data.command);
                        }
                        // The colour comes from the numeric status, and the text comes from the
                        // server's statusString.
                        MyMineralsDetailFinishActivity.this.tv_minerals_ststue.setTextColor(MyMineralsDetailFinishActivity.this.getStatusColor(MyMineralsDetailFinishActivity.this.minerlasDetails.data.status));
                        MyMineralsDetailFinishActivity.this.tv_minerals_ststue.setText(MyMineralsDetailFinishActivity.this.minerlasDetails.data.statusString);
                    }
                    catch (Exception exception) {}
                } else {
                    MyMineralsDetailFinishActivity.this.dismissProgressDialog();
                    return;
                }
                MyMineralsDetailFinishActivity.this.dismissProgressDialog();
            }

            @Override
            public void onError(Exception exception, Response response, Object tag, JsonCallback jsonCallback) {
                MyMineralsDetailFinishActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Copies ten fields of the loaded record into a new update body; appendAddress, status and
     * totalAmount are not copied.
     */
    private void prepareUpdateDetails() {
        this.updateDetails = new UpdateMinerlasDetails();
        this.updateDetails.id = this.minerlasDetails.data.id;
        this.updateDetails.oreName = this.minerlasDetails.data.oreName;
        this.updateDetails.latitude = this.minerlasDetails.data.latitude;
        this.updateDetails.longitude = this.minerlasDetails.data.longitude;
        this.updateDetails.oreAddress = this.minerlasDetails.data.oreAddress;
        this.updateDetails.orePrice = this.minerlasDetails.data.orePrice;
        this.updateDetails.forecastPower = this.minerlasDetails.data.forecastPower;
        this.updateDetails.orePower = this.minerlasDetails.data.orePower;
        this.updateDetails.command = this.minerlasDetails.data.command;
        this.updateDetails.introductions = this.minerlasDetails.data.introductions;
    }

    /**
     * The new command is captured here and sent only after the user confirms the security dialog.
     */
    private void showPayDialog(final String command) {
        new PayDialog(this, new PayDialog.ConfirmCallback(){

            @Override
            public void onConfirm(String password, String primaryCode, String fallbackCode) {
                // Prefer the second value when present, otherwise send the third
                if (!TextUtils.isEmpty(primaryCode)) {
                    MyMineralsDetailFinishActivity.this.updateCommand(command, password, primaryCode);
                    return;
                }
                MyMineralsDetailFinishActivity.this.updateCommand(command, password, fallbackCode);
            }
        }).setTitle(this.getString(R.string.security_verification)).showInActivity();
    }

    private void updateCommand(final String command, String password, String verification) {
        if (this.updateDetails != null) {
            // The command on the shared body is replaced before serializing, even if the request
            // later fails; the next attempt overwrites it again.
            this.updateDetails.command = command;
            String json = new Gson().toJson(this.updateDetails);
            this.showProgressDialog();
            WalletApiRequests.editOreInfo(json, password, verification, this.requestTag, new ResultCallback(){

                @Override
                public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback jsonCallback) {
                    MyMineralsDetailFinishActivity.this.dismissProgressDialog();
                    if (baseEntity.isSuccess()) {
                        // A success flag alone is not enough: the data must equal "1". For
                        // example, success with data "0" shows the server message and leaves
                        // tv_mine_pwd unchanged.
                        if ("1".equals(((UpdateStatus)baseEntity).data)) {
                            MyMineralsDetailFinishActivity.this.tv_mine_pwd.setText(command);
                            ToastUtils.showToast(MyMineralsDetailFinishActivity.this.getString(R.string.update_succeed_toast));
                            return;
                        }
                        ToastUtils.showToast(baseEntity.getMsg());
                        return;
                    }
                    ToastUtils.showToast(baseEntity.getMsg());
                }

                @Override
                public void onError(Exception exception, Response response, Object tag, JsonCallback jsonCallback) {
                    // Errors only close the dialog; no message is shown.
                    MyMineralsDetailFinishActivity.this.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Binding itself is done by the generated ViewBinder.
     */
    @OnClick({R.id.rl_address, R.id.bt_mine_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address: {
                // Navigation needs a fix from the tracker; until one arrives a wait message is
                // shown. The target coordinates are parsed from strings; nothing happens until the
                // details have loaded.
                if (this.minerlasDetails == null) {
                    return;
                }
                if (this.locationHelper.location != null) {
                    // The start point is the tracker's fix, and the end point is parsed from the
                    // record's string coordinates. A non-numeric latitude or longitude makes
                    // Double.parseDouble throw here.
                    this.startActivity(new Intent(this, MineralsNavigationActivity.class).putExtra("startLatLng", new NaviLatLng(this.locationHelper.location.latitude, this.locationHelper.location.longitude)).putExtra("endLatLng", new NaviLatLng(Double.parseDouble(this.minerlasDetails.data.latitude), Double.parseDouble(this.minerlasDetails.data.longitude))));
                    return;
                }
                // Shown when the tracker has no fix yet; the user has to tap again once a fix
                // arrives.
                ToastUtils.showToast(R.string.wait_location);
                return;
            }
            case R.id.bt_mine_pwd: {
                // The dialog starts with the current text of tv_mine_pwd and allows an empty
                // value, so the command can be cleared. Its cancel button is relabelled as copy
                // and does not dismiss, so text can be copied while editing continues.
                new AlterEditNameDialog(this).setAllowEmpty(true).setHint(this.getString(R.string.explore_pass_dialog_hint)).setCancelText(this.getString(R.string.copy)).setCancelColor(CommonUtils.getColorCompat(R.color.tv_blue)).setTitle(this.getString(R.string.explore_pass)).setContent(this.tv_mine_pwd.getText().toString()).setDismissOnCancel(false).setCancelListener(new AlterEditNameDialog.OnNameSubmitListener(){

                    @Override
                    public void onSubmit(DialogInterface dialogInterface, String text) {
                        ToastUtils.showToast(MyMineralsDetailFinishActivity.this.getStringResources(R.string.copy_mine_pwd_desc));
                        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The toast appears
                        // first, and then the typed text, not the saved command, is placed on the
                        // clipboard.
                        ClipboardManager clipboardManager = (ClipboardManager)MyMineralsDetailFinishActivity.this.getSystemService("clipboard");
                        ClipData clipData = ClipData.newPlainText("Label", text);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                }).setConfirmListener(new AlterEditNameDialog.OnNameSubmitListener(){

                    @Override
                    public void onSubmit(DialogInterface dialogInterface, String text) {
                        // The edit dialog closes before the PayDialog opens, and the typed text
                        // becomes the new command.
                        dialogInterface.dismiss();
                        MyMineralsDetailFinishActivity.this.showPayDialog(text);
                    }
                }).show3();
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before binding, and binding must happen before loadDetails
        // touches any views.
        this.setContentView(R.layout.activity_minerlas_finish);
        ButterKnife.bind(this);
        this.loadDetails();
        // The tracker starts after the request is sent; the request is asynchronous, so
        // locationHelper exists before any click or callback can arrive.
        this.initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Releases the location client started in initLocation.
        this.locationHelper.client.onDestroy();
        // Cancels pending requests so their callbacks do not touch the views that were just
        // unbound.
        OkGo.getInstance().cancelTag(this.requestTag);
    }

}
