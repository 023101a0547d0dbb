/*
 * Lists another user's spirits page by page in the pull-to-refresh list that BaseRecyclerActivity
 * manages. onCreate binds the title bar, shows a progress dialog and requests page 1. Refresh and
 * load-more both go through loadSpirits, which asks WalletApiRequests for that page and hands the
 * result to update or updateFail. The user is taken from the "intent_id" extra, and TAG goes with
 * each request as its tag.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.adapter.MySpiritAdapter;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.HimSpirit;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import okhttp3.Response;

/**
 * 他人的精灵界面
 */

public class HimSpiritActivity extends BaseRecyclerActivity<SpiritInfo> {
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    private static final String TAG = HimSpiritActivity.class.getName();
    /**
     * Number of items asked for per page; every request uses this size.
     */
    private static final int PAGE_SIZE = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.him_spirit));
        titleBar.setOnTitleBarClickListener(this);
        showProgressDialog();
        // The first page is requested here directly rather than waiting for the user to pull.
        onRefreshData();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onRefreshData() {
        // A refresh always restarts at page 1.
        loadSpirits(1, TAG);
    }

    @Override
    public void onLoadMoreData(int pageNumber) {
        // pageNumber comes from the base class's load-more handling and is passed through
        // unchanged.
        loadSpirits(pageNumber, TAG);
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
    protected BaseQuickAdapter<SpiritInfo, BaseViewHolder> createAdapter() {
        return new MySpiritAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void loadSpirits(final int pageNumber, String id) {
        // The user whose spirits are listed comes from the "intent_id" extra.
        String userName = getIntent().getStringExtra("intent_id");
        WalletApiRequests.getOtherUserWizardList(pageNumber, PAGE_SIZE, userName, id, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                // Dismissed on success and on error alike, since the first load opened the dialog.
                dismissProgressDialog();
                if (entity.isSuccess()) {
                    // pageNumber > 1 tells update whether this reply is a later page or the first
                    // one.
                    update(((HimSpirit) entity).data, pageNumber > 1);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                    // A reply flagged as failed shows the server's message and then ends like a
                    // network error.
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
