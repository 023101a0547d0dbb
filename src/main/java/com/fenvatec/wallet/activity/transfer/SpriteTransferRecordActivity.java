/*
 * Shows a paged list of sprite-transfer bill records with pull-to-refresh, load-more and a
 * bottom-sheet type filter. onCreate binds the views and builds the list adapter, then the
 * PageLoader, then the filter dialog, and finally asks the loader for page one. The loader's
 * requestPage sends the page number, PAGE_SIZE and the selected filter index to getDebrisRanking.
 * Each reply feeds setPageData or shows a toast, and ends in onLoadComplete, which hides the
 * progress dialog and stops both refresh animations. Picking a chip stores its position in
 * selectedChipIndex and refreshes, so that shared field is what links the filter to the request.
 */
package com.fenvatec.wallet.activity.transfer;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.ExchangeRecord;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 精灵互转 账单记录页面
 * <p>
 */

public class SpriteTransferRecordActivity extends BaseActivity {

    /**
     * Used both as the tag passed to getDebrisRanking and as the tag cancelled in
     * cancelRefreshAndRequests.
     */
    private static final String TAG = SpriteTransferRecordActivity.class.getName();
    private View emptyView;
    /**
     * These three fields are assigned by SpriteTransferRecordActivity$$ViewBinder in the same
     * package, so they cannot be private.
     */
    @Bind(R.id.titleBar)
    TitleBar title;
    @Bind(R.id.recyclerView)
    RecyclerView rvList;
    @Bind(R.id.refreshLayout)
    TwinklingRefreshLayout trl;
    private RecordAdapter recordAdapter;

    // 每页请求的数量
    private static final int PAGE_SIZE = 20;
    /**
     * Created in initPageLoader over recordAdapter's own data list, so page results land in the
     * list the adapter displays.
     */
    private PageLoader<ExchangeRecord.ItemBean> pageLoader;

