/*
 * Lists the user's spirits page by page from the server, sorted by strength, lets the user tick
 * them one by one or all at once, and starts a robbery with the ticked ones. selectedSpirits is
 * the shared selection state: item clicks and select-all change it, the adapter's convert reads it
 * to draw each tick icon, and updateSelectState turns it into the select-all icon and the
 * "selected / total" text. Changing the sort in the popup reloads from the first page through
 * pageLoader. The title bar's right button hands selectedSpirits and the intent's location to
 * RobberRobberyActivity and closes this screen.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.QueryWizardListInfo;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.fenvatec.wallet.view.popupwindow.ItemsPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class RobberSpiritsSelectActivity extends BaseActivity {

    /**
     * The simple class name is passed to getWizardList as the request tag.
     */
    String tag = getClass().getSimpleName();

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    @Bind(R.id.rcv)
    RecyclerView rcv;
    @Bind(R.id.iv_all)
    ImageView ivAll;
    ItemsPopupWindow sortPopup;
    LatLng location;

    /**
     * The same list object is handed to RobberRobberyActivity.start, which keeps it in its static
     * field.
     */
    ArrayList<SpiritInfo> selectedSpirits = new ArrayList<>();
    PageLoader<SpiritInfo> pageLoader;
    SpiritAdapter adapter;
    /**
     * Index into sortLabels: 0 is strength high to low and 1 is low to high, and requestPage turns
     * it into "desc" or "asc".
     */
    int sortType = 0;
    ArrayList<String> sortLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robber_spirits_select);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    /**
     * Order matters: the adapter must be set before initLoader, because the loader is built from
     * the adapter and its data list.
     */
    private void initViews() {
        titleBar.setOnTitleBarClickListener(this);
        rcv.setLayoutManager(new LinearLayoutManager(mActivity));
        rcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        rcv.setAdapter(adapter = new SpiritAdapter(mContext));
        initItemClick();
        initLoader();
    }

    /**
     * Runs after initViews, so pageLoader already exists when refresh fires the first page
     * request.
     */
    private void loadData() {
        location = getIntent().getParcelableExtra("LatLng");
        sortLabels.add(getString(R.string.strength_from_high_to_low));
        sortLabels.add(getString(R.string.strength_from_low_to_high));
        pageLoader.refresh();
    }

    private void initLoader() {
        // Pages come from the adapter's list, and the server result is fed in through setPageData.
        // loadCache is unused here and returns null.
        pageLoader = new PageLoader<SpiritInfo>(adapter, adapter.getData(), false) {
            @Override
            public List<SpiritInfo> loadCache() {
                return null;
            }

            @Override
            public void requestPage(int page, int pageSize, final int refreshType) {
                // An index outside 0 and 1 keeps the default "desc".
                String sort = "desc";
                switch (sortType) {
                    case 0:
                        sort = "desc";
                        break;
                    case 1:
                        sort = "asc";
                        break;
                }
                WalletApiRequests.getWizardList(page, pageSize, "3", "1", sort, null, tag, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                        QueryWizardListInfo result = (QueryWizardListInfo) baseEntity;
                        if (result.isSuccess()) {
                            LogUtils.debug("我的精灵列表", callback.responseBody + "");
                            // After new rows arrive, the total changes, so the count text and the
                            // select-all icon are recomputed.
                            pageLoader.setPageData(result.data.wizardList, refreshType);
                            updateSelectState();
                        } else {
                            dismissProgressDialog();
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                        dismissProgressDialog();
                        ToastUtils.showToast(R.string.request_server_failed);
                    }
                });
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
            public void saveCache(List<SpiritInfo> list) {
            }
        };
        pageLoader.loadDelayMs = 500;
    }

    private void initItemClick() {
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter ch, View view, int pos) {
                try {
                    // The clicked row's tick icon is changed directly on its view, without
                    // rebinding the adapter.
                    SpiritInfo spiritInfo = adapter.getData().get(pos);
                    // Membership uses the list's contains and remove, so SpiritInfo's equals
                    // decides whether a spirit counts as already selected.
                    if (!selectedSpirits.contains(spiritInfo)) {
                        selectedSpirits.add(spiritInfo);
                        ((ImageView) view.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_select);
                    } else {
                        selectedSpirits.remove(spiritInfo);
                        ((ImageView) view.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_no_select);
                    }
                    // Any exception in this handler, such as a position outside the data, is
                    // caught and ignored.
                    updateSelectState();
                } catch (Exception e) {
                }
            }
        });
    }

    void updateSelectState() {
        // Only counts are compared: with 5 rows loaded and 5 selected the icon shows selected, and
        // an empty list always shows unselected.
        if (adapter.getData() != null && !adapter.getData().isEmpty() && adapter.getData().size() == selectedSpirits.size()) {
            ivAll.setImageResource(R.drawable.iv_block_selected);
        } else {
            ivAll.setImageResource(R.drawable.iv_block_unselected);
        }
        // The placeholders are filled with the counts, selected for "xxx" and loaded for "yyy",
        // e.g. 2 and 10.
        String s = getString(R.string.select_all_)
                .replace("xxx", selectedSpirits.size() + "")
                .replace("yyy", adapter.getData().size() + "");
        SpannableString ss = new SpannableString(s);
        // highlightText colors the selected count in tv_blue at size 14.
        ss = CommonUtils.highlightText(ss, selectedSpirits.size() + "", R.color.tv_blue, 14);
        tvNum.setText(ss);
    }

    @Override
    public void onRightClick(TitleBar mTitleBar) {
        // At least one spirit must be selected, otherwise only a toast appears.
        if (selectedSpirits.size() < 1) {
            ToastUtils.showToast(R.string.please_select_spirits);
        } else {
            RobberRobberyActivity.start(this, selectedSpirits, location);
            finish();
        }
    }

    private void showLowIncomeDialog() {
        new SimpleDialog(this)
                .setConfirmText(getString(R.string.Confirm))
                .setConfirmTextColor(getResources().getColor(R.color.text_black_1a))
                .setTitleText(getString(R.string.mining_low_income_title))
                .setCancelText(getString(R.string.cancel))
                .setCancelTextColor(CommonUtils.getColorCompat(R.color.color_c8c9cc))
                .setContentText(getString(R.string.mining_low_income_msg))
                .setContentTextColor(getResources().getColor(R.color.text_green_2c))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        RobberRobberyActivity.start(mActivity, selectedSpirits, location);
                        finish();
                    }
                }).showDialog();
    }

    @OnClick({R.id.ll_select_all, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                // When every loaded row is selected, the click clears the selection; otherwise it
                // replaces the selection with all loaded rows. notifyDataSetChanged re-runs
                // convert so each row's tick matches.
                if (adapter.getData() != null && !adapter.getData().isEmpty() && adapter.getData().size() == selectedSpirits.size()) {
                    selectedSpirits.clear();
                    adapter.notifyDataSetChanged();
                    updateSelectState();
                } else {
                    // With no rows loaded, the select-all click changes nothing.
                    if (!adapter.getData().isEmpty()) {
                        selectedSpirits.clear();
                        selectedSpirits.addAll(adapter.getData());
                        adapter.notifyDataSetChanged();
                        updateSelectState();
                    }
                }
                break;
            case R.id.ll_select:
                ivSelect.setImageResource(R.drawable.arrow_up_black);
                // The popup is built once and reused on later clicks; the arrow points up while it
                // is open and down once an item is picked.
                if (sortPopup == null) {
                    sortPopup = new ItemsPopupWindow(this, sortLabels, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sortPopup.dismiss();
                            ivSelect.setImageResource(R.drawable.arrow_down_black);
                            tvSelect.setText(sortLabels.get(position));
                            // Picking the sort already in use only closes the popup and sends no
                            // new request.
                            if (sortType != position) {
                                sortType = position;
                                pageLoader.refresh();
                            }
                        }
                    });
                    sortPopup.setPopupWidthDp(200);
                }
                sortPopup.showAsDropDown(llSelect);
                break;
        }
    }

    class SpiritAdapter extends BaseQuickAdapter<SpiritInfo, BaseViewHolder> {
        public Context context;

        public SpiritAdapter(Context context) {
            super(R.layout.item_robber_spirit_select);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, SpiritInfo data) {
            // 判断列表数据是否点选了
            if (!selectedSpirits.isEmpty()) {
                // Rows are matched to the selection by id. With selected ids a and b and a row c,
                // both checks miss, and at i = 1, the last index, the tick is set to unselected.
                // Each bind sets the icon explicitly because row views are reused.
                for (int i = 0; i < selectedSpirits.size(); i++) {
                    if (selectedSpirits.get(i).id.equals(data.id)) {
                        ((ImageView) helper.itemView.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_select);
                        break;
                    }
                    if (i == (selectedSpirits.size() - 1)) {
                        ((ImageView) helper.itemView.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_no_select);
                    }
                }
            } else {
                ((ImageView) helper.itemView.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_no_select);
            }
            helper.setText(R.id.tv_userName, data.wizardName + "");

            // Shows power as "current / max", e.g. "320 / 1000".
            SpannableString ss = new SpannableString(data.currentPower + " / " + data.maxPower);
            try {
                // A current power of 500 or less is highlighted red at size 12; if it does not
                // parse as a number, the text stays plain.
                if (Double.parseDouble(data.currentPower) <= 500.0)
                    CommonUtils.highlightText(ss, data.currentPower + "", R.color.red, 12);
            } catch (Exception e) {
            }
            helper.setText(R.id.tv_total_income, ss);
            // yieldRate is shown with a "%" appended.
            helper.setText(R.id.tv_yield, data.yieldRate + "%");
            helper.b(R.id.iv_item, SpriteResUtils.getSpriteHead(data.wizardType, data.wizardSex));
        }
    }
}
