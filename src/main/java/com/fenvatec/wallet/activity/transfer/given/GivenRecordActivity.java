/*
 * Lists the transfers the user has given, one page of 20 records at a time, on the refreshable
 * recycler setup from BaseRecyclerActivity. onCreate binds the title bar, shows a progress dialog
 * and starts the first load. Refresh and load-more both go through loadRecords, whose callback
 * closes the dialog and then either hands the page to update or calls updateFail. createAdapter
 * turns each record into a row with name, date, count and avatar.
 */
package com.fenvatec.wallet.activity.transfer.given;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerActivity;
import com.fenvatec.wallet.entity.GivenRecord;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Response;

public class GivenRecordActivity extends BaseRecyclerActivity<GivenRecord.ItemBean> {

    /**
     * Passed as the request tag, so every request from this screen carries the same tag.
     */
    private static final String TAG = GivenRecordActivity.class.getName();
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);

        titleBar.setOnTitleBarClickListener(this);
        titleBar.setTitleText(getString(R.string.given_record));
        // The dialog is shown before the first load, and both callback branches dismiss it.
        showProgressDialog();
        onRefreshData();
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onRefreshData() {
        // Refresh always reloads from page 1.
        loadRecords(1);
    }

    @Override
    public void onLoadMoreData(int page) {
        loadRecords(page);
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
    protected BaseQuickAdapter<GivenRecord.ItemBean, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<GivenRecord.ItemBean, BaseViewHolder>(R.layout.item_given_record) {
            @Override
            protected void convert(BaseViewHolder helper, GivenRecord.ItemBean item) {
                helper.setText(R.id.name, item.receiveUserName);
                // createTime is shown as year-month-day with no time part.
                helper.setText(R.id.date, CommonUtils.formatTimestamp(item.createTime, "yyyy-MM-dd"));
                // The count is shown as a negative, so debrisCount 5 displays "- 5".
                helper.setText(R.id.count, "- " + item.debrisCount);
                SimpleDraweeView icon = helper.getView(R.id.icon);
                // The avatar is looked up by receiver name, with the application's start time as
                // the extra argument.
                CommonUtils.loadAvatar(icon, item.receiveUserName, MyApplication.getStartTime());
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void loadRecords(final int page) {
        WalletApiRequests.getGivenDebrisRecords(page, PAGE_SIZE, TAG, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity result, Object tag, JsonCallback jsonCallback) {
                dismissProgressDialog();
                if (result.isSuccess()) {
                    GivenRecord record = (GivenRecord) result;
                    // The second argument is false only for page 1: a refresh passes false, and
                    // loading page 3 passes true.
                    update(record.data, page > 1);
                } else {
                    // A failed result shows its message before updateFail, while a transport error
                    // in onError calls updateFail without a toast.
                    ToastUtils.showToast(result.getMsg());
                    updateFail();
                }
            }

            @Override
            public void onError(Exception exception, Response response, Object tag, JsonCallback jsonCallback) {
                dismissProgressDialog();
                updateFail();
            }
        });
    }
}
