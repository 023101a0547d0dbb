/*
 * Shows a paged list of OreListInfo entries requested around a location, with pull to refresh,
 * load more and a button that switches to the map screen. onCreate reads the location and address
 * from the intent. setupViews then builds the adapter and, after it, the PageLoader that needs it,
 * and loadFirstPage starts loading. The PageLoader subclass requests each page around location and
 * hands results back through setPageData. It also keeps the first page as JSON in private
 * preferences for loadCache. finishLoading and cancelRefresh close the refresh layout's indicators
 * after a response or a cancel.
 */
package com.fenvatec.wallet.activity.explore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.minerals.details.MineralsDetailActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.OreListInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.List;

import okhttp3.Response;

/**
 * 采矿 - 列表模式
 * 采矿地图(附近矿山list)
 */

public class ExploreByListActivity extends BaseActivity {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.trt)
    TwinklingRefreshLayout trt;
    @Bind(R.id.rcv)
    RecyclerView rcv;
    /**
     * Start point for every request and for each screen opened from here; set from the "latLng"
     * extra in onCreate.
     */
    LatLng location;
    String address;
    ExploreAdapter adapter;
    PageLoader<OreListInfo.DataBean> pageLoader;
    /**
     * Short class name. It is the key for the cached first page and the tag that cancelRefresh
     * cancels.
     */
    String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_by_list);
        ButterKnife.bind(this);
        location = getIntent().getParcelableExtra("latLng");
        address = getIntent().getStringExtra("address");
        // Must run before loadFirstPage because setupLoader, called inside it, creates pageLoader.
        setupViews();
        pageLoader.loadFirstPage();
    }

    private void setupViews() {
        titleBar.setOnTitleBarClickListener(this);

        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // Created before setupLoader, which takes the adapter and its data list.
        adapter = new ExploreAdapter();
        rcv.setAdapter(adapter);
        setupItemClick();

        setupLoader();
        // Pull and load-more gestures drive pageLoader. Cancelling either gesture closes both
        // indicators and cancels the requests tagged with the class name.
        trt.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageLoader.refresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageLoader.loadMore();
            }

            @Override
            public void onRefreshCanceled() {
                cancelRefresh();
            }

            @Override
            public void onLoadmoreCanceled() {
                cancelRefresh();
            }
        });
    }

    @OnClick(R.id.btn_new_minerals)
    public void onClick() {
        // 跳转到采矿地图页面
        startActivity(new Intent(this, ExploreMinerlasActivity.class).putExtra("startLatLng", new NaviLatLng(location.latitude, location.longitude)).putExtra("address", address));
        // This list screen closes after opening the map screen, which gets the same start point
        // and address.
        finish();
    }

    private void setupItemClick() {
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Reads the row from this activity's adapter field rather than from the
                    // listener's adapter argument. The row is sent as Serializable together with
                    // the start point.
                    LogUtils.logDebug("fitDistance===" + ((OreListInfo.DataBean) ExploreByListActivity.this.adapter.getData().get(position)).fitDistance);
                    startActivity(new Intent(mContext, MineralsDetailActivity.class)
                            .putExtra("startLatLng", new NaviLatLng(location.latitude, location.longitude))
                            .putExtra("OreListInfo.DataBean", ((Serializable) ExploreByListActivity.this.adapter.getData().get(position))));
                } catch (Exception e) {
                }
            }
        });
    }

    private void setupLoader() {
        // Given the adapter and its live data list, so pages set through setPageData land in the
        // list the adapter draws.
        pageLoader = new PageLoader<OreListInfo.DataBean>(adapter, adapter.getData(), false) {

            @Override
            public void requestPage(int pageIndex, int pageSize, final int mode) {
                // Each page is requested around location, with the coordinates sent as strings and
                // an empty third text argument. The loader itself is the request tag.
                WalletApiRequests.getOreList(pageIndex, pageSize, "", location.latitude + "", location.longitude + "", this, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                        LogUtils.debug("列表模式探索矿山列表", callback.responseBody + "");
                        OreListInfo bean = (OreListInfo) entity;
                        if (bean.isSuccess()) {
                            // Passes back the mode this request was called with.
                            pageLoader.setPageData(bean.data, mode);
                            finishLoading();
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                            // Both branches finish loading, so the dialog and indicators are
                            // closed after any response.
                            finishLoading();
                        }
                    }

                    @Override
                    public void onError(Exception error, Response response, Object tag, JsonCallback callback) {
                        finishLoading();
                        ToastUtils.showToast(R.string.request_server_failed);
                    }
                });
            }

            @Override
            public void showLoading() {
                ExploreByListActivity.this.showProgressDialog();
            }

            @Override
            public void hideLoading() {
                ExploreByListActivity.this.dismissProgressDialog();
            }

            @Override
            public void saveCache(List<OreListInfo.DataBean> cache) {
                // Only the first page is cached, stored as Gson JSON under the class short name.
                if (currentPage == 1) {
                    SpHelper.putPrivateString(ExploreByListActivity.this.tag, new Gson().toJson(cache));
                }
            }

            @Override
            public List<OreListInfo.DataBean> loadCache() {
                String json = SpHelper.getPrivateString(ExploreByListActivity.this.tag);
                // Empty or missing text returns null, meaning there is no cache. Otherwise the
                // JSON is read back with a TypeToken, so Gson builds a list of DataBean rather
                // than of untyped maps.
                if (!TextUtils.isEmpty(json)) {
                    return new Gson().fromJson(json, new TypeToken<List<OreListInfo.DataBean>>() {
                    }.getType());
                }
                return null;
            }
        };
    }

    private void cancelRefresh() {
        // Each finish call has its own try, so a failure closing one indicator still lets the
        // other close.
        try {
            trt.finishRefreshing();
        } catch (Exception e) {
        }
        try {
            trt.finishLoadmore();
        } catch (Exception e) {
        }
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * Unlike cancelRefresh, this also dismisses the progress dialog and cancels no requests.
     */
    private void finishLoading() {
        dismissProgressDialog();
        try {
            trt.finishRefreshing();
        } catch (Exception e) {
        }
        try {
            trt.finishLoadmore();
        } catch (Exception e) {
        }
    }

    private class ExploreAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<OreListInfo.DataBean, BaseViewHolder> {

        public ExploreAdapter() {
            super(R.layout.item_explore);
        }

        @Override
        protected void convert(BaseViewHolder helper, OreListInfo.DataBean item) {
            helper.setText(R.id.tv_number, getString(R.string.minerals_num_desc_) + item.id);
            helper.setText(R.id.tv_miner, getString(R.string.miner_) + item.userName);

            String distance = item.distance;
            // A distance of more than three characters gets a point three places from the end plus
            // "km": "12345" becomes "12.345km" and "1000" becomes "1.000km". Three or fewer
            // characters keep the value and get "m", so "850" becomes "850m".
            if (!TextUtils.isEmpty(distance) && distance.length() > 3) {
                distance = distance.substring(0, distance.length() - 3) + "." + distance.substring(distance.length() - 3);
                distance += "km";
            } else {
                distance += "m";
            }
            // The distance goes on a new line in the text_green_2c colour and is rendered together
            // with the your_distance string as HTML.
            String distanceHtml = "<br/><font color=\"" + CommonUtils.getColorCompat(R.color.text_green_2c) + "\">" + distance + " </font>";
            //附近那些你可以挖到的矿山的距离
            helper.setText(R.id.tv_distance, CommonUtils.fromHtmlCompat(getString(R.string.your_distance) + distanceHtml));
        }
    }
}
