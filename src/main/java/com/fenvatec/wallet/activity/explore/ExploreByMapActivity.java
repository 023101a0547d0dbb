/*
 * Shows ores around the user on an AMap map and lets them pick one. The first location fix
 * triggers a server request for the ore list, refreshOreMarkers draws one marker per ore, and
 * tapping a marker fills a detail panel (DialogHolder) from a second request. Search runs in
 * another screen and returns through onActivityResult with either a place tip or an ore; this
 * moves the camera and sets tipMarker, oreSearchMarker or selectedOreMarker, while
 * selectedMarkerId records which marker carries the numbered icon. createMarkerIcons must run
 * before any marker code. The activity passes onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy through to the map view.
 */
package com.fenvatec.wallet.activity.explore;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.help.Tip;
import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.minerals.details.MineralsDetailActivity;
import com.fenvatec.wallet.activity.minerals.mining.RobberSpiritsSelectActivity;
import com.fenvatec.wallet.activity.minerals.mining.SearchAddressNoActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.OreDetailInfo;
import com.fenvatec.wallet.entity.OreListInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.utils.map.LocationTracker;
import com.fenvatec.wallet.utils.map.MapHelper;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.popupwindow.MiningMenuPopupWindow;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 地图模式探索矿山
 */

public class ExploreByMapActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Request code for the search screen; onActivityResult acts only when it comes back paired
     * with one of the two result codes below.
     */
    private static final int REQUEST_SEARCH = 1;
    /**
     * Result codes the search screen returns: 11 carries a place tip in the extra "tip", and 12
     * carries an ore under OreListInfo.DataBean's class name. The latest one is also stored as the
     * search edit's tag, which picks the next search mode.
     */
    public static final int RESULT_TIP_SELECTED = 11;
    public static final int RESULT_ORE_SELECTED = 12;
    private AMap aMap;
    /**
     * Holds the latest fix and address written by onLocationChanged. location stays null until the
     * first successful fix, and several handlers check for that before acting.
     */
    LocationTracker locationHelper;
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tv_minerals_number)
    TextView tvMineralsNumber;
    @Bind(R.id.tv_minerals_address)
    TextView tvMineralsAddress;
    @Bind(R.id.tv_times)
    TextView tvTimes;
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    @Bind(R.id.v_popupwindow_show_up)
    View vPopupwindowShowUp;
    @Bind(R.id.v_cover)
    View vCover;

    @Bind(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.btnCancel)
    ImageView btnCancel;
    @Bind(R.id.btn_mining_location)
    Button btnMiningLocation;

    /**
     * Ores with a count above zero use the ore icons; a count that is missing, unparsable or zero
     * uses the empty icons. Each has a plain and a clicked form, and the same count rule picks
     * between them wherever an icon is reset.
     */
    BitmapDescriptor oreIcon;
    BitmapDescriptor oreClickedIcon;
    BitmapDescriptor emptyOreIcon;
    BitmapDescriptor emptyOreClickedIcon;
    /**
     * 点击的矿石标记
     */
    Marker lastClickedMarker;
    /**
     * 地址标记点
     */
    private BitmapDescriptor addressIcon;
    /**
     * 编号标记点,在详情页
     */
    private BitmapDescriptor numberClickedIcon;
    /**
     * 编号标记点,在首页
     */
    private BitmapDescriptor numberIcon;
    private Marker tipMarker;
    /**
     * 搜索到的矿石标记
     */
    private Marker oreSearchMarker;
    /**
     * Id of the marker that should show the numbered icon. Tapping that marker keeps the numbered
     * style instead of switching to an ore icon. cancelEdit overwrites it with a fixed string to
     * drop the match.
     */
    private String selectedMarkerId;
    /**
     * 选择的矿石标记点
     */
    private Marker selectedOreMarker;
    /**
     * True from the moment search opens until cancelEdit. While it is set, onResume skips the
     * reload around the user's location, so returning from search keeps the searched area.
     */
    private boolean searching;
    DialogHolder dialogHolder;
    private MiningMenuPopupWindow menuPopup;
    OreListInfo oreList;
    /**
     * Makes only the first successful fix request the ore list; later fixes just update
     * locationHelper.
     */
    boolean firstLocation = true;
    /**
     * Maps each ore id to its current marker so an ore chosen in search can reuse the marker
     * already on the map. It is emptied on every refresh because aMap.clear removes all markers.
     */
    private Map<String, Marker> markersById = new HashMap<>();

    /**
     * Notice shown on create. Its confirm button writes false under this activity's class name,
     * and onCreate reads that key (default true) to skip the dialog from then on.
     */
    public static class NoticeDialog extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Removes the title bar and makes the window background transparent so only the
            // layout's own content shows.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
            View view = inflater.inflate(R.layout.dialog_notice, container);
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpHelper.putPublicBoolean(ExploreByMapActivity.class.getName(), false);
                    dismiss();
                }
            });
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_explore_by_map);
        ButterKnife.bind(this);
        // MapView needs onCreate with the saved state before setupMap calls getMap.
        mapView.onCreate(savedInstanceState);
        if (SpHelper.getPublicBoolean(ExploreByMapActivity.class.getName(), true)) {
            showNoticeDialog();
        }
        // The progress dialog is dismissed by the ore list request's success or error callback.
        showProgressDialog();
        // Must follow ButterKnife.bind, because DialogHolder wraps llDialog and setupMenu hands
        // vCover to the popup.
        initViews();
        setupLongClick();
    }

    private void showNoticeDialog() {
        new NoticeDialog().show(getFragmentManager(), "");
    }

    private void initViews() {
        setupMap();
        dialogHolder = new DialogHolder(llDialog);
        setupMenu();
    }

    /**
     * 查找到目标坐标后可以长按恢复到地图中心
     */
    private void setupLongClick() {
        searchEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Later checks overwrite latLng, so the selected ore wins over the searched ore,
                // which wins over the tip marker.
                LatLng latLng = null;
                if (tipMarker != null) {
                    latLng = tipMarker.getPosition();
                }
                if (oreSearchMarker != null) {
                    latLng = oreSearchMarker.getPosition();
                }
                if (selectedOreMarker != null) {
                    latLng = selectedOreMarker.getPosition();
                }
                if (latLng != null) {
                    // Zoom 15 matches every other camera move in this activity.
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 15));
                    aMap.moveCamera(mCameraUpdate);
                }
                // Returning true consumes the long press so the edit text's default long-press
                // handling does not run.
                return true;
            }
        });
    }

    /**
     * 设置菜单
     */
    private void setupMenu() {
        menuPopup = new MiningMenuPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before dispatch, so it closes even when the robbery item
                // is refused for lack of a fix.
                menuPopup.dismiss();
                switch (view.getId()) {
                    case R.id.rl_robber_robbery:
                        if (locationHelper.location == null) {
                            ToastUtils.showToast(R.string.wait_location);
                            return;
                        }
                        // Passes the current LatLng to the selection screen; the check above keeps
                        // it from being null.
                        startActivity(new Intent(ExploreByMapActivity.this, RobberSpiritsSelectActivity.class).putExtra("LatLng", locationHelper.location));
                        break;
                    case R.id.rl_new_minerals:
                        startActivity(new Intent(ExploreByMapActivity.this, ExploreMinerlasActivity.class));
                        break;
                    default:
                        break;
                }
            }
        }, vCover);
    }

    /**
     * 显示矿山详情
     */
    void showOreDetail(OreListInfo.DataBean oreListInfo, Marker marker) {
        // hide and show2 read ore and marker from the holder, so both are set before show2 runs.
        dialogHolder.ore = oreListInfo;
        dialogHolder.marker = marker;
        dialogHolder.show2();
    }

    /**
     * 初始化Amap对象
     */
    void setupMap() {
        // Icons are built first because the marker listener and refreshOreMarkers both use them.
        createMarkerIcons();
        aMap = mapView.getMap();
        locationHelper = new LocationTracker(this, aMap);
        MapHelper.setupMap(aMap, true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers with no ore object attached, such as the tip marker, return false and
                // are left to the map's default handling.
                if (marker.getObject() == null) {
                    return false;// 自己的点,不处理
                }
                // Restores the previously clicked ore to its plain icon using the count rule; a
                // failed cast or missing object is swallowed.
                if (lastClickedMarker != null) {
                    try {
                        OreListInfo.DataBean ore = (OreListInfo.DataBean) lastClickedMarker.getObject();
                        int count = 0;
                        try {
                            count = Integer.parseInt(ore.count);
                        } catch (Exception ex) {
                        }
                        if (count > 0) {
                            lastClickedMarker.setIcon(oreIcon);
                        } else {
                            lastClickedMarker.setIcon(emptyOreIcon);
                        }
                    } catch (Exception ex) {
                    }
                }
                // Tapping the highlighted marker switches it to the clicked numbered icon and
                // reopens the detail panel, skipping the ore-icon path below.
                if (marker.getId().equals(selectedMarkerId)) {
                    OreListInfo.DataBean ore = (OreListInfo.DataBean) marker.getObject();
                    marker.setIcon(numberClickedIcon);
                    showOreDetail(ore, marker);
                    return true;
                }
                // Any other tap demotes the searched or selected ore back to the unclicked
                // numbered icon.
                if (oreSearchMarker != null) {
                    oreSearchMarker.setIcon(numberIcon);
                }
                if (selectedOreMarker != null) {
                    selectedOreMarker.setIcon(numberIcon);
                }
                // Remembered so the next tap can restore its plain icon.
                lastClickedMarker = marker;
                try {
                    OreListInfo.DataBean ore = (OreListInfo.DataBean) marker.getObject();
                    showOreDetail(ore, marker);
                    int count = 0;
                    try {
                        count = Integer.parseInt(ore.count);
                    } catch (Exception ex) {
                    }
                    // Example: a count of "3" gives the clicked ore icon; "0", null or "abc" all
                    // leave count at 0 and give the empty clicked icon.
                    if (count > 0) {
                        marker.setIcon(oreClickedIcon);
                    } else {
                        marker.setIcon(emptyOreClickedIcon);
                    }
                } catch (Exception ex) {
                }
                // Returning true consumes the tap, so the map's default marker reaction does not
                // run.
                return true;
            }
        });
        // Location updates start only after the marker listener and icons are in place.
        locationHelper.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        //定位回调监听
        if (amapLocation != null) {
            // Error code 0 means success; any other code is only logged.
            if (amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                locationHelper.location = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The address is kept from the last fix that had one, so a fix without an address
                // does not blank it.
                if (amapLocation.getAddress() != null) {
                    locationHelper.address = amapLocation.getAddress();
                }
                // Only the first fix loads ores; onResume, the location button and search reload
                // them later.
                if (firstLocation) {
                    firstLocation = false;
                    requestOreList(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getAddress(), false);
                }
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 请求矿山列表
     */
    private void requestOreList(double lat, double lon, String addressSearched, boolean isFromSearch) {
        // Cancels any ore list request still tagged with this activity, so an older response
        // cannot redraw markers over a newer one.
        OkGo.getInstance().cancelTag(this);
        // Coordinates are sent as decimal strings built by concatenation. isFromSearch is true
        // only when the call comes from a searched place.
        WalletApiRequests.getMapOreList(lat + "", lon + "", addressSearched, isFromSearch, null, ExploreByMapActivity.this, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                LogUtils.debug("地图模式探索矿山列表", callback.responseBody + "");
                // Kept in a field because refreshOreMarkers reads the list from here rather than
                // taking it as an argument.
                oreList = (OreListInfo) baseEntity;
                if (oreList.isSuccess()) {
                    LogUtils.debug("MapDebug", "矿数量===>>" + oreList.data.size());
                    refreshOreMarkers();
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 创建地图标记点
     */
    void createMarkerIcons() {
        // Each icon is built once and shared by every marker, so the setIcon calls elsewhere only
        // swap these shared descriptors.
        oreIcon = BitmapDescriptorFactory.fromBitmap(MapHelper.createNumberBitmap(-1));
        oreClickedIcon = BitmapDescriptorFactory.fromBitmap(MapHelper.createLayoutBitmap(-1, R.layout.view_num_marker_clicked));
        emptyOreIcon = BitmapDescriptorFactory.fromBitmap(MapHelper.createLayoutBitmap(-1, R.layout.view_num_marker_not_mining));
        emptyOreClickedIcon = BitmapDescriptorFactory.fromBitmap(MapHelper.createLayoutBitmap(-1, R.layout.view_num_marker_not_mining_clicked));
        addressIcon = BitmapDescriptorFactory.fromBitmap(MapHelper.createLayoutBitmap(-1, R.layout.view_num_marker_address));
        numberClickedIcon = BitmapDescriptorFactory.fromBitmap(MapHelper.createLayoutBitmap(-1, R.layout.view_num_marker_number_clicked));
        numberIcon = BitmapDescriptorFactory.fromBitmap(MapHelper.createLayoutBitmap(-1, R.layout.view_num_marker_number));
    }

    /**
     * 显示矿山标记点
     */
    private synchronized void refreshOreMarkers() {
        // clear(true) removes every marker but keeps the my-location overlay, so all held Marker
        // references go stale. The tip and searched-ore markers are re-added at their old
        // positions right after this, and selectedOreMarker is replaced in the loop if its ore is
        // still in the list.
        aMap.clear(true);
        markersById.clear();
        if (tipMarker != null) {
            LatLng position = tipMarker.getPosition();
            tipMarker = MapHelper.addMarker(aMap, position, -1, addressIcon);
        }
        if (oreSearchMarker != null) {
            LatLng position = oreSearchMarker.getPosition();
            Object object = oreSearchMarker.getObject();
            // The searched ore's object is copied onto the new marker, which then becomes the
            // highlighted one.
            oreSearchMarker = MapHelper.addMarker(aMap, position, -1, numberIcon);
            oreSearchMarker.setObject(object);
            selectedMarkerId = oreSearchMarker.getId();
        }
        try {
            // A null list or a bad coordinate ends the loop silently, and the markers added so far
            // stay on the map.
            for (int i = 0; i < oreList.data.size(); i++) {
                OreListInfo.DataBean ore = oreList.data.get(i);
                LatLng latLng = new LatLng(Double.parseDouble(ore.latitude), Double.parseDouble(ore.longitude));
                Marker marker;
                int count = 0;
                try {
                    count = Integer.parseInt(ore.count);
                } catch (Exception ex) {
                }
                if (count > 0) {
                    marker = MapHelper.addMarker(aMap, latLng, -1, oreIcon);
                    marker.setObject(ore);
                } else {
                    marker = MapHelper.addMarker(aMap, latLng, -1, emptyOreIcon);
                    marker.setObject(ore);
                }
                // If the searched ore now has its own list marker, the standalone search marker is
                // removed and the list marker takes the numbered icon, so the ore is not drawn
                // twice.
                if (oreSearchMarker != null) {
                    if (((OreListInfo.DataBean) oreSearchMarker.getObject()).id.equals(ore.id)) {
                        oreSearchMarker.remove();
                        selectedOreMarker = marker;
                        selectedOreMarker.setIcon(numberIcon);
                        selectedMarkerId = selectedOreMarker.getId();
                    }
                } else if (selectedOreMarker != null) {
                    if (((OreListInfo.DataBean) selectedOreMarker.getObject()).id.equals(ore.id)) {
                        selectedOreMarker.remove();
                        selectedOreMarker = marker;
                        selectedOreMarker.setIcon(numberIcon);
                        selectedMarkerId = selectedOreMarker.getId();
                    }
                }
                if (ore.id.equals("94")) {
                    LogUtils.debug("MapDebug", ore.id + "===>>" + ore.latitude + "," + ore.longitude);
                }
                // When two ores share an id, the last one's marker is kept.
                markersById.put(ore.id, marker);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloads ores around the last fix when not searching. Before the first fix, location is
        // null and the resulting exception is swallowed, which leaves the first load to
        // onLocationChanged.
        if (!searching) {
            try {
                requestOreList(locationHelper.location.latitude, locationHelper.location.longitude, locationHelper.address, false);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        mapView.onDestroy();
        // Destroys the location client so no fixes are delivered after the activity is gone.
        locationHelper.client.onDestroy();
    }

    @OnClick({R.id.btn_mining_menu_open, R.id.iv_close, R.id.btn_mining_location})
    public void onClick(View view) {
        // Each handled view first closes the detail panel and restores its marker's icon.
        dialogHolder.hide();
        switch (view.getId()) {
            case R.id.btn_mining_menu_open:
                menuPopup.showAbove(vPopupwindowShowUp);
                break;
            case R.id.btn_mining_location:
                if (locationHelper.location != null) {
                    // Centres on the last fix at zoom 15 and reloads ores there; without a fix the
                    // button only closes the panel.
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(locationHelper.location.latitude, locationHelper.location.longitude), 15));
                    aMap.moveCamera(mCameraUpdate);
                    requestOreList(locationHelper.location.latitude, locationHelper.location.longitude, locationHelper.address, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Controls the ore detail panel inside llDialog. show2 blanks the texts, fetches the ore's
     * details and fills them in; hide closes the panel and restores the marker's icon.
     */
    class DialogHolder {
        LinearLayout container;
        @Bind(R.id.tv_minerals_number)
        TextView tvMineralsNumber;
        @Bind(R.id.tv_minerals_address)
        TextView tvMineralsAddress;
        @Bind(R.id.tv_times)
        TextView tvTimes;
        @Bind(R.id.tv_minerals_miner)
        TextView tvMiner;
        @Bind(R.id.tv_toDetail)
        TextView tvToDetail;
        Marker marker;
        OreListInfo.DataBean ore;

        @OnClick(R.id.tv_toDetail)
        public void onClick(View view) {
            // The detail screen gets the user's position as a navigation start point, so it is
            // refused until a fix exists.
            if (locationHelper.location != null) {
                startActivity(new Intent(ExploreByMapActivity.this, MineralsDetailActivity.class).putExtra("startLatLng", new NaviLatLng(locationHelper.location.latitude, locationHelper.location.longitude)).putExtra("OreListInfo.DataBean", ore));
            } else {
                ToastUtils.showToast(R.string.wait_location);
            }
        }

        public DialogHolder(LinearLayout view) {
            ButterKnife.bind(this, view);
            container = view;
        }

        /**
         * 显示详细信息
         */
        public void show2() {
            showProgressDialog();
            container.setVisibility(View.VISIBLE);
            resetText();
            // Cancels a detail request still running for an earlier marker, so a late answer
            // cannot fill the panel with the wrong ore.
            OkGo.getInstance().cancelTag("exploreDetail");
            WalletApiRequests.getOreDetail(ore.id, "exploreDetail", new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                    if (baseEntity.isSuccess()) {
                        // The detail object replaces ore. Count, distance and coordinates from the
                        // list entry are copied onto it so these list values survive. The marker's
                        // own object is left unchanged.
                        OreListInfo.DataBean oldOre = ore;//onSuccess info.data 会替换ore对象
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
                    dismissProgressDialog();
                }
            });
        }

        public void hide() {
            container.setVisibility(View.GONE);
            if (marker != null) {
                OreListInfo.DataBean ore = (OreListInfo.DataBean) marker.getObject();
                int count = 0;
                try {
                    count = Integer.parseInt(ore.count);
                } catch (Exception ex) {
                }
                // The highlighted marker returns to the numbered icon; other markers get an ore
                // icon by the count rule.
                if (selectedMarkerId == marker.getId()) {
                    marker.setIcon(numberIcon);
                } else if (count > 0) {
                    marker.setIcon(oreIcon);
                } else {
                    marker.setIcon(emptyOreIcon);
                }
            }
        }

        public void resetText() {
            // Hides the detail link and shows only the labels, so the previous ore's data is not
            // visible while loading.
            tvToDetail.setVisibility(View.GONE);
            tvMineralsNumber.setText(getString(R.string.minerals_number_));
            tvMineralsAddress.setText("");
            tvMiner.setText(getString(R.string.miner_));
            String restText = getString(R.string.minerals_rest_);
            tvTimes.setText(restText);
        }

        public void fillText() {
            tvToDetail.setVisibility(View.VISIBLE);
            tvMineralsNumber.setText(getString(R.string.minerals_number_) + ore.id);
            tvMineralsAddress.setText(ore.oreAddress);
            tvMiner.setText(getString(R.string.miner_) + ore.userName);
            String restText = getString(R.string.minerals_rest_);
            // Spaces around the amount keep it apart from the label and the unit. For a fellAmount
            // of 5, the label is followed by " 5 CF", and the label, amount and unit are each
            // coloured separately at size 14.
            String cfText = " " + ore.fellAmount + " ";
            SpannableString spannableString = new SpannableString(restText + cfText + "CF");
            CommonUtils.highlightText(spannableString, restText, R.color.text_black_1a, 14);
            CommonUtils.highlightText(spannableString, cfText, R.color.tv_grey_999, 14);
            CommonUtils.highlightText(spannableString, "CF", R.color.text_green_2c, 14);
            tvTimes.setText(spannableString);
        }
    }

    @OnClick(R.id.btnBack)
    public void onBackClick(View view) {
        try {
            // Drops the pending ore list request before leaving, so its callback does not run
            // against a finished activity.
            OkGo.getInstance().cancelTag(this);
        } catch (Exception ex) {
        }
        finish();
    }

    @OnClick(R.id.btnMenu)
    public void onMenu(View v) {
        // The list screen needs both the point and its address, so it waits for a fix that carried
        // an address.
        if (locationHelper.location == null || locationHelper.address == null) {
            ToastUtils.showToast(R.string.wait_location);
            return;
        }
        startActivity(new Intent(this, ExploreByListActivity.class).putExtra("latLng", locationHelper.location).putExtra("address", locationHelper.address));
    }

    @OnClick({R.id.btnSearch, R.id.search_edit})
    public void search(View v) {
        Object oObject = searchEdit.getTag();
        // Searches by address unless the last result was an ore. The tag is unset until
        // onActivityResult or cancelEdit sets it.
        boolean isAddressSearch = (oObject == null || RESULT_ORE_SELECTED != (int) oObject);
        // Set before leaving so onResume on return skips the location reload.
        searching = true;
        dialogHolder.hide();
        Intent intent = new Intent(ExploreByMapActivity.this, SearchAddressNoActivity.class);
        // Only the edit field passes its text and mode; the search button opens an empty search.
        if (v.getId() == R.id.search_edit) {
            intent.putExtra("content", searchEdit.getText().toString());
            intent.putExtra("isAddressSearch", isAddressSearch);
        }
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    @OnClick(R.id.btnCancel)
    public void cancelEdit() {
        searching = false;
        titleBarLayout.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput((View) searchEdit);
        searchEdit.setText("");
        // Drops the highlight match so no marker keeps the numbered icon through later taps or
        // refreshes.
        selectedMarkerId = "clear";
        if (selectedOreMarker != null) {
            OreListInfo.DataBean ore = (OreListInfo.DataBean) selectedOreMarker.getObject();
            int count = 0;
            try {
                count = Integer.parseInt(ore.count);
            } catch (Exception ex) {
            }
            if (count > 0) {
                selectedOreMarker.setIcon(oreIcon);
            } else {
                selectedOreMarker.setIcon(emptyOreIcon);
            }
            selectedOreMarker = null;
        }
        if (oreSearchMarker != null) {
            oreSearchMarker.remove();
            oreSearchMarker = null;
        }
        if (tipMarker != null) {
            tipMarker.remove();
            tipMarker = null;
        }
        // Tag 11 makes the next edit-field search an address search.
        searchEdit.setTag(RESULT_TIP_SELECTED);
        // Reuses the location button's path: it closes the panel, centres on the fix and reloads
        // ores there.
        onClick(btnMiningLocation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a place tip, moves to it and clears every earlier search marker. It then drops an
        // address marker there, swaps the title bar for the search field showing the tip name, and
        // reloads ores around the tip.
        if (resultCode == RESULT_TIP_SELECTED && requestCode == REQUEST_SEARCH) {
            Tip tip = data.getParcelableExtra("tip");
            LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 15));
            aMap.moveCamera(mCameraUpdate);
            if (selectedOreMarker != null) {
                selectedOreMarker.setIcon(emptyOreIcon);
                selectedOreMarker = null;
            }
            if (tipMarker != null) {
                tipMarker.remove();
                tipMarker = null;
            }
            if (oreSearchMarker != null) {
                oreSearchMarker.remove();
                oreSearchMarker = null;
            }
            tipMarker = MapHelper.addMarker(aMap, latLng, -1, addressIcon);
            searchEdit.setTag(RESULT_TIP_SELECTED);
            searchEdit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            titleBarLayout.setVisibility(View.INVISIBLE);
            searchEdit.setText(tip.getName());
            // The reload's refresh re-adds tipMarker at the same point after clearing the map.
            requestOreList(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), tip.getAddress(), true);
        } else if (resultCode == RESULT_ORE_SELECTED && requestCode == REQUEST_SEARCH) {
            OreListInfo.DataBean ore = (OreListInfo.DataBean) data.getSerializableExtra(OreListInfo.DataBean.class.getName());
            LatLng latLng = new LatLng(Double.parseDouble(ore.latitude), Double.parseDouble(ore.longitude));
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 15));
            aMap.moveCamera(mCameraUpdate);
            if (selectedOreMarker != null) {
                selectedOreMarker.setIcon(emptyOreIcon);
                selectedOreMarker = null;
            }
            if (tipMarker != null) {
                tipMarker.remove();
                tipMarker = null;
            }
            if (oreSearchMarker != null) {
                oreSearchMarker.remove();
                oreSearchMarker = null;
            }
            // Looked up in the id map filled by the last refresh.
            selectedOreMarker = markersById.get(ore.id);
            if (selectedOreMarker != null) {
                selectedOreMarker.setIcon(numberIcon);
                selectedMarkerId = selectedOreMarker.getId();
            } else {
                oreSearchMarker = MapHelper.addMarker(aMap, latLng, -1, numberIcon);
                oreSearchMarker.setObject(ore);
                selectedMarkerId = oreSearchMarker.getId();
            }
            searchEdit.setTag(RESULT_ORE_SELECTED);
            searchEdit.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            titleBarLayout.setVisibility(View.INVISIBLE);
            // The field shows the ore id, and tag 12 makes the next edit-field search an ore
            // search.
            searchEdit.setText(ore.id);
        }
    }
}
