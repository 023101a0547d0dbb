/*
 * Lets the user move an existing ore entry to a new map location and submit the change after
 * verification. The entry arrives as a serialized extra and is shown on screen, with the appended
 * address editable. Tapping the address row opens the map picker, whose result rewrites the
 * entry's address and coordinates in memory. Submitting opens a verification dialog whose confirm
 * callback sends the edited location. On success the entry's change fields are updated and the
 * screen closes with RESULT_OK.
 */
package com.fenvatec.wallet.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.chooseaddress.ChooseAddressActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.MinerlasDetails;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.view.TitleBar;

import okhttp3.Response;

public class PositionChangeActivity extends BaseActivity {

    private static final int REQUEST_CHOOSE_ADDRESS = 1;
    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.tv_minerals_address)
    TextView tvMineralsAddress;
    @Bind(R.id.et_minerlas_ad)
    EditText etMinerlasAd;
    @Bind(R.id.tv_explore_capital)
    TextView tvExploreCapital;
    @Bind(R.id.tv_explore_pass)
    TextView tvExplorePass;
    @Bind(R.id.tv_leaving_message)
    TextView tvLeavingMessage;
    @Bind(R.id.tv_message_num)
    TextView tvMessageNum;
    @Bind(R.id.tv_expected_num)
    TextView tvExpectedNum;
    @Bind(R.id.tv_expected_icon)
    TextView tvExpectedIcon;
    @Bind(R.id.tv_max_num)
    TextView tvMaxNum;
    @Bind(R.id.tv_max_icon)
    TextView tvMaxIcon;


    /**
     * The entry being edited; it is loaded in onCreate and changed by the picker result and by a
     * successful submit.
     */
    private MinerlasDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_change);
        ButterKnife.bind(this);
        title.setOnTitleBarClickListener(this);
        // The entry is read with its class name as the key; showDetails closes the screen when it
        // or its data is missing.
        details =  (MinerlasDetails) getIntent().getSerializableExtra(MinerlasDetails.class.getName());
        showDetails(details);
    }

    private void showDetails(MinerlasDetails details) {
        if (details == null || details.data == null) {
            finish();
            return;
        }
        // Text fields are overwritten only when the value is non-empty, so an empty value keeps
        // whatever the layout shows.
        if (!TextUtils.isEmpty(details.data.oreAddress)){
            tvMineralsAddress.setText(details.data.oreAddress);
        }
        if (!TextUtils.isEmpty(details.data.appendAddress)){
            etMinerlasAd.setText(details.data.appendAddress);
        }
        // The price and both power figures go through NumberUtils.formatDecimal with 2 as the
        // decimal count.
        tvExploreCapital.setText(NumberUtils.formatDecimal(details.data.orePrice,2));
        tvExpectedNum.setText(NumberUtils.formatDecimal(details.data.forecastPower,2));
        tvMaxNum.setText(NumberUtils.formatDecimal(details.data.orePower,2));
        if (!TextUtils.isEmpty(details.data.command)){
            tvExplorePass.setText(details.data.command);
        }
        if (!TextUtils.isEmpty(details.data.introductions)){
            tvLeavingMessage.setText(details.data.introductions);
            // The counter shows the message length against 30, e.g. a 12-character message
            // displays (12/30). With no message the counter is left as laid out.
            tvMessageNum.setText("("+details.data.introductions.length()+"/30)");
        }

    }

    @OnClick({R.id.ll_minerals_address,R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_minerals_address:
                Intent intent = new Intent(this,ChooseAddressActivity.class);
                startActivityForResult(intent,REQUEST_CHOOSE_ADDRESS);
                break;
            case R.id.bt_submit:
                confirmPayment();
                break;
        }
    }
    /**
     * Last place returned by the picker. Both are reread on every result, so an extra absent from
     * the result leaves its field null.
     */
    PoiItem selectedPoi;
    Tip selectedTip;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CHOOSE_ADDRESS:
                    // A POI comes under choosedPoi and a Tip under tip. When both are present the
                    // Tip branch runs second, so its address and coordinates win.
                    selectedPoi = data.getParcelableExtra("choosedPoi");
                    selectedTip = data.getParcelableExtra("tip");
                    if (selectedPoi != null){
                        // The address text is province, city, ad name, snippet and title joined
                        // with no separator. The same string and the coordinates, as strings, are
                        // stored on details for submitChange to send.
                        tvMineralsAddress.setText(selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle());
                        details.data.oreAddress =  selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle();
                        details.data.latitude =  selectedPoi.getLatLonPoint().getLatitude()+"";
                        details.data.longitude =  selectedPoi.getLatLonPoint().getLongitude()+"";
                    }
                    if (selectedTip != null) {
                        tvMineralsAddress.setText(selectedTip.getDistrict() + selectedTip.getAddress() + selectedTip.getName());
                        details.data.oreAddress = selectedTip.getDistrict() + selectedTip.getAddress() + selectedTip.getName();
                        details.data.latitude = selectedTip.getPoint().getLatitude() + "";
                        details.data.longitude = selectedTip.getPoint().getLongitude() + "";
                    }
                    break;
            }
        }
    }

    private void confirmPayment() {
        PayDialog dialog = new PayDialog(this, new PayDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String orderId, String verifyCode, String password) {
                // A non-empty verification code takes priority; otherwise the password is sent in
                // the same argument slot.
                if (!TextUtils.isEmpty(verifyCode)) {
                    submitChange(orderId, verifyCode);
                } else {
                    submitChange(orderId, password);
                }
            }
        });
        dialog.setTitle(getString(com.fenvatec.wallet.R.string.security_verification)).showInActivity();

    }

    private void submitChange( String orderId, String verifyCode) {
        showProgressDialog();
        // The appended address is read once before the request, so the value stored on success is
        // exactly the one sent, even if the field is edited while waiting.
        final String appendAddress = etMinerlasAd.getText().toString();
        WalletApiRequests.editOreLocation(details.data.id, details.data.oreAddress, appendAddress, details.data.latitude, details.data.longitude, orderId, verifyCode, "editOreLocation", new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (result.isSuccess()) {
                    ToastUtils.showToast(getString(R.string.update_succeed_toast));
                    details.data.appendAddress = appendAddress;
                    // After the increment, a count below 3 sets changeModify to 1 and a count of 3
                    // or more sets it to 2. For example, 1 becoming 2 gives 1, and 2 becoming 3
                    // gives 2.
                    details.data.changeCount++;
                    if (details.data.changeCount < 3){
                        details.data.changeModify = "1";
                    }else {
                        details.data.changeModify = "2";
                    }
                    setResult(RESULT_OK,getIntent());
                    finish();
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // A failed request only closes the progress dialog, leaving the screen open with
                // no message.
                dismissProgressDialog();
            }
        });
    }

}
