/*
 * Shows a paged list of yesterday's mineral earnings under a header that carries yesterday's date.
 * onCreate binds the views, then initViews builds the adapter and pull listeners, then initPager
 * wraps that adapter in a PageLoader and loads the first page. The loader asks WalletApiRequests
 * for each page, and the callback either hands the data back with the page type or shows the
 * server message. Every outcome closes the progress dialog and both pull indicators. The first
 * page is also stored as JSON in private preferences under the class name, and loadCache reads it
 * back from there.
 */
package com.fenvatec.wallet.activity.minerals.earnings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.adapter.MineralEarningAdapter;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.YesterdayMineralEarningInfo;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

/**
 * 昨日矿产收益
 */
public class YesterdayMineralEarningActivity extends BaseActivity {

    /**
     * These three fields are filled by the matching ViewBinder from ids title, rvList and trl, and
     * its unbind sets them back to null.
     */
    @Bind(R.id.title)
    TitleBar titleBar;
    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.trl)
    TwinklingRefreshLayout trl;
    /**
     * Created in initViews, and initPager reads it, so it must be set before initPager runs.
     */
    MineralEarningAdapter adapter;
    /**
     * Backing list handed to the adapter; the loader receives adapter.getData() rather than this
     * field.
     */
    private ArrayList<YesterdayMineralEarningInfo.DataBean> dataList;
    PageLoader<YesterdayMineralEarningInfo.DataBean> pageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        // Binding must come before initViews, which uses titleBar, rvList and trl straight away.
        ButterKnife.bind(this);

        initViews();
        // initPager must follow initViews because it passes adapter, which stays null until
        // initViews has run.
        initPager();
    }

    private void initPager() {
        pageLoader = new PageLoader<YesterdayMineralEarningInfo.DataBean>(adapter, adapter.getData(), true) {
            @Override
            public void requestPage(int page, int rows, final int type) {
                // The third argument is the loader instance, not the activity.
                WalletApiRequests.getYesterdayMineralEarnings(page, rows, this, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                        LogUtils.error("\u6628\u65e5\u77ff\u4ea7\u6536\u76ca\u5217\u8868\uff1a" + callback.responseBody);
                        // The cast assumes the request yields a YesterdayMineralEarningInfo, and
                        // it runs before isSuccess is checked.
                        YesterdayMineralEarningInfo info = (YesterdayMineralEarningInfo) entity;
                        if (info.isSuccess()) {
                            // The type value passed to requestPage goes back unchanged so the loader
                            // can tell a refresh from a load-more.
                            YesterdayMineralEarningActivity.this.pageLoader.setPageData(info.data, type);
                            YesterdayMineralEarningActivity.this.stopRefreshing();
                        } else {
                            // On an unsuccessful result setPageData is not called, so the list
                            // keeps what it had. Only the dialog and indicators are cleared before
                            // the server message is shown.
                            YesterdayMineralEarningActivity.this.stopRefreshing();
                            ToastUtils.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                        // Failures reported through onError take the same cleanup path, then show
                        // a fixed message from resources instead of a server one.
                        YesterdayMineralEarningActivity.this.stopRefreshing();
                        ToastUtils.showToast(R.string.request_server_failed);
                    }
                });
            }

            @Override
            public void showLoading() {
                // The loader decides when the dialog appears and goes away; these two overrides
                // only route its calls to the activity's progress dialog.
                YesterdayMineralEarningActivity.this.showProgressDialog();
            }

            @Override
            public void hideLoading() {
                YesterdayMineralEarningActivity.this.dismissProgressDialog();
            }

            @Override
            public void saveCache(List<YesterdayMineralEarningInfo.DataBean> listData) {
                // only the first page is cached
                if (currentPage == 1) {
                    // The key is this class's name, so this screen's cache slot is separate from
                    // any other screen that keys by its own class name.
                    SpHelper.putPrivateString(YesterdayMineralEarningActivity.class.getName(), new Gson().toJson(listData));
                }
            }

            @Override
            public List<YesterdayMineralEarningInfo.DataBean> loadCache() {
                String data = SpHelper.getPrivateString(YesterdayMineralEarningActivity.class.getName());
                // A missing or empty stored string gives null. The TypeToken keeps the element
                // type, so Gson builds DataBean objects rather than generic maps.
                return !TextUtils.isEmpty(data) ? new Gson().fromJson(data, new TypeToken<List<YesterdayMineralEarningInfo.DataBean>>() {
                }.getType()) : null;
            }
        };
        // Runs after the loader is assigned, since the response callback reaches it through the
        // pageLoader field.
        pageLoader.loadFirstPage();
    }

    private void initViews() {
        titleBar.setTitleText(getStringResources(R.string.minerals_gains_yesterday));
        titleBar.setOnTitleBarClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));

        dataList = new ArrayList<>();
        adapter = new MineralEarningAdapter(R.layout.item_yesterday_mineral_earning, dataList);
        // The adapter shows this view while the list has no items; it is inflated without a parent
        // so the adapter can attach it.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null));
        rvList.setAdapter(adapter);

        View headView = getLayoutInflater().inflate(R.layout.head_earning, null);
        // The header text is set once here, so its date stays fixed for as long as the screen is
        // open.
        adapter.addHeaderView(headView);
        TextView tvTimes = (TextView) headView.findViewById(R.id.tv_times);
        tvTimes.setText(getYesterdayDate() + " " + getString(R.string.minerals_income));

        // Pulling down restarts from the first page, and pulling up asks for the next page. Either
        // cancel ends both indicators and cancels requests tagged with the activity.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshView) {
                pageLoader.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshView) {
                pageLoader.refresh();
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

    private String getYesterdayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Subtracts 1000*60*60*24 = 86,400,000 ms, which fits in an int, from the current time.
        // The result is formatted in the default time zone as a four-digit year, month and day
        // joined by dots.
        return dateFormat.format(new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24));
    }

    private void cancelRefresh() {
        // Each stop call has its own try so that an exception from finishRefreshing() does not
        // skip finishLoadmore().
        try {
            trl.finishRefreshing();
        } catch (Exception e) {

        }
        try {
            trl.finishLoadmore();
        } catch (Exception e) {

        }
        // The tag here is the activity, and the progress dialog is not dismissed on this path.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Runs after every response. Unlike cancelRefresh, it closes the progress dialog and leaves
     * pending requests alone.
     */
    private void stopRefreshing() {
        dismissProgressDialog();
        try {
            trl.finishRefreshing();
        } catch (Exception e) {

        }
        try {
            trl.finishLoadmore();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with the activity once the base teardown has run.
        OkGo.getInstance().cancelTag(this);
    }
}
