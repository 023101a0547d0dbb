/*
 * Shows one spirit's earnings history as a paged list, with the total income in a header above the
 * rows. onCreate reads the SpiritInfo from the intent, builds the adapter and header, connects the
 * pull-to-refresh layout to a PageLoader, and then asks that loader for the first page. The loader
 * calls requestPage, which queries the server by spirit id and passes each returned page back
 * through setPageData. stopLoading and cancelLoading end the refresh and load-more spinners, and
 * cancelLoading also aborts the request tagged with requestTag.
 */
package com.fenvatec.wallet.activity.spirit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.SpiritIncomeDetailsInfo;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

//精灵 收益详情
public class SpiritIncomeDetailsActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.trl)
    TwinklingRefreshLayout trl;

    /**
     * Must be put in the intent under the key "SpiritInfo". Its id selects the records and its
     * sumAmount fills the header.
     */
    private SpiritInfo spiritInfo;//精灵对象

    private IncomeAdapter adapter;

    private TextView tvTotalIncome;


    /**
     * Attached to every page request so that cancelLoading can abort it through OkGo by the same
     * tag.
     */
    private String requestTag = "queryWizardAmountList";

    private PageLoader<SpiritIncomeDetailsInfo.DataBean> pagingHelper;
    private List<SpiritIncomeDetailsInfo.DataBean> incomeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spirit_income_details);
        ButterKnife.bind(this);
        title.setOnTitleBarClickListener(this);

        spiritInfo = (SpiritInfo) getIntent().getSerializableExtra("SpiritInfo");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        //自定义分割样式
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new IncomeAdapter(incomeList);
        rvList.setAdapter(adapter);

        // The header is inflated without a parent and given to the adapter through addHeaderView,
        // so it scrolls as the first item of the list.
        View headView = getLayoutInflater().inflate(R.layout.head_spirit_income_details, null);
        tvTotalIncome = (TextView) headView.findViewById(R.id.tv_total_income);

        tvTotalIncome.setText(" " + NumberUtils.formatDecimal(spiritInfo.sumAmount, 4) + " CF");

        adapter.addHeaderView(headView);

        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // These callbacks reach pagingHelper only when the user pulls, and by then initPaging
        // below has created it.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagingHelper.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagingHelper.refresh();
            }

            // A cancelled gesture stops both spinners and aborts the pending page request by its
            // tag.
            @Override
            public void onRefreshCanceled() {
                cancelLoading();
            }

            @Override
            public void onLoadmoreCanceled() {
                cancelLoading();
            }
        });

        // initPaging has to run before loadFirstPage, because it is what assigns pagingHelper.
        initPaging();

        pagingHelper.loadFirstPage();
    }

    private void initPaging() {
        // Paging is driven by the adapter; loadCache returns null and saveCache does nothing, so
        // every load goes to the server.
        pagingHelper = new PageLoader<SpiritIncomeDetailsInfo.DataBean>(adapter, adapter.getData(), true) {
            @Override
            public void requestPage(final int page, int pageSize, final int mode) {
                // mode is passed back to setPageData so the pager knows whether to replace the
                // list or append to it.
                WalletApiRequests.getWizardIncomeDetails(spiritInfo.id, page, pageSize, requestTag, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback jsonCallback) {
                        LogUtils.logDebug(jsonCallback.responseBody);
                        // On a result that is not successful, setPageData is not called, so the
                        // list keeps its rows and the server's message is shown.
                        if (baseEntity.isSuccess()) {
                            stopLoading();
                            // The request is expected to return a SpiritIncomeDetailsInfo, whose
                            // data list holds this page's rows.
                            SpiritIncomeDetailsInfo incomeDetails = (SpiritIncomeDetailsInfo) baseEntity;
                            pagingHelper.setPageData(incomeDetails.data, mode);
                        } else {
                            stopLoading();
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
                        stopLoading();
                        ToastUtils.showToast(R.string.request_server_failed);
                    }
                });
            }

            @Override
            public List<SpiritIncomeDetailsInfo.DataBean> loadCache() {
                return null;
            }

            @Override
            public void saveCache(List<SpiritIncomeDetailsInfo.DataBean> list) {

            }

            @Override
            public void showLoading() {
                showProgressDialog();
            }

            @Override
            public void hideLoading() {
                dismissProgressDialog();
            }
        };
    }

    /**
     * Each finish call has its own try, so an exception from one does not skip the other call or
     * the tag cancellation.
     */
    private void cancelLoading() {
        try {
            trl.finishRefreshing();
        } catch (Exception e) {

        }
        try {
            trl.finishLoadmore();
        } catch (Exception e) {

        }
        OkGo.getInstance().cancelTag(requestTag);
    }

    /**
     * Shared end step for success, server failure and network error. It dismisses the dialog and
     * ends both the refresh and load-more states, whichever one was active.
     */
    private void stopLoading() {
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


    class IncomeAdapter extends BaseQuickAdapter<SpiritIncomeDetailsInfo.DataBean, BaseViewHolder> {

        public IncomeAdapter(List<SpiritIncomeDetailsInfo.DataBean> data) {
            super(R.layout.item_spirit_income_details, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpiritIncomeDetailsInfo.DataBean item) {
            helper
                    .setText(R.id.tv_money, NumberUtils.formatDecimal(item.incomeAmount, 4) + " " + "CF")
                    .setText(R.id.tv_time, CommonUtils.formatDate(item.createTime, "yyyy.MM.dd"))
            ;
        }
    }
}
