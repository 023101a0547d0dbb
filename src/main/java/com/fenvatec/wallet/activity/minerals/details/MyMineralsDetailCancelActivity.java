/*
 * Shows one mineral order, and lets the user navigate to it, delete it, or change its command.
 * onCreate binds the views. loadDetails then fetches the record named by the intent extras and
 * fills the views, and initLocation starts a LocationTracker whose last fix is used as the
 * navigation start. onClick routes the three clickable views: navigation, a confirmed delete
 * through deleteOrder, or a command edit that passes through PayDialog to updateCommand. details
 * and updateDetails are set only by a successful load, and every request carries activityTag so
 * onDestroy can cancel it.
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
import com.fenvatec.wallet.entity.CancelOrPayExplore;
import com.fenvatec.wallet.entity.MinerlasDetails;
import com.fenvatec.wallet.entity.UpdateMinerlasDetails;
import com.fenvatec.wallet.entity.UpdateStatus;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.CommonUtils;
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

public class MyMineralsDetailCancelActivity extends BaseActivity
{


    @Bind(R.id.title)
    TitleBar titlebar;

    @Bind(R.id.tv_minerlas_id)
    TextView  tv_id;
    @Bind(R.id.tv_address)
    TextView  tv_address;
    @Bind(R.id.tv_append_address)
    TextView  tv_append_address;

    @Bind(R.id.tv_explore_capital)
    TextView  tv_capital;
    @Bind(R.id.tv_expected_num)
    TextView  tv_expected_num;
    @Bind(R.id.tv_max_num)
    TextView  tv_max_num;
    @Bind(R.id.tv_delete)
    TextView  tv_delete;
    @Bind(R.id.rl_address_add)
    RelativeLayout rl_address_add;
    @Bind(R.id.rl_mine_pwd)
    RelativeLayout rl_mine_pwd;
    @Bind(R.id.tv_mine_pwd)
    TextView       tv_mine_pwd;
    @Bind(R.id.tv_minerals_ststue)
    TextView       tv_minerals_ststue;


    /**
     * Read from the "minerlasId" extra in loadDetails, then reused by deleteOrder as the order to
     * cancel.
     */
    private String mineralsId;
    /**
     * Stays null until the detail request succeeds, so the navigation click checks it first.
     */
    private MinerlasDetails details;

    /**
     * The simple class name is used as the request tag for every call, so onDestroy can cancel all
     * of them with one cancelTag.
     */
    private String activityTag = getClass().getSimpleName();


    /**
     * ButterKnife.bind must come before loadDetails, because loadDetails writes straight away to
     * the bound titlebar and rl_mine_pwd.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minerals_cancel);
        ButterKnife.bind(this);
        loadDetails();
        initLocation();
    }

    /**
     * Its location field is read on the navigation click and is null until a fix arrives.
     * onDestroy also reaches into its client.
     */
    LocationTracker locationHelper;

    private void initLocation() {
        // The listener does nothing, because the current position is read later from
        // locationHelper.location rather than pushed here.
        locationHelper = new LocationTracker(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
            }
        }, null);
        locationHelper.startLocation();
    }

    /**
     * Holds a copy of the editable order fields, built after a successful load. updateCommand
     * changes its command and sends it as JSON.
     */
    private UpdateMinerlasDetails updateDetails;

    private void loadDetails() {
        rl_mine_pwd.setVisibility(View.GONE);
        titlebar.setTitleText(getStringResources(R.string.minerals_detail_title));
        titlebar.setOnTitleBarClickListener(this);
        // The "status" extra goes through Integer.parseInt below, so it must be a numeric string.
        mineralsId = getIntent().getStringExtra("minerlasId");
        String status = getIntent().getStringExtra("status");

        showProgressDialog();
        WalletApiRequests.getMyOreDetail(mineralsId, Integer.parseInt(status), activityTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                if (result.isSuccess()) {
                    // The cast assumes this request always returns a MinerlasDetails.
                    details = ((MinerlasDetails) result);
                    try {
                        // buildUpdateDetails runs before any view is filled, so if a later step
                        // throws into the empty catch, updateDetails is still ready for a command
                        // edit.
                        buildUpdateDetails();
                        tv_id.setText(details.data.id);
                        tv_address.setText(details.data.oreAddress);

                        // A null or empty append address hides that whole row instead of showing a
                        // blank value.
                        if (TextUtils.isEmpty(details.data.appendAddress)) {
                            rl_address_add.setVisibility(View.GONE);
                        } else {
                            rl_address_add.setVisibility(View.VISIBLE);
                            tv_append_address.setText(details.data.appendAddress);
                        }
                        // Each amount is shown with two decimal places through
                        // NumberUtils.formatDecimal.
                        tv_capital.setText(NumberUtils.formatDecimal(details.data.orePrice, 2));
                        tv_expected_num.setText(NumberUtils.formatDecimal(details.data.forecastPower, 2));
                        tv_max_num.setText(NumberUtils.formatDecimal(details.data.orePower, 2));

                        // The delete action is offered only when the status string is exactly "6";
                        // any other value, including null, hides it.
                        if (!"6".equals(details.data.status)) {
                            tv_delete.setVisibility(View.GONE);
                        } else {
                            tv_delete.setVisibility(View.VISIBLE);
                        }

                        // An empty command leaves the text already in tv_mine_pwd unchanged.
                        if (!TextUtils.isEmpty(details.data.command)) {
                            tv_mine_pwd.setText(details.data.command);
                        }

                        tv_minerals_ststue.setTextColor(getStatusColor(details.data.status));
                        tv_minerals_ststue.setText(details.data.statusString);
                    } catch (Exception e) {}

                }
                // This sits outside the success check, so the progress dialog closes even when the
                // server reports failure.
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception exception, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.rl_address, R.id.tv_delete, R.id.bt_mine_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // Before the load succeeds there are no coordinates to navigate to, so the click
                // does nothing.
                if (details == null) {
                    break;
                }
                // The start point comes from the tracker's last fix. The end point is parsed from
                // the string latitude and longitude in details with Double.parseDouble.
                if (locationHelper.location != null) {
                    startActivity(new Intent(this, MineralsNavigationActivity.class).putExtra("startLatLng", new NaviLatLng(locationHelper.location.latitude, locationHelper.location.longitude)).putExtra("endLatLng", new NaviLatLng(Double.parseDouble(details.data.latitude), Double.parseDouble(details.data.longitude))));
                } else {
                    ToastUtils.showToast(R.string.wait_location);
                }


                break;
            case R.id.tv_delete:
                // Nothing is deleted until the user confirms. The confirm handler closes the
                // dialog and then calls deleteOrder.
                new SimpleDialog(this).setContentText(getStringResources(R.string.order_sure_delete)).setCancelText(getStringResources(R.string.cancel)).setConfirmText(getStringResources(R.string.Confirm)).setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // Type 2 is the value passed to cancelBuyOre for this delete action.
                        deleteOrder(2);

                    }
                }).showDialog();

                break;
            case R.id.bt_mine_pwd:
                // The dialog opens filled with the current command, and an empty value is allowed.
                // Its cancel button is relabelled as copy and does not close the dialog, because
                // setDismissOnCancel(false) is set. Confirm closes it and passes the entered
                // command on to the payment check.
                new AlterEditNameDialog(this).setAllowEmpty(true).setHint(getString(R.string.explore_pass_dialog_hint)).setCancelText(getString(R.string.copy)).setCancelColor(CommonUtils.getColorCompat(R.color.tv_blue)).setTitle(getString(R.string.explore_pass)).setContent(tv_mine_pwd.getText().toString()).setDismissOnCancel(false).setCancelListener((dialog, name) -> {
                    ToastUtils.showToast(getStringResources(R.string.copy_mine_pwd_desc));
                    ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The copied clip is the text currently in the dialog, not necessarily the
                    // saved command.
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", name));
                }).setConfirmListener((dialog, command) -> {
                    dialog.dismiss();
                    showPayDialog(command);

                }).show3();

                break;

        }
    }

    /**
     * Asks for security verification before the command is saved. The third argument to
     * updateCommand is code when code is non-empty, otherwise gesturePwd; for example, code ""
     * with a gesture set sends the gesture.
     */
    private void showPayDialog(String command) {

        new PayDialog(this, new PayDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String password, String code, String gesturePwd) {
                if (!TextUtils.isEmpty(code)) {
                    updateCommand(command, password, code);
                } else {
                    updateCommand(command, password, gesturePwd);
                }

            }
        }).setTitle(getString(R.string.security_verification)).showInActivity();
    }

    /**
     * On success the activity closes and returns RESULT_OK. On failure the server's message is
     * shown and the screen stays open.
     */
    private void deleteOrder(int type) {
        showProgressDialog();
        WalletApiRequests.cancelBuyOre(mineralsId, type, activityTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                // The progress dialog is closed first, so it is gone whatever the result.
                dismissProgressDialog();
                if (result.isSuccess()) {
                    CancelOrPayExplore status = (CancelOrPayExplore) result;
                    ToastUtils.showToast(R.string.order_delete_hnit);
                    // RESULT_OK tells the caller the order was removed.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception exception, Response response, Object tag, JsonCallback callback) {
                // A transport error only closes the progress dialog; no message is shown.
                dismissProgressDialog();
            }
        });
    }


    /**
     * unbind nulls the views that request callbacks write to. cancelTag then stops requests still
     * pending under activityTag, and the location client is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        locationHelper.client.onDestroy();
        OkGo.getInstance().cancelTag(activityTag);
    }

    /**
     * Parses the numeric status and picks a text color: 1 gives tv_blue, 2 gives color_d52c2c, and
     * any other number, such as 3, gives tv_grey_999.
     */
    private int getStatusColor(String status) {
        int color;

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

    /**
     * Copies ten fields from the loaded details into a new UpdateMinerlasDetails. It requires
     * details and details.data to be non-null.
     */
    private void buildUpdateDetails() {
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
     * Does nothing if the load never succeeded. The new command is written into updateDetails
     * before sending, so it stays there even if the request fails.
     */
    private void updateCommand(final String command, String password, String payPwd) {
        if (updateDetails != null) {
            updateDetails.command = command;
            String json = new Gson().toJson(updateDetails);

            showProgressDialog();

            WalletApiRequests.editOreInfo(json, password, payPwd, activityTag, new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                    dismissProgressDialog();

                    if (result.isSuccess()) {
                        UpdateStatus status = (UpdateStatus) result;
                        // The view shows the new command only when the response succeeds and its
                        // data is "1". Otherwise the server message is shown.
                        if ("1".equals(status.data)) {
                            tv_mine_pwd.setText(command);
                            ToastUtils.showToast(getString(R.string.update_succeed_toast));
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }

                    } else ToastUtils.showToast(result.getMsg());
                }

                @Override
                public void onError(Exception exception, Response response, Object tag, JsonCallback callback) {
                    dismissProgressDialog();

                }
            });
        }
    }

}
