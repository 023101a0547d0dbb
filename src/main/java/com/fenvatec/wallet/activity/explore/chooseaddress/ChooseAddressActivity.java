/*
 * Lets the user pick a place near their position or a tapped map point and returns it to the
 * caller. The first successful location fix, or any map tap, sets centerLatLng. moveToCenter then
 * redraws the map around that point and starts a nearby POI search whose results fill the list.
 * Tapping a row makes it selectedPoi, and confirm returns it under choosedPoi. The title bar's
 * right button opens a search screen whose OK result is passed straight back. The MapView is
 * forwarded onCreate, onResume, onPause, onSaveInstanceState and onDestroy.
 */
package com.fenvatec.wallet.activity.explore.chooseaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.utils.map.LocationTracker;
import com.fenvatec.wallet.utils.map.MapHelper;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ChooseAddressActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    private static final int REQUEST_SEARCH_ADDRESS = 1;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.mv)
    MapView mapView;
    @Bind(R.id.rv_address)
    RecyclerView rvAddress;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    private AMap aMap;
    /**
     * Guards onLocationChanged so only the first successful fix recenters the map; later fixes are
     * ignored.
     */
    boolean firstLocation = true;
    LocationTracker locationHelper;
    AddressAdapter adapter;
    /**
     * The row the user tapped. It survives new searches and is marked only where a displayed item
     * equals it.
     */
    PoiItem selectedPoi;
    LatLng centerLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);

        // The MapView gets onCreate before initMap reads its map.
        mapView.onCreate(savedInstanceState);

        initViews();
        initMap();
    }

    private void initViews() {
        titleBar.setOnTitleBarClickListener(this);
        // 设置布局管理器
        rvAddress.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AddressAdapter(R.layout.item_address);
        rvAddress.addItemDecoration(new DividerItemDecoration(mContext,1));
        rvAddress.setAdapter(adapter);
        // A tap stores the tapped item and redraws every row, so convert moves the check mark from
        // the old row to the new one.
        rvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPoi = (PoiItem) adapter.getData().get(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void searchPois() {

        showProgressDialog();
        // An empty keyword, type and city leave the search bounded only by a 1000 m circle around
        // centerLatLng. It asks for page 0 with 10 results per page.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(10);
        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 1000));
        // The search runs asynchronously; the progress dialog shown above is dismissed in
        // onPoiSearched.
        poiSearch.searchPOIAsyn();
    }


    void initMap() {
        aMap = mapView.getMap();
        locationHelper = new LocationTracker(this, aMap);
        MapHelper.setupMap(aMap, false);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap replaces the center. moveToCenter clears the map, so only the marker it
                // adds at that point remains.
                centerLatLng = latLng;
                MapHelper.addNumberMarker(aMap, latLng, 0);
                moveToCenter();
            }
        });
        locationHelper.startLocation();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationHelper.stopLocation();
        mapView.onDestroy();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Without a tapped row the user gets a toast and stays on this screen.
        if (selectedPoi == null) {
            ToastUtils.showToast(R.string.please_choose_address);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("choosedPoi", selectedPoi));
            finish();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (firstLocation) {
                    firstLocation = false;
                    // The center comes from locationHelper.initialLocation, not from the fix
                    // passed in.
                    centerLatLng =locationHelper.initialLocation;
                    moveToCenter();
                }
            } else {
                //记录定位错误，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    void moveToCenter() {
        // Clearing first drops the previous marker. The camera then jumps to the center at zoom 16
        // before the new marker is added and the search starts.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));
        MapHelper.addNumberMarker(aMap, centerLatLng, 0);
        searchPois();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        dismissProgressDialog();
        // Only result code 1000 with a non-null result and query replaces the list; otherwise the
        // old rows stay. The progress dialog is closed either way.
        if (rCode == 1000) {

            if (poiResult != null && poiResult.getQuery() != null) {
                ArrayList<PoiItem> poiItems = poiResult.getPois();
                adapter.getData().clear();
                adapter.b(poiItems);
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRightClick(TitleBar bar) {
        super.onRightClick(bar);
        Intent intent = new Intent(mContext, SearchAddressActivity.class);
        startActivityForResult(intent,REQUEST_SEARCH_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's result intent is forwarded unchanged, so the caller receives
        // whatever extras it holds rather than choosedPoi.
        if (requestCode == REQUEST_SEARCH_ADDRESS  && resultCode == RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        public AddressAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            // Rows are compared with equals, so the check mark follows the selection after each
            // redraw. INVISIBLE keeps the row the same size as when the mark shows.
            if (item.equals(selectedPoi)){
                helper.itemView.findViewById(R.id.iv_checked).setVisibility(View.VISIBLE);
            }else {
                helper.itemView.findViewById(R.id.iv_checked).setVisibility(View.INVISIBLE);
            }
            helper.setText(R.id.tv_title, item.getTitle()+"");
            // The address line joins province, city, ad name, snippet and title with no separator,
            // the same string the caller builds for a POI.
            helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet() + item.getTitle());

        }
    }


}
