/*
 * Shows one mine's details and lets the user walk to it or mine it. onCreate reads the user's
 * position and the list's mine entry from the Intent, fills the texts from that entry at once,
 * then asks the server for the full detail and fills them again. The address row opens navigation
 * from the stored position to the mine's coordinates. Both mining buttons go through checkCommand,
 * which either opens spirit selection directly or first asks for the mine's password and has the
 * server judge it; the ar flag only passes through to SelectSpiritsActivity.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.MineralsNavigationActivity;
import com.fenvatec.wallet.activity.minerals.mining.SelectSpiritsActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.JudgeOreCommandInfo;
import com.fenvatec.wallet.entity.OreDetailInfo;
import com.fenvatec.wallet.entity.OreListInfo;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.AlterEditNameDialog;
import com.fenvatec.wallet.view.TitleBar;

import okhttp3.Response;

/**
 * 矿产详情（他人的矿）
 * <p>
 * Someone's mine found on the map or the list: its details, walking navigation to it, and mining
 * it, after its password where the mine has one.
 */
public class MineralsDetailActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tv_minerlas_id)
    TextView tvMinerlasId;
    @Bind(R.id.tv_owner)
    TextView tvOwner;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_append_address)
    TextView tvAppendAddress;
    @Bind(R.id.tv_rest)
    TextView tvRest;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_introductions)
    TextView tvIntroductions;

    private static final String TAG = "MineralsDetailActivity";
    /**
     * The user's position when the mine was opened.
     */
    NaviLatLng startLatLng;
    /**
     * The mine being shown: first the entry the caller passed in, then the server's detail with
     * some list fields copied back; every later method reads it.
     */
    OreListInfo.DataBean ore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_minerals_detail);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.minerals_detail_title));
        titleBar.setOnTitleBarClickListener(this);
        // Both extras are needed: fillText, loadDetail and the click paths dereference ore, and
        // selectSpirits reads startLatLng's coordinates.
        startLatLng = getIntent().getParcelableExtra("startLatLng");
        ore = (OreListInfo.DataBean) getIntent().getSerializableExtra("OreListInfo.DataBean");
        // Filled from the list entry first so the screen is not blank while the detail request
        // runs.
        fillText();
        loadDetail();
    }

    private void loadDetail() {
        showProgressDialog();
        WalletApiRequests.getOreDetail(ore.id, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (baseEntity.isSuccess()) {
                    // As on the map's panel: the list's count, distance and position are kept.
                    OreListInfo.DataBean oldOre = ore;
                    // The detail replaces ore entirely, so every field not copied back from oldOre
                    // below now comes from the server response.
                    ore = ((OreDetailInfo) baseEntity).data;
                    ore.count = oldOre.count;
                    ore.distance = oldOre.distance;
                    ore.longitude = oldOre.longitude;
                    ore.latitude = oldOre.latitude;
                    fillText();
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // A network failure only closes the progress dialog; the texts keep the list
                // entry's values.
                dismissProgressDialog();
            }
        });
    }

    private void fillText() {
        tvMinerlasId.setText(ore.id);
        tvOwner.setText(ore.userName);
        tvAddress.setText(ore.oreAddress);
        tvAppendAddress.setText(ore.appendAddress);
        // The amount is shown as it arrives with a unit appended, e.g. 12.5 becomes "12.5 CF".
        tvRest.setText(ore.fellAmount + " CF");
        // An empty or null distance leaves the field blank instead of showing a bare " m"; "350"
        // shows as "350 m".
        tvDistance.setText(TextUtils.isEmpty(ore.distance) ? "" : ore.distance + " m");
        tvIntroductions.setText(ore.introductions);
    }

    @OnClick({R.id.rl_address, R.id.bt_mining, R.id.bt_ar_mining})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // The mine's latitude and longitude are strings; Double.parseDouble throws if
                // either is null or not a number. NaviLatLng takes latitude first.
                startActivity(new Intent(this, MineralsNavigationActivity.class)
                        .putExtra("startLatLng", startLatLng)
                        .putExtra("endLatLng", new NaviLatLng(Double.parseDouble(ore.latitude), Double.parseDouble(ore.longitude))));
                break;
            case R.id.bt_mining:
                checkCommand(false);
                break;
            case R.id.bt_ar_mining:
                checkCommand(true);
                break;
        }
    }

    /**
     * A mine with a password (aCommand set) is mined only after the server accepts the password.
     */
    private void checkCommand(final boolean ar) {
        // An empty or null aCommand means the mine has no password, so mining starts at once.
        if (TextUtils.isEmpty(ore.aCommand)) {
            selectSpirits(ar);
            return;
        }
        // The dialog is closed before the server check, so after a wrong password the user has to
        // tap a mining button again.
        new AlterEditNameDialog(this)
                .setHint(getString(R.string.explore_pass_dialog_hint))
                .setTitle(getString(R.string.explore_pass))
                .setEmptyNameMessage(getString(R.string.explore_pass_dialog_hint))
                .setConfirmListener(new AlterEditNameDialog.OnNameSubmitListener() {
                    @Override
                    public void onSubmit(DialogInterface dialog, String content) {
                        dialog.dismiss();
                        judgeCommand(content, ar);
                    }
                }).show3();
    }

    /**
     * Only a successful response whose data is exactly the string "1" opens spirit selection; any
     * other data shows the wrong-password toast, and a failed response shows the server's message.
     */
    private void judgeCommand(String command, final boolean ar) {
        showProgressDialog();
        WalletApiRequests.judgeOreCommand(ore.id, command, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (!baseEntity.isSuccess()) {
                    ToastUtils.showToast(baseEntity.getMsg());
                } else if ("1".equals(((JudgeOreCommandInfo) baseEntity).data)) {
                    selectSpirits(ar);
                } else {
                    ToastUtils.showToast(R.string.mine_command_wrong);
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
            }
        });
    }

    private void selectSpirits(boolean ar) {
        // SelectSpiritsActivity gets the mine id, the starting position converted from NaviLatLng
        // to a map LatLng, and whether AR mining was chosen.
        startActivity(new Intent(this, SelectSpiritsActivity.class)
                .putExtra("id", ore.id)
                .putExtra("LatLng", new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()))
                .putExtra("ar", ar));
    }
}
