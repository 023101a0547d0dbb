/*
 * Lists notices page by page in a refreshable recycler view managed by the BaseRecyclerActivity
 * base class, showing each notice's title and formatted date. A refresh or the first creation
 * loads page 1, while load-more asks for the page number the base class passes in. Each response
 * is handed back through update or updateFail. Tapping a row opens NoticeDetailActivity with that
 * notice's id under intent_id.
 */
package com.fenvatec.wallet.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.NoticeInfo;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;

import okhttp3.Response;

public class NoticeListActivity extends BaseRecyclerActivity<NoticeInfo.DataBean> {

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Used as the request tag for every list request from this screen.
     */
    private final String TAG = getClass().getName();

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);
        titleBar.setTitleText(getStringResources(R.string.notice_title));
        titleBar.setOnTitleBarClickListener(this);
        showProgressDialog();
        // The first load runs through the same path as a pull-to-refresh, so it always starts from
        // page 1.
        onRefreshData();
    }

    @Override
    protected void initView() {
        getRecyclerView().addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item点击
                NoticeInfo.DataBean data = (NoticeInfo.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                intent.putExtra("intent_id", data.id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefreshData() {
        loadNotices(FIRST_PAGE, TAG);
    }

    @Override
    public void onLoadMoreData(int currentPage) {
        loadNotices(currentPage, TAG);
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
    protected BaseQuickAdapter<NoticeInfo.DataBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<NoticeInfo.DataBean, BaseViewHolder>(R.layout.item_notice) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeInfo.DataBean item) {
                helper.setText(R.id.title, item.title);
                helper.setText(R.id.date, CommonUtils.formatTimestamp(item.createTime, null));
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    //加载公告列表
    private void loadNotices(final int page, String requestTag) {
        // Asks for PAGE_SIZE, that is 10, notices from the given page.
        WalletApiRequests.getNoticeList(page, PAGE_SIZE, 1, requestTag, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity rsp, Object requestTag, JsonCallback callback) {
                dismissProgressDialog();
                if (rsp.isSuccess()) {
                    NoticeInfo noticeInfo = (NoticeInfo) rsp;
                    // The second argument is true only for pages after the first: a refresh of
                    // page 1 passes false, while a load-more of page 3 passes true.
                    update(noticeInfo.data, page > FIRST_PAGE);
                } else {
                    ToastUtils.showToast(rsp.getMsg());
                    // Failure is reported to the base class both here, on a rejected response, and
                    // in onError, on a request error.
                    updateFail();
                }
            }

            @Override
            public void onError(Exception e, Response response, Object requestTag, JsonCallback callback) {
                dismissProgressDialog();
                updateFail();
            }
        });
    }
}
