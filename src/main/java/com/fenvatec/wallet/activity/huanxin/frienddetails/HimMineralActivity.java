/*
 * Lists another user's ore entries as a paged list. The user's name comes from the intent extra
 * intent_id. BaseRecyclerActivity calls onRefreshData for the first page and onLoadMoreData for
 * later pages. Both end in loadMinerals, which requests pages of 20 entries and passes each reply
 * to update or updateFail. createAdapter renders each entry's address, creation date and remaining
 * power.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.HimMineral;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import okhttp3.Response;

/**
 * 他人的矿藏界面
 */

public class HimMineralActivity extends BaseRecyclerActivity<HimMineral.ItemBean> {
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * The tag is built from HimSpiritActivity, not this class; it is passed to getOtherUserOreList as
     * the request id.
     */
    private static final String TAG = HimSpiritActivity.class.getName();
    /**
     * Number of entries requested per page, the same for a refresh and for loading more.
     */
    private static final int PAGE_SIZE = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.him_mineral));
        titleBar.setOnTitleBarClickListener(this);
        // The dialog shown here is dismissed in loadMinerals whether the first request succeeds or
        // fails.
        showProgressDialog();
        onRefreshData();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onRefreshData() {
        // A refresh always restarts at page 1.
        loadMinerals(1, TAG);
    }

    @Override
    public void onLoadMoreData(int pageNumber) {
        loadMinerals(pageNumber, TAG);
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
    protected BaseQuickAdapter<HimMineral.ItemBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<HimMineral.ItemBean, BaseViewHolder>(R.layout.item_him_mineral) {
            @Override
            protected void convert(BaseViewHolder helper, HimMineral.ItemBean item) {
                helper.setText(R.id.tv_address, item.oreAddress);
                helper.setText(R.id.tv_date ,getString(R.string.him_mineral_time)+ CommonUtils.formatTimestamp(item.createTime, "yyyy-MM-dd"));
                // The amount is built as HTML: the label, then the surplus power value, then the
                // CF unit inside a font tag coloured with tv_blue. fromHtmlCompat turns this into
                // styled text.
                helper.setText(R.id.tv_amount, CommonUtils.fromHtmlCompat(getString(R.string.him_mineral_surplus) + item.surplusPower + "<font color=\"" + CommonUtils.getColorCompat(R.color.tv_blue) + "\"> CF </font>"));
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void loadMinerals(final int pageNumber, String id) {
        // The target user is read from the intent again for each page, so every page asks for the
        // same name that the launching screen passed in.
        String han_id = getIntent().getStringExtra("intent_id");
        WalletApiRequests.getOtherUserOreList(pageNumber, PAGE_SIZE, han_id, id, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                if (entity.isSuccess()) {
                    HimMineral himMineral = (HimMineral) entity;
                    // The second argument is true only for pages after the first. For example,
                    // page 1 gives false and page 3 gives true, which lets update tell a refresh
                    // apart from loading more.
                    update(himMineral.data, pageNumber > 1);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                    updateFail();
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                dismissProgressDialog();
                updateFail();
            }
        });
    }
}
