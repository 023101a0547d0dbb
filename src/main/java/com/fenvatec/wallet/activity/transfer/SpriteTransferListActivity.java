/*
 * Shows a paged, pull-to-refresh list of sprite items from the wallet API and lets the user mark
 * items one at a time or all at once. The marked names are then sent for transfer. onCreate binds
 * the views, builds the adapter and a PageLoader, and then loads the first page. The PageLoader's
 * requestPage calls getMyElfList and hands the result to setPageData. Selection lives in each
 * item's isSelect flag, which getSelectedNames reads when the transfer button is tapped. After the
 * user confirms, elfToChip runs, and a success removes the marked rows locally.
 */
package com.fenvatec.wallet.activity.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.ThirdPartySpirit;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SpriteTransferListActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.trl)
    TwinklingRefreshLayout trl;
    private PageLoader<ThirdPartySpirit.ItemBean> pageLoader;
    private SpriteListAdapter adapter;
    /**
     * Passed to both getMyElfList and elfToChip, and used as the OkGo tag that cancelRefresh
     * cancels.
     */
    private String requestAction = "queryWizardAmountList";
    /**
     * Backing list handed to the adapter; it starts empty, so no rows show until the first
     * response arrives.
     */
    private List<ThirdPartySpirit.ItemBean> items = new ArrayList<>();
    /**
     * Inflated once and set on the adapter after every response, whether it succeeded or failed,
     * so an empty result shows the no-data view.
     */
    private View emptyView;
    @Bind(R.id.select_all_img)
    ImageView selectImg;
    /**
     * State of the header select-all toggle. It is flipped by selectAll and reset by
     * pull-to-refresh, but tapping single rows does not change it.
     */
    private boolean allSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sprite_transfer_list);
        ButterKnife.bind(this);
        title.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onBackClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                startActivity(new Intent(mContext, SpriteTransferRecordActivity.class));
            }
        });
        // Inflated with a null parent, so it stays unattached until setEmptyView gives it to the
        // adapter.
        emptyView = getLayoutInflater().inflate(R.layout.view_no_data, null);
        emptyView.setVisibility(View.VISIBLE);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new SpriteListAdapter(items);
        rvList.setAdapter(adapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpriteTransferListActivity.this.adapter.selectPosition(position);
            }
        });
        // Must follow the adapter's creation above, because initPageLoader reads adapter and
        // adapter.getData().
        initPageLoader();
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageLoader.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clears the header toggle before reloading, so the icon does not show everything
                // as selected while new rows arrive.
                allSelected = false;
                selectImg.setImageResource(R.drawable.iv_block_unselected);
                pageLoader.refresh();
            }

            @Override
            public void onRefreshCanceled() {
                // Cancelling either gesture stops both indicators and cancels any request tagged
                // with requestAction.
                cancelRefresh();
            }

            @Override
            public void onLoadmoreCanceled() {
                cancelRefresh();
            }
        });
        // loadFirstPage runs after the loader and refresh listener are wired up, so the first response
        // has somewhere to go.
        pageLoader.loadFirstPage();
    }

    /**
     * Flips allSelected, pushes it to every item through setAllSelected, and swaps the header icon
     * to match. The null check skips all of this if the adapter does not exist yet.
     */
    @OnClick(R.id.select_all_layout)
    public void selectAll() {
        if (adapter != null) {
            allSelected = !allSelected;
            adapter.setAllSelected(allSelected);
            if (allSelected) {
                selectImg.setImageResource(R.drawable.iv_block_selected);
            } else {
                selectImg.setImageResource(R.drawable.iv_block_unselected);
            }
        }
    }

    private void initPageLoader() {
        // Only requestAction and the callback go to getMyElfList; page and pageSize are just
        // logged. mode is carried through unchanged to setPageData along with the returned list.
        pageLoader = new PageLoader<ThirdPartySpirit.ItemBean>(adapter, adapter.getData(), true) {
            @Override
            public void requestPage(final int page, int pageSize, final int mode) {
                LogUtils.logDebug("pageSize=" + pageSize);
                WalletApiRequests.getMyElfList(requestAction, new ResultCallback() {
                    @Override
                    public void onSuccess(final BaseEntity result, Object tag, JsonCallback callback) {
                        LogUtils.logDebug(callback.responseBody);
                        if (result.isSuccess()) {
                            // The cast requires a successful getMyElfList result to arrive as a
                            // ThirdPartySpirit; any other entity type would throw
                            // ClassCastException here.
                            ThirdPartySpirit thirdPartySpirit = (ThirdPartySpirit) result;
                            pageLoader.setPageData(thirdPartySpirit.data.list, mode);
                            finishRefresh();
                        } else {
                            // On a server-side failure, the indicators stop, the existing rows
                            // stay, and the server's own message is shown.
                            finishRefresh();
                            ToastUtils.showToast(result.getMsg());
                        }
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onError(Exception ex, Response response, Object tag, JsonCallback callback) {
                        // On a network or parse error, the indicators stop, a generic failure
                        // toast is shown, and the rows already loaded are kept.
                        finishRefresh();
                        ToastUtils.showToast(R.string.request_server_failed);
                        adapter.setEmptyView(emptyView);
                    }
                });
            }

            @Override
            public void showLoading() {
                SpriteTransferListActivity.this.showProgressDialog();
            }

            @Override
            public void hideLoading() {
                SpriteTransferListActivity.this.dismissProgressDialog();
            }

            // Nothing is cached here and loadCache returns null, so every load goes to the
            // server.
            @Override
            public void saveCache(List<ThirdPartySpirit.ItemBean> list) {

            }

            @Override
            public List<ThirdPartySpirit.ItemBean> loadCache() {
                return null;
            }
        };
    }

    /**
     * Each finish call has its own try block, so an exception from one still lets the other run
     * and lets the request cancel go ahead.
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
        OkGo.getInstance().cancelTag(requestAction);
    }

    /**
     * Runs once a response has arrived. It closes the progress dialog and both indicators but
     * cancels nothing, since the request has already finished.
     */
    private void finishRefresh() {
        SpriteTransferListActivity.this.dismissProgressDialog();
        try {
            trl.finishRefreshing();
        } catch (Exception e) {
        }
        try {
            trl.finishLoadmore();
        } catch (Exception e) {
        }
    }


    /**
     * getSelectedNames returns null when no item is marked; in that case a toast asks the user to
     * select, and nothing is sent.
     */
    @OnClick(R.id.btn_transfer_to_fragment)
    public void onClick() {
        String names = adapter.getSelectedNames();
        if (names != null) {
            transfer(names);
        } else {
            ToastUtils.showToast(getString(R.string.selected_transfer_number));
        }
    }


    /**
     * Nothing is sent until the user confirms. The progress dialog opens before the confirm dialog
     * closes, then elfToChip receives the comma-joined names, for example "a,b".
     */
    private void transfer(final String names) {
        new SimpleDialog(this)
                .setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.color_c8c9cc))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.transfer_sprite_fragment_yw))
                .setContentText(getString(R.string.transfer_sprite_fragment_hint_yw))
                .setContentTextColor(getResources().getColor(R.color.color_c8c9cc))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {

                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        SpriteTransferListActivity.this.showProgressDialog();
                        dialog.dismiss();
                        WalletApiRequests.elfToChip(names, requestAction, new ResultCallback() {
                            @Override
                            public void onSuccess(final BaseEntity result, Object tag, JsonCallback callback) {
                                SpriteTransferListActivity.this.dismissProgressDialog();
                                if (result.isSuccess()) {
                                    // On success, the marked rows are not removed until the user
                                    // presses confirm in the success dialog.
                                    showSuccessDialog(result.getMsg());
                                } else {
                                    // Failure leaves every isSelect flag as it was, so tapping
                                    // transfer again resends the same names.
                                    showFailDialog();
                                }
                            }

                            @Override
                            public void onError(Exception ex, Response response, Object tag, JsonCallback callback) {
                                SpriteTransferListActivity.this.dismissProgressDialog();
                                showFailDialog();
                            }
                        });
                    }
                })
                .showDialog();
    }

    private void showSuccessDialog(String message) {
        new SimpleDialog(this)
                .setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.text_black_1a))
                .setTitleText(getString(R.string.success_transfer))
                .setContentText(message)
                .setContentTextColor(getResources().getColor(R.color.text_green_2c))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // Removes the transferred rows from the local list only; the server list
                        // is not reloaded.
                        adapter.removeSelected();
                        dialog.dismiss();
                    }
                })
                .showDialog();
    }

    /**
     * Shows the failure message; its confirm listener only closes the dialog and retries nothing.
     */
    private void showFailDialog() {
        new SimpleDialog(this)
                .setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.text_black_1a))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.transfer_fail))
                .setCancelTextColor(getResources().getColor(R.color.color_c8c9cc))
                .setContentText(getString(R.string.transfer_fail_hint))
                .setContentTextColor(getResources().getColor(R.color.red_f10))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .showDialog();
    }

    /**
     * Binds sprite items to rows and keeps all selection logic on the items' isSelect flags.
     */
    class SpriteListAdapter extends BaseQuickAdapter<ThirdPartySpirit.ItemBean, BaseViewHolder> {

        /**
         * Index of the row last tapped through selectPosition. It starts at 0 and is changed
         * neither by setAllSelected nor by removeSelected.
         */
        private int selectedPosition;

        public SpriteListAdapter(List<ThirdPartySpirit.ItemBean> datas) {
            super(R.layout.item_sprite_transfer, datas);
        }

        /**
         * The price goes through Html.fromHtml, so the sprite_value string may carry markup that
         * is rendered in the row.
         */
        @Override
        protected void convert(BaseViewHolder helper, ThirdPartySpirit.ItemBean item) {
            helper.setText(R.id.tv_sprite_name, item.name);
            helper.setText(R.id.tv_sprite_grade, CommonUtils.getFormattedString(R.string.grade, item.level));
            helper.setText(R.id.tv_sprite_money, Html.fromHtml(CommonUtils.getFormattedString(R.string.sprite_value, item.price)));
            if (item.isSelect) {
                helper.b(R.id.iv_select_state, R.drawable.iv_block_selected);
            } else {
                helper.b(R.id.iv_select_state, R.drawable.iv_block_unselected);
            }
        }

        /**
         * Worked example with flags [F,T,T,F]: i=1 is removed, i drops to 0 and size to 3, and i=1
         * now holds the old third item. That item is also removed, leaving [F,F] with size 2. Then
         * i=1 is F and the loop ends.
         */
        public void removeSelected() {
            if (getData() != null) {
                List<ThirdPartySpirit.ItemBean> list = getData();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ThirdPartySpirit.ItemBean item = list.get(i);
                    if (item.isSelect) {
                        list.remove(i);
                        notifyItemRemoved(i);
                        // the next item moved into this index, so check it again
                        i--;
                        size--;
                    }
                }
            }
        }

        /**
         * Tapping the same row again toggles it. Tapping a different row clears the previous
         * tapped row and marks the new one. Example: with selectedPosition 0, a tap on row 2 sets
         * row 0 false and row 2 true, and the index becomes 2; tapping row 2 again sets it false.
         */
        public void selectPosition(int position) {
            if (getData() != null) {
                if (position == selectedPosition) {
                    getData().get(position).isSelect = !getData().get(position).isSelect;
                } else {
                    // The bounds check guards the old index against a list that rows have been
                    // removed from since the last tap.
                    if (selectedPosition < getData().size()) {
                        getData().get(selectedPosition).isSelect = false;
                    }
                    getData().get(position).isSelect = true;
                }
                // Rebinds every row, since up to two rows change and the header may not reflect
                // them.
                notifyDataSetChanged();
                selectedPosition = position;
            }
        }

        /**
         * Sets every item to the same flag and rebinds all rows; it does not touch
         * selectedPosition.
         */
        public void setAllSelected(boolean isAllSelect) {
            if (getData() != null) {
                for (ThirdPartySpirit.ItemBean item : getData()) {
                    item.isSelect = isAllSelect;
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Joins the marked names with commas and deletes the trailing comma, so names a and b give
         * "a,b". It returns null, never an empty string, when the list is empty or no item is
         * marked.
         */
        public String getSelectedNames() {
            if (getData() != null && getData().size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (ThirdPartySpirit.ItemBean bean : getData()) {
                    if (bean.isSelect) {
                        stringBuilder.append(bean.name).append(",");
                    }
                }
                if (stringBuilder.length()>0){
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    return stringBuilder.toString();
                }
            }
            return null;
        }

    }
}
