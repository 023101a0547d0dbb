/*
 * Lists the per-spirit income entries of one order, whose number arrives as the "orderNo" extra.
 * Pull-to-refresh and load-more both go through loadPage, which requests that order's entries 20
 * at a time. A successful page goes to the base class through update, and a failure is reported
 * through updateFail. The adapter turns each entry into a row with the spirit's head image, sex
 * icon, name and a green "+amount CF" income.
 */
package com.fenvatec.wallet.activity.bill.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.BillMineralDetail;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import okhttp3.Response;

/**
 * 矿金账单精灵详情
 */
public class BillMineralDetailSpiritActivity extends BaseRecyclerActivity<BillMineralDetail.ItemBean> {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Read once in onCreate and sent with every page request; it is null when the extra is absent.
     */
    private String     orderNo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);

        titleBar.setOnTitleBarClickListener(this);
        titleBar.setTitleText(getString(R.string.detail_));

        orderNo = getIntent().getStringExtra("orderNo");

        // Loads the first page right away, after orderNo is set, because the requests depend on
        // it.
        onRefreshData();
    }

    @Override
    protected void initView() {
    }


    @Override
    protected BaseQuickAdapter<BillMineralDetail.ItemBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<BillMineralDetail.ItemBean, BaseViewHolder>(R.layout.item_bill_detail_spirit) {
            @Override
            protected void convert(BaseViewHolder helper, BillMineralDetail.ItemBean item) {
                //头像
                helper.b(R.id.iv_head, SpriteResUtils.getSpriteHead(item.wizardType, item.wizardSex));
                SpriteResUtils.setSexIcon((ImageView) helper.getView(R.id.iv_sex), item.wizardType, item.wizardSex);
                helper.setText(R.id.name, item.wizardName);
                // The amount string carries HTML color markup, so it is converted before being set
                // as text.
                helper.setText(R.id.tv_amount, CommonUtils.fromHtmlCompat(formatIncome(item.incomeAmount)));
            }
        };
    }

    /**
     * For "3.5" this builds "+3.5" followed by " CF" wrapped in the green color, ready for HTML
     * conversion.
     */
    private String formatIncome(String s){
        return "+" + s + CommonUtils.wrapWithColor(BillMineralDetailSpiritActivity.this
            , R.color.text_green_2c, " CF");
    }


    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getRecyclerViewResId() {
        return R.id.recyclerView;
    }

    @Override
    protected int getRefreshLayoutResId() {
        return R.id.refreshLayout;
    }


    @Override
    public void onRefreshData() {
        // A refresh always restarts from page 1.
        loadPage(1);
    }

    @Override
    public void onLoadMoreData(int page) {
        loadPage(page);
    }

    private void loadPage(final int page) {

        // Page size is fixed at 20, and page is captured so the callback knows which page
        // answered.
        WalletApiRequests.getOreIncomeByOrder(page,20,orderNo, this, new ResultCallback() {
            @Override public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                // The progress dialog is dismissed on every outcome: success, server error or
                // network error.
                BillMineralDetailSpiritActivity.this.dismissProgressDialog();
                if (entity.isSuccess()){
                    BillMineralDetail detail = (BillMineralDetail) entity;
                    // The second argument is true only for pages after the first, so update can
                    // tell a refresh answer from a load-more answer.
                    update(detail.data, page > 1);
                }else{
                    ToastUtils.showToast(entity.getMsg());
                    updateFail();
                }

            }

            @Override public void onError(Exception ex, Response response, Object tag, JsonCallback callback) {
                BillMineralDetailSpiritActivity.this.dismissProgressDialog();
                updateFail();
            }
        });
    }

}