    /**
     * Backing list handed to RecordAdapter, which the PageLoader reaches again through
     * recordAdapter.getData().
     */
    private List<ExchangeRecord.ItemBean> items = new ArrayList<>();
    private Dialog dialog;
    private RecyclerView chipRecyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> chipAdapter;
    /**
     * Position of the chosen filter chip. It starts at 0, the first entry of buildTypeList, and is
     * sent unchanged as the filter argument of each page request.
     */
    private int selectedChipIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_titlebar_fresh_recycler);
        ButterKnife.bind(this);

        title.setOnTitleBarClickListener(this);
        title.setTitleText(getString(R.string.sprite_transfer_record));
        title.setRightBtnText(getString(R.string.bill_filtrate));

        // Inflated without a parent; the adapter shows it when the record list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.view_no_data, null);
        emptyView.setVisibility(View.VISIBLE);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));
        recordAdapter = new RecordAdapter(items);
        rvList.setAdapter(recordAdapter);
        recordAdapter.setEmptyView(emptyView);

        // Must run before initFilterDialog, which writes pageLoader.pageSize, and before the
        // refresh listener can fire.
        initPageLoader();

        // Pull-down reloads from page one and pull-up loads the next page. Cancelling either
        // gesture stops both animations and drops the requests tagged with TAG.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageLoader.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageLoader.refresh();
            }

            @Override
            public void onRefreshCanceled() {
                cancelRefreshAndRequests();
            }

            @Override
            public void onLoadmoreCanceled() {
                cancelRefreshAndRequests();
            }
        });

        initFilterDialog();
        // Page one is requested only after the dialog exists, so selectedChipIndex is still its
        // default 0 and the first load is unfiltered by chip choice.
        pageLoader.loadFirstPage();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The dialog is built once in onCreate and reused, so the chip highlight persists between
        // openings.
        dialog.show();
    }

    /**
     * Builds the bottom filter sheet once: full width, wrap-content height, anchored to the
     * bottom, with a three-column chip grid whose taps change the filter and reload.
     */
    private void initFilterDialog() {
        dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(R.layout.pop_window_chip_record);

        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lay);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView btn = (TextView) dialog.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the sheet; the filter is applied when a chip is tapped.
                dialog.dismiss();
            }
        });
        chipRecyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setAutoMeasureEnabled(true);
        chipRecyclerView.setLayoutManager(layoutManager);
        // Three columns with 30 px spacing, outer edges included; see GridSpacingItemDecoration
        // for how the spacing is split.
        chipRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));

        chipAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filtrate_chip_record) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.btn, item);
                // A chip is highlighted when the first index of its text in the data equals
                // selectedChipIndex; with distinct labels, that index is its own position.
                if (selectedChipIndex == getData().indexOf(item)) {
                    helper.setBackgroundRes(R.id.btn, R.drawable.shape_corners_5dp_blue_bg);
                } else {
                    helper.setBackgroundRes(R.id.btn, R.drawable.shape_corners_5dp_grey_c8c_bg);
                }
            }
        };
        chipAdapter.setNewData(buildTypeList());
        chipRecyclerView.setAdapter(chipAdapter);
        // This sets the loader's pageSize field, while requestPage sends PAGE_SIZE itself
        // regardless of its pageSize argument.
        pageLoader.pageSize = PAGE_SIZE;
        chipRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before refresh, because requestPage reads selectedChipIndex when it builds
                // the request, so the new filter applies to page one.
                SpriteTransferRecordActivity.this.selectedChipIndex = position;
                // Redraws every chip so the highlight moves to the new position, then shows the
                // progress dialog while page one reloads with the new filter.
                chipAdapter.notifyDataSetChanged();
                showProgressDialog();
                pageLoader.refresh();
                dialog.dismiss();
            }
        });
    }

    /**
     * A label's index here is the filter value sent to the server, because a chip's grid position
     * becomes selectedChipIndex. Reordering these entries would change which records each chip
     * requests.
     */
    private List<String> buildTypeList() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.transfer_record_type_0)); // 全部
        list.add(getString(R.string.transfer_record_type_1)); // 碎片使用
        list.add(getString(R.string.transfer_record_type_2)); // 炼金
        list.add(getString(R.string.transfer_record_type_3)); // 送精灵/收精灵
        list.add(getString(R.string.transfer_record_type_4)); // 购买碎片
        list.add(getString(R.string.transfer_record_type_5)); // 购买矿石
        list.add(getString(R.string.transfer_record_type_6)); // 合成
        list.add(getString(R.string.transfer_record_type_7)); // 收精灵通知
        list.add(getString(R.string.transfer_record_type_8)); // 送精灵通知
        return list;
    }

    /**
     * Splits spacing across a grid so each cell gets the same total horizontal inset. With
     * spanCount 3, spacing 30 and includeEdge true, columns 0, 1 and 2 get left/right insets of
     * 30/10, 20/20 and 10/30, so every gap between cells and every outer edge is 30.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Multiplying before dividing keeps integer precision: with spacing 30 and
                // spanCount 3, column 2 gets 30 - 60/3 = 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset; lower rows are separated by the bottom
                // inset of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0. With spanCount 3 and spacing 30, the
                // columns get left/right insets of 0/20, 10/10 and 20/0, so the inner gaps are
                // still 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top inset; this mode sets no bottom inset.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private void initPageLoader() {
        pageLoader = new PageLoader<ExchangeRecord.ItemBean>(recordAdapter, recordAdapter.getData(), true) {
            @Override
            public void requestPage(final int page, int pageSize, final int mode) {
                // selectedChipIndex is read when the request is built, so a filter change takes
                // effect on the next page request. mode is handed back unchanged to setPageData.
                WalletApiRequests.getDebrisRanking(page, PAGE_SIZE, selectedChipIndex, TAG, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback jsonCallback) {
                        LogUtils.logDebug(jsonCallback.responseBody);
                        // Only a successful entity is cast to ExchangeRecord, and its data list
                        // goes to the loader before the refresh UI is reset.
                        if (entity.isSuccess()) {
                            ExchangeRecord exchangeRecord = (ExchangeRecord) entity;
                            pageLoader.setPageData(exchangeRecord.data, mode);
                            onLoadComplete();
                        } else {
                            // Every branch, including this one and onError, calls onLoadComplete,
                            // so the spinner and animations stop after any reply.
                            onLoadComplete();
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
                        onLoadComplete();
                        ToastUtils.showToast(R.string.request_server_failed);
                    }
                });
            }

            // Caching is off: saveCache discards the data and loadCache returns null.
            @Override
            public void saveCache(List<ExchangeRecord.ItemBean> datas) {
                // do nothing
            }

            @Override
            public List<ExchangeRecord.ItemBean> loadCache() {
                return null;
            }

            @Override
            public void showLoading() {
                // Shows the same progress dialog that onLoadComplete and hideLoading dismiss.
                showProgressDialog();
            }

            @Override
            public void hideLoading() {
                dismissProgressDialog();
            }
        };
    }

    /**
     * 取消上拉加载和下拉刷新动画和网络请求
     */
    private void cancelRefreshAndRequests() {
        // Each finish call is wrapped on its own, so a throw from one still lets the other run and
        // the tag cancel happen.
        try {
            trl.finishRefreshing();
        } catch (Exception ignore) {
        }

        try {
            trl.finishLoadmore();
        } catch (Exception ignore) {
        }

        OkGo.getInstance().cancelTag(TAG);
    }

    /**
     * 请求完成后，恢复刷新控件状态
     */
    private void onLoadComplete() {
        // Both gestures are finished because either one may have started the request.
        dismissProgressDialog();

        try {
            trl.finishRefreshing();
        } catch (Exception ignore) {
        }

        try {
            trl.finishLoadmore();
        } catch (Exception ignore) {
        }
    }

    private class RecordAdapter extends BaseQuickAdapter<ExchangeRecord.ItemBean, BaseViewHolder> {

        public RecordAdapter(List<ExchangeRecord.ItemBean> data) {
            super(R.layout.item_sprite_transfer_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExchangeRecord.ItemBean item) {

            // The name line shows the number label followed by the record id.
            helper.setText(R.id.tv_name, getString(R.string.number) + item.id);
            helper.setText(R.id.tv_time, CommonUtils.formatTimestamp(item.createTime, "yyyy.MM.dd HH:mm"));
            // Only negative amounts carry a sign from the server: "5" shows as "+5", while "-5"
            // stays "-5".
            helper.setText(R.id.tv_fragment, item.debrisCount.startsWith("-") ? item.debrisCount : ("+" + item.debrisCount));

            SimpleDraweeView ivHead = helper.getView(R.id.iv_head);
            try {
                // changeType and status are parsed as integers. If changeType fails to parse, the
                // catch below skips the status block too, leaving both views as they were.
                switch (Integer.parseInt(item.changeType)) {
                    case 1: //碎片使用
                        helper.setText(R.id.tv_title, getString(R.string.transfer_record_type_1));
                        ivHead.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_fragment));
                        break;
                    // Type 6 falls through to type 2, so it shows the same title with the sprite
                    // count and the sprite head image.
                    case 6: //合成
                    case 2: //炼金
                        helper.setText(R.id.tv_title, getString(R.string.transfer_record_type_2) + "*" + item.wizardNum);
                        ivHead.setImageURI(UriUtil.getUriForResourceId(SpriteResUtils.getSpriteHead(item.wizardType, 1)));
                        break;
                    case 3: //送精灵/收精灵
                        // Compares the record's sender with the logged-in user. When they match,
                        // the row says it was given to the receiver; otherwise it says it was
                        // received from the sender. Either way, the avatar shows the other party.
                        if (item.userName.equals(UserSession.getUserName())) {
                            helper.setText(R.id.tv_title, getString(R.string.given_to, item.receiveUserName));
                            CommonUtils.loadAvatar(ivHead, item.receiveUserName, MyApplication.getStartTime());
                        } else {
                            helper.setText(R.id.tv_title, getString(R.string.given_receive, item.userName));
                            CommonUtils.loadAvatar(ivHead, item.userName, MyApplication.getStartTime());
                        }
                        break;
                    case 4: //购买碎片
                        helper.setText(R.id.tv_title, getString(R.string.transfer_record_type_4));
                        ivHead.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_fragment));
                        break;
                    case 5: //购买矿石
                        helper.setText(R.id.tv_title, getString(R.string.transfer_record_type_5));
                        ivHead.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_mineral));
                        break;
                    case 7: //收精灵通知
                        helper.setText(R.id.tv_title, getString(R.string.transfer_record_type_7));
                        ivHead.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_fragment));
                        break;
                    case 8: //送精灵通知
                        helper.setText(R.id.tv_title, getString(R.string.transfer_record_type_8));
                        ivHead.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_fragment));
                        break;
                }

                // Status 1, 2 and 3 map to in-treatment in green, complete in grey and failed in
                // red. Any other value leaves tv_status unchanged.
                switch (Integer.parseInt(item.status)) {
                    case 1:
                        helper.setText(R.id.tv_status, getString(R.string.in_treatment));
                        helper.setTextColor(R.id.tv_status, CommonUtils.getColorCompat(R.color.text_green_2c));
                        break;
                    case 2:
                        helper.setText(R.id.tv_status, getString(R.string.complete));
                        helper.setTextColor(R.id.tv_status, CommonUtils.getColorCompat(R.color.tv_grey_999));
                        break;
                    case 3:
                        helper.setText(R.id.tv_status, getString(R.string.fail));
                        helper.setTextColor(R.id.tv_status, CommonUtils.getColorCompat(R.color.red_f10));
                        break;
                }
            } catch (Exception e) {
            }
        }
    }
}
