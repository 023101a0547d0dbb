/*
 * Shows a paged list of yesterday's spirit earnings, headed by yesterday's date and a label.
 * onCreate binds views, builds the adapter and pull listeners in initViews, then creates a
 * PageLoader over that adapter in initPager and loads the first page. Each page request goes to
 * WalletApiRequests, and its callback passes the data and page type back to the loader or shows
 * the server message. Every outcome clears the dialog and pull indicators. The first page is saved
 * as JSON in private preferences keyed by the class name and read back by loadCache.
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
import com.fenvatec.wallet.adapter.SpiritEarningAdapter;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.YesterdaySpiritEarningInfo;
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
 * 昨日精灵收益
 */
public class YesterdaySpiritEarningActivity extends BaseActivity {

    /**
     * Filled by the matching ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.title)
    TitleBar titleBar;
    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.trl)
    TwinklingRefreshLayout trl;
    /**
     * Assigned in initViews and read by initPager, so initViews must run first.
     */
    SpiritEarningAdapter adapter;
    private ArrayList<YesterdaySpiritEarningInfo.DataBean> dataList;

    /**
     * Built in initPager and driven by the pull listeners registered in initViews.
     */
    PageLoader<YesterdaySpiritEarningInfo.DataBean> pageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        ButterKnife.bind(this);

        initViews();
        // The loader constructor reads adapter, which only exists after initViews.
        initPager();
    }

    private void initPager() {
        pageLoader = new PageLoader<YesterdaySpiritEarningInfo.DataBean>(adapter, adapter.getData(), true) {
            @Override
            public void requestPage(int page, int rows, final int type) {
                // The tag argument is the loader instance, which is why onDestroy also cancels by
                // pageLoader.
                WalletApiRequests.getYesterdaySpiritEarnings(page, rows, this, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                        LogUtils.error("\u6628\u65e5\u7cbe\u7075\u6536\u76ca\u5217\u8868\uff1a" + callback.responseBody);
                        // isSuccess is checked on the base entity, so the cast below only runs for
                        // successful results.
                        if (entity.isSuccess()) {
                            YesterdaySpiritEarningInfo info = (YesterdaySpiritEarningInfo) entity;
                            YesterdaySpiritEarningActivity.this.pageLoader.setPageData(info.data, type);
                            YesterdaySpiritEarningActivity.this.stopRefreshing();
                        } else {
                            // A failed result leaves the list unchanged; the indicators and dialog
                            // are cleared, then the server message is shown.
                            YesterdaySpiritEarningActivity.this.stopRefreshing();
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                        // Errors end the same way as a failed result but show a fixed message from
                        // resources.
                        YesterdaySpiritEarningActivity.this.stopRefreshing();
                        ToastUtils.showToast(R.string.request_server_failed);
                    }
                });
            }

            @Override
            public void showLoading() {
                YesterdaySpiritEarningActivity.this.showProgressDialog();
            }

            @Override
            public void hideLoading() {
                YesterdaySpiritEarningActivity.this.dismissProgressDialog();
            }

            @Override
            public void saveCache(List<YesterdaySpiritEarningInfo.DataBean> listData) {
                // only the first page is cached
                if (currentPage == 1) {
                    // Keyed by this class's name, so the stored page stays separate from slots
                    // keyed by other class names.
                    SpHelper.putPrivateString(YesterdaySpiritEarningActivity.class.getName(), new Gson().toJson(listData));
                }
            }

            @Override
            public List<YesterdaySpiritEarningInfo.DataBean> loadCache() {
                String data = SpHelper.getPrivateString(YesterdaySpiritEarningActivity.class.getName());
                // Returns null when nothing is stored. The TypeToken gives Gson the list element
                // type so it can build DataBean objects.
                return !TextUtils.isEmpty(data) ? new Gson().fromJson(data, new TypeToken<List<YesterdaySpiritEarningInfo.DataBean>>() {
                }.getType()) : null;
            }
        };
        // First request starts only after pageLoader is assigned, because the callback goes
        // through that field.
        pageLoader.loadFirstPage();
    }

    private void initViews() {
        titleBar.setTitleText(getStringResources(R.string.spirit_gains_yesterday));
        titleBar.setOnTitleBarClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));

        dataList = new ArrayList<>();
        adapter = new SpiritEarningAdapter(R.layout.item_yesterday_spirit_earning, dataList);
        // Inflated without a parent so the adapter can attach it; it is shown while the list is
        // empty.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, null));
        rvList.setAdapter(adapter);

        View headView = getLayoutInflater().inflate(R.layout.head_earning, null);
        adapter.addHeaderView(headView);
        TextView tvTimes = (TextView) headView.findViewById(R.id.tv_times);
        // Set once at creation, so the shown date does not move while the screen stays open.
        tvTimes.setText(getYesterdayDate() + " " + getString(R.string.spirit_income));

        // Pulling down refreshes from page one and pulling up loads the next page. Both cancel
        // events route to cancelRefresh.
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
        // 1000*60*60*24 is 86,400,000 ms, well inside int range. The shifted time is printed in
        // the default time zone as year.month.day with a four-digit year.
        return dateFormat.format(new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24));
    }

    /**
     * Each indicator call sits in its own try so a throw from one cannot skip the other. It then
     * cancels requests tagged with the activity but leaves the progress dialog alone.
     */
    private void cancelRefresh() {
        try {
            trl.finishRefreshing();
        } catch (Exception e) {

        }
        try {
            trl.finishLoadmore();
        } catch (Exception e) {

        }
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Called after every response. It also dismisses the progress dialog but does not cancel any
     * request.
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
        // This drops Activity-tagged and loader-tagged requests so no callback runs against
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(pageLoader);
    }

}
