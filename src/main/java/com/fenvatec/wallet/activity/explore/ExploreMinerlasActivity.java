/*
 * Collects an amount, a password and a message, and publishes them with a location through
 * WalletApiRequests.publishOre, either as a new entry (type 1) or an addition (type 2). The
 * location comes from a point picked in ChooseAddressActivity when one is returned, and otherwise
 * from the LocationTracker started in onCreate, whose address is shown as it arrives. Typing an
 * amount recalculates the expected and maximum labels through the activity's own TextWatcher, and
 * submitMinerals reads the expected label back as the capital. On success a new entry opens a
 * PayDialog and the screen closes once payment succeeds, while an addition returns RESULT_OK at
 * once.
 */
package com.fenvatec.wallet.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.chooseaddress.ChooseAddressActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.MinerlasCreak;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.utils.map.LocationTracker;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;

import okhttp3.Response;

public class ExploreMinerlasActivity extends BaseActivity implements TextWatcher, AMapLocationListener {

    /**
     * Request code that matches the ChooseAddressActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 1;
    @Bind(R.id.et_explore_pass)
    EditText etExplorePass;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.tv_message_num)
    TextView tvMessageNum;
    @Bind(R.id.bt_minerals)
    Button btMinerals;
    @Bind(R.id.title)
    TitleBar mTitleBar;
    @Bind(R.id.et_explore_num)
    EditText et_num;
    @Bind(R.id.tv_expected_num)
    TextView tv_expected_num;
    @Bind(R.id.tv_max_num)
    TextView tv_max_num;
    @Bind(R.id.et_minerlas_ad)
    EditText et_address;
    @Bind(R.id.tv_minerals_address)
    TextView tv_address;

    private String simpleName = getClass().getSimpleName();
    /**
     * Started in onCreate and stopped in onDestroy; submitMinerals and onLocationChanged read its
     * address and location fields directly.
     */
    LocationTracker locationHelper = new LocationTracker(this, null);
    /**
     * Set from ChooseAddressActivity's result; when non-null these override the tracked location
     * at submit time, with the POI checked first.
     */
    PoiItem selectedPoi;
    Tip selectedTip;
    /**
     * Read from the intent_type extra, defaulting to 1; the value 2 locks the amount field and
     * changes what a successful submission does.
     */
    private int type;//1:创建   2：增加
    /**
     * Prefilled amount from the intent_integer extra, defaulting to 0, used only when type is 2.
     */
    private int initialAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_minerlas);
        // Views must be bound before the setup helpers below touch them.
        ButterKnife.bind(this);
        locationHelper.startLocation();
        type = getIntent().getIntExtra("intent_type", 1);
        initialAmount = getIntent().getIntExtra("intent_integer", 0);
        CommonUtils.addSpecialCharFilter(etExplorePass);
        setupMessageCounter();
        setupNumberInput();
    }

    /**
     * Shows the message length as "(n/30)" after every edit, so "hello" gives "(5/30)"; the 30 is
     * display text only and nothing here limits the input.
     */
    private void setupMessageCounter() {
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvMessageNum.setText("(" + s.length() + "/30)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Registers the activity itself as the title bar listener and as the amount field's
     * TextWatcher.
     */
    private void setupNumberInput() {
        mTitleBar.setOnTitleBarClickListener(this);
        et_num.addTextChangedListener(this);

        // When adding, the amount is fixed: the field cannot take focus and is prefilled. Because
        // the watcher is registered first, setText fires onTextChanged, so an initialAmount of 5
        // shows 20 and 10 in the labels straight away.
        if (type == 2) {
            et_num.setFocusable(false);
            et_num.setText("" + initialAmount);
        }
    }

    /**
     * Single handler for both clickable views; the binder also calls it by name from its click
     * listeners.
     */
    @OnClick({R.id.iv_choose, R.id.bt_minerals})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_choose:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), REQUEST_CODE_CHOOSE_ADDRESS);
                break;
            case R.id.bt_minerals:
                submitMinerals();
                break;
        }
    }

    /**
     * Validates and sends the submission. The capital is the expected label, four times the
     * entered amount, and the two derived values are half and a quarter of it: entering 5 gives
     * capital 20, then 10 (the maximum label) and 5 (the entered amount).
     */
    private void submitMinerals() {
        String explorenum = tv_expected_num.getText().toString();
        long capitalLong = Long.parseLong(explorenum);
        // Text from the separate et_address field, sent in addition to the location's address
        // text.
        String address = et_address.getText().toString().trim();

        // An empty or zero amount leaves the expected label at "0", which stops here before any
        // request is made.
        if (explorenum.equals("0")) {
            ToastUtils.showToast(R.string.explore_capital);
            return;
        }

        // Submission is blocked until a reverse-geocoded address exists, unless a POI or tip was
        // chosen.
        if (selectedPoi == null && selectedTip == null && TextUtils.isEmpty(locationHelper.address)) {
            ToastUtils.showToast(R.string.wait_location);
            return;
        }


        // From here a progress dialog is showing; both request callbacks dismiss it.
        showProgressDialog();

        String lat;
        String lng;
        String addressText;

        // A chosen POI or tip takes precedence over the current location
        if (selectedPoi != null) {
            lat = selectedPoi.getLatLonPoint().getLatitude() + "";
            lng = selectedPoi.getLatLonPoint().getLongitude() + "";
            addressText = selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle();

        } else if (selectedTip != null) {
            lat = selectedTip.getPoint().getLatitude() + "";
            lng = selectedTip.getPoint().getLongitude() + "";
            addressText = selectedTip.getDistrict() + selectedTip.getAddress() + selectedTip.getName();
        } else {
            // Reached only when nothing was chosen, and the check above has ensured the tracker's
            // address is non-empty, so the tracker's current location is used.
            lat = locationHelper.location.latitude + "";
            lng = locationHelper.location.longitude + "";
            addressText = locationHelper.address + "";
        }


        // The password and message are read at send time, and simpleName is passed along with the
        // request as it stands.
        WalletApiRequests.publishOre(type, capitalLong + "", lat, lng, addressText, capitalLong / 2 + "", capitalLong / 4 + "", address, etExplorePass.getText().toString(), etMessage.getText().toString(), simpleName, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (response.isSuccess()) {
                    // Type 1 expects the response to be a MinerlasCreak whose data.id identifies
                    // the record to pay for.
                    if (type == 1) {
                        MinerlasCreak temp = (MinerlasCreak) response;
                        showPayDialog(temp);

                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // Errors only close the progress dialog; the screen stays open with its input
                // intact.
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Recomputes both labels from the amount: the expected value is four times it and the maximum
     * is twice it, so "3" shows 12 and 6. Clearing the field resets both to "0".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            tv_expected_num.setText(String.valueOf(Long.parseLong(s.toString()) * 4));
            tv_max_num.setText(String.valueOf(Long.parseLong(s.toString()) * 2));
        } else {
            tv_expected_num.setText("0");
            tv_max_num.setText("0");

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Opens the payment dialog for the created record. A successful payment shows a completion
     * toast and closes this screen, a failed one shows the server message, and errors are ignored.
     */
    public void showPayDialog(MinerlasCreak temp) {

        new PayDialog(this, temp.data.id, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity response, Object tag, JsonCallback callback) {
                if (response.isSuccess()) {
                    ToastUtils.showToast(R.string.toast_order_completed);
                    finish();
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {

            }
        }).showInActivity();

    }

    /**
     * Ignores the callback argument and shows the tracker's current address once it is non-empty.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (!TextUtils.isEmpty(locationHelper.address)) {
            tv_address.setText(locationHelper.address);
        }
    }


    /**
     * Stops the location tracking started in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationHelper.stopLocation();
    }

    /**
     * A returned POI or tip stops location updates and replaces the shown address with the same
     * text submitMinerals will send. Both extras are read on every OK result, so a result that
     * lacks one clears the earlier selection of that kind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_ADDRESS:

                    selectedPoi = data.getParcelableExtra("choosedPoi");
                    selectedTip = data.getParcelableExtra("tip");

                    if (selectedPoi != null) {
                        locationHelper.client.stopLocation();
                        tv_address.setText(selectedPoi.getProvinceName() + selectedPoi.getCityName() + selectedPoi.getAdName() + selectedPoi.getSnippet() + selectedPoi.getTitle());
                    }
                    if (selectedTip != null) {
                        locationHelper.client.stopLocation();
                        tv_address.setText( selectedTip.getDistrict() + selectedTip.getAddress() + selectedTip.getName());
                    }

                    break;
            }
        }
    }
}
