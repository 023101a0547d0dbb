/*
 * Shows the user's sprites in a pull-to-refresh list, lets the user pick some or all of them, and
 * sends the picked names to the server through elfToChip. initView builds the SpriteAdapter over
 * the items list, creates a PageLoader that fetches through getMyElfList, and loads the first
 * page. Refresh, cancel and the list callbacks all end by closing the refresh animations.
 * Selection lives in each ItemBean's isSelect flag, which the select-all toggle, row taps,
 * getSelectedNames and removeSelected all read or write. A transfer runs onClick, then a confirm
 * dialog, then elfToChip, then a success or failure dialog.
 */
package com.fenvatec.wallet.activity.transfer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseFragment;
import com.fenvatec.wallet.entity.ThirdPartySpirit;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SpriteTransferFragment extends BaseFragment {
    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.trl)
    TwinklingRefreshLayout trl;
    @Bind(R.id.select_all_img)
    ImageView selectImg;

    private SpriteAdapter adapter;
    private PageLoader<ThirdPartySpirit.ItemBean> pagingHelper;
    /**
     * Mirrors the select-all icon; selectAll flips it and a refresh forces it back to false, but
     * single-row taps never change it.
     */
    private boolean allSelected;
    /**
     * The same string is passed to getMyElfList and elfToChip and is handed to OkGo.cancelTag in
     * resetRefreshState.
     */
    private String requestName = "queryWizardAmountList";
    /**
     * The adapter is built over this list, and the PageLoader is given adapter.getData().
     */
    private List<ThirdPartySpirit.ItemBean> items = new ArrayList<>();
    /**
     * Placeholder for an empty list; it is attached only once a list response or error arrives, so
     * it does not show before the first load answers.
     */
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sprite_transfer;
    }

    @Override
    protected void initView(View view) {
        // Inflated with a null parent and not attached here; the request callbacks hand it to the
        // adapter.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        emptyView.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new SpriteAdapter(items);
        rvList.setAdapter(adapter);
        // A row tap goes to selectItem, which toggles the row if it was the last one tapped and
        // otherwise moves the single selection to it.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpriteTransferFragment.this.adapter.selectItem(position);
            }
        });
        // initPaging reads adapter.getData(), so it has to run after the adapter is created above.
        initPaging();
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagingHelper.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh reloads the list, so the select-all toggle and its icon are reset to
                // unselected before the request goes out.
                allSelected = false;
                selectImg.setImageResource(R.drawable.iv_block_unselected);
                pagingHelper.refresh();
            }

            @Override
            public void onRefreshCanceled() {
                // Cancelling either gesture closes both animations and cancels the tagged request
                // instead of waiting for its callback.
                resetRefreshState();
            }

            @Override
            public void onLoadmoreCanceled() {
                resetRefreshState();
            }
        });
        // elftransform/efllist answers with the whole list whatever the page, so there is no
        // next page to pull up.
        trl.setEnableLoadmore(false);
        // The initial load starts only after the adapter, the PageLoader and the refresh listener
        // are all in place.
        pagingHelper.loadFirstPage();
    }

    @OnClick(R.id.select_all_layout)
    public void selectAll() {
        if (adapter != null) {
            allSelected = !allSelected;
            adapter.setAllSelected(allSelected);
            if (allSelected) {//select all
                selectImg.setImageResource(R.drawable.iv_block_selected);
            } else {//cancel select all
                selectImg.setImageResource(R.drawable.iv_block_unselected);
            }
        }
    }

    private void initPaging() {
        // requestPage fetches the list, showLoading and hideLoading drive the progress dialog, and
        // caching does nothing: saveCache ignores its list and loadCache returns null.
        pagingHelper = new PageLoader<ThirdPartySpirit.ItemBean>(adapter, adapter.getData(), true) {
            @Override
            public void requestPage(int page, int pageSize, final int mode) {
                WalletApiRequests.getMyElfList(
                        requestName,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                                LogUtils.logDebug(callback.responseBody);
                                // On success the entity is cast to ThirdPartySpirit and its
                                // data.list goes to the PageLoader; on a server-side failure the
                                // animations close and the server's message is toasted.
                                if (baseEntity.isSuccess()) {
                                    ThirdPartySpirit spirit = (ThirdPartySpirit) baseEntity;
                                    // The mode passed into requestPage is forwarded
                                    // unchanged; the page and pageSize arguments are not sent with
                                    // this request.
                                    pagingHelper.setPageData(spirit.data.list, mode);
                                    finishRefresh();
                                } else {
                                    finishRefresh();
                                    ToastUtils.showToast(baseEntity.getMsg());
                                }
                                // The empty view is attached after every response, successful or
                                // not, so an empty or failed load shows the placeholder.
                                adapter.setEmptyView(emptyView);
                            }

                            @Override
                            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                                // A request error closes the animations, shows a generic failure
                                // toast and still attaches the empty view.
                                finishRefresh();
                                ToastUtils.showToast(R.string.request_server_failed);
                                adapter.setEmptyView(emptyView);
                            }

                        });
            }

            @Override
            public void saveCache(List<ThirdPartySpirit.ItemBean> list) {

            }


            @Override
            public void showLoading() {
                showProgressDialog();
            }

            @Override
            public void hideLoading() {
                dismissProgressDialog();
            }

            @Override
            public List<ThirdPartySpirit.ItemBean> loadCache() {

                return null;
            }
        };
    }

    /**
     * Called from the cancel callbacks. Each finish call sits in its own try block, so an
     * exception from one is swallowed and does not skip the other; requests are then cancelled by
     * tag.
     */
    private void resetRefreshState() {
        try {
            trl.finishRefreshing();
        } catch (Exception e) {

        }
        try {
            trl.finishLoadmore();
        } catch (Exception e) {

        }
        // drop the pending list request
        OkGo.getInstance().cancelTag(requestName);
    }

    /**
     * Called from the request callbacks. Like resetRefreshState it closes both animations with
     * exceptions swallowed, but it also dismisses the progress dialog and cancels nothing, because
     * the request has already answered.
     */
    private void finishRefresh() {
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

    /**
     * Adapter over the sprite list. convert draws each row's icon from its isSelect flag, and
     * every selection method here redraws after changing flags.
     */
    class SpriteAdapter extends BaseQuickAdapter<ThirdPartySpirit.ItemBean, BaseViewHolder> {
        /**
         * Index of the row last passed to selectItem, starting at 0. It is not adjusted when rows
         * are removed or the list is reloaded, which is why selectItem bounds-checks it.
         */
        private int selectedPosition;

        public SpriteAdapter(List<ThirdPartySpirit.ItemBean> list) {
            super(R.layout.item_sprite_transfer, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThirdPartySpirit.ItemBean item) {
            // Grade and value text come from format resources filled with the item's level and
            // price; the value string is parsed as HTML so its markup is rendered.
            helper.setText(R.id.tv_sprite_name, item.name);
            helper.setText(R.id.tv_sprite_grade, CommonUtils.getFormattedString(R.string.grade, new Object[]{item.level}));
            helper.setText(R.id.tv_sprite_money, Html.fromHtml(CommonUtils.getFormattedString(R.string.sprite_value, new Object[]{item.price})));
            // The icon is read from isSelect only when the row is bound, so a change to the flag
            // shows only after a notify call.
            if (item.isSelect) {
                helper.b(R.id.iv_select_state, R.drawable.iv_block_selected);
            } else {
                helper.b(R.id.iv_select_state, R.drawable.iv_block_unselected);
            }
        }

        /**
         * Drops every selected item from the adapter data and animates each removal; after a
         * confirmed transfer this takes the sent items off the list without a reload.
         */
        public void removeSelected() {
            if (getData() != null) {
                List<ThirdPartySpirit.ItemBean> items = getData();
                int i = 0;
                int size = items.size();
                // Example with [A*, B, C*]: A is removed at i=0 and the loop comes back to i=0, B
                // is kept, C is removed at i=1; the list ends as [B] with size 1.
                while (i < size) {
                    if (items.get(i).isSelect) {
                        items.remove(i);
                        notifyItemRemoved(i);
                        // stay on the same index after a removal
                        i--;
                        size--;
                    }
                    i++;
                }
            }
        }

        /**
         * Tapping the same row twice toggles it. Tapping another row clears the previous row's
         * flag and sets the new one, so taps alone leave at most one row flagged unless select-all
         * has set more.
         */
        public void selectItem(int position) {
            if (getData() != null) {
                if (position == selectedPosition) {
                    ThirdPartySpirit.ItemBean item = getData().get(position);
                    item.isSelect = !item.isSelect;
                } else {
                    // After removeSelected or a reload with fewer items the remembered index may
                    // point past the end, so it is cleared only while still in range.
                    if (selectedPosition < getData().size()) {
                        getData().get(selectedPosition).isSelect = false;
                    }
                    getData().get(position).isSelect = true;
                }
                // A full redraw covers both rows that may have changed; the index is saved
                // afterwards for the next tap.
                notifyDataSetChanged();
                selectedPosition = position;
            }
        }

        /**
         * Sets every item's flag to the given value and redraws the whole list.
         */
        public void setAllSelected(boolean allSelected) {
            if (getData() != null) {
                for (ThirdPartySpirit.ItemBean itemBean : getData()) {
                    itemBean.isSelect = allSelected;
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Joins the names of the selected items with commas, e.g. selected A and C give "A,C".
         * Returns null when the list is empty or nothing is selected, which onClick treats as no
         * selection.
         */
        public String getSelectedNames() {
            String names = null;
            if (getData() != null && getData().size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (ThirdPartySpirit.ItemBean itemBean : getData()) {
                    if (itemBean.isSelect) {
                        builder.append(itemBean.name).append(",");
                    }
                }
                if (builder.length() > 0) {
                    // Removes the trailing comma the loop leaves after the last name.
                    builder.deleteCharAt(builder.length() - 1);
                    names = builder.toString();
                }
            }
            return names;
        }
    }

    @OnClick(R.id.btn_transfer_to_fragment)
    public void onClick() {
        // With nothing selected no request is made; a toast asks the user to pick items instead.
        final String names = adapter.getSelectedNames();
        if (names != null) {
            transferSprites(names);
        } else {
            ToastUtils.showToast(getString(R.string.selected_transfer_number));
        }
    }

    private void transferSprites(final String names) {
        new SimpleDialog(getActivity())
                .setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.color_c8c9cc))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.transfer_sprite_fragment_yw))
                .setContentText(getString(R.string.transfer_sprite_fragment_hint_yw))
                .setContentTextColor(getResources().getColor(R.color.color_c8c9cc))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        // The progress dialog is shown before this dialog closes and before
                        // elfToChip is called with the comma-joined names; both callbacks dismiss
                        // it.
                        showProgressDialog();
                        dialog.dismiss();
                        WalletApiRequests.elfToChip(names, requestName, new ResultCallback() {
                            @Override
                            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                                dismissProgressDialog();
                                // A success result shows the server's message; a failed result and
                                // a request error both lead to the same failure dialog.
                                if (baseEntity.isSuccess()) {
                                    showTransferSuccessDialog(baseEntity.getMsg());
                                } else {
                                    showTransferFailedDialog();
                                }
                            }

                            @Override
                            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                                dismissProgressDialog();
                                showTransferFailedDialog();
                            }

                        });
                    }
                })
                .showDialog();
    }


    /**
     * Selected items are removed from the list only when this dialog's confirm button is pressed,
     * not when the transfer response arrives.
     */
    private void showTransferSuccessDialog(String message) {
        new SimpleDialog(getActivity())
                .setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.text_black_1a))
                .setTitleText(getString(R.string.success_transfer))
                .setContentText(message)
                .setContentTextColor(getResources().getColor(R.color.text_green_2c))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        adapter.removeSelected();
                        dialog.dismiss();
                    }
                })
                .showDialog();
    }

    /**
     * Confirming only dismisses the dialog; the selection is left as it was.
     */
    private void showTransferFailedDialog() {
        new SimpleDialog(getActivity())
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
}
