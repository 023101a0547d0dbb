/*
 * Lets the user pick one or more spirits from a server-fetched list and passes them on to mining.
 * A PageLoader fills the adapter through getWizardList using the current sort order, and the
 * adapter draws each row's check mark from selectedSpirits. Item clicks, the select-all row and
 * the sort popup all change that shared list or the order, then redraw the summary. The title
 * bar's right action checks the selection, asks for a security code when the session requires one,
 * and warns about low-yield spirits. It then starts MiningActivity and closes this screen.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.wallet.utils.UserSession;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.fenvatec.wallet.view.popupwindow.ItemsPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SelectSpiritsActivity extends BaseActivity {
    /**
     * Passed as the request tag on every getWizardList call.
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


    /**
     * Shared by the row renderer, the summary text and startMining; holds the chosen SpiritInfo
     * objects in the order they were added.
     */
    ArrayList<SpiritInfo> selectedSpirits = new ArrayList<>();
    SpiritAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_spirits);
        ButterKnife.bind(this);
        // Read before initViews and initData so that every getWizardList request made by the
        // loader carries it.
        spiritId = getIntent().getStringExtra("id");
        // initViews must run first because it builds pageLoader, which initData then refreshes.
        initViews();
        initData();
    }

    private void initViews() {
        titleBar.setOnTitleBarClickListener(this);

        rcv.setLayoutManager(new LinearLayoutManager(mActivity));
        rcv.addItemDecoration(new DividerItemDecoration(mContext,LinearLayoutManager.VERTICAL));
        rcv.setAdapter(adapter = new SpiritAdapter(mContext));


        initItemClick();
        initLoader();
    }

    private void initData() {
        // The location is only held here to be passed on to MiningActivity.
        LatLng = getIntent().getParcelableExtra("LatLng");
        // Label positions double as sortOrder values: position 0 is sent as desc and position 1 as
        // asc, as requestPage maps them.
        sortLabels.add(getString(R.string.strength_from_high_to_low));
        sortLabels.add(getString(R.string.strength_from_low_to_high));


        pageLoader.refresh();
    }

    private void initLoader() {
        // The loader writes pages straight into the adapter's own data list, so adapter.getData()
        // is the list that refreshSummary and select-all read. Because loadCache returns null and
        // saveCache does nothing, no list is kept between visits.
        pageLoader = new PageLoader<SpiritInfo>(adapter, adapter.getData(), false) {

            @Override
            public List<SpiritInfo> loadCache() {
                return null;
            }

            @Override
            public void saveCache(List<SpiritInfo> allItems) {
            }

            @Override
            public void requestPage(final int page, int pageSize, final int pageFlag) {

                // Any sortOrder other than 0 or 1 falls back to desc.
                String order="desc";
                switch (sortOrder){
                    case 0:
                        order="desc";
                        break;
                    case 1:
                        order="asc";
                        break;

                }
                WalletApiRequests.getWizardList(page,pageSize,null,"1",order,spiritId, tag, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {

                        QueryWizardListInfo info = (QueryWizardListInfo) entity;
                        // On failure setPageData is never called, so the list keeps its current
                        // rows and the progress dialog is closed here.
                        if (info.isSuccess()) {
                            LogUtils.debug("我的精灵列表", callback.responseBody + "");
                            pageLoader.setPageData(info.data.wizardList, pageFlag);
                            // The total count in the summary depends on the rows just loaded, so
                            // the summary is redrawn after each page.
                            refreshSummary();
                        } else {
                            dismissProgressDialog();
                            ToastUtils.showToast(info.getMsg());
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

        };
        // Set after construction but before initData calls refresh, so the first request already
        // uses this size.
        pageLoader.pageSize = 500000;
    }

    String spiritId;

    /**
     * 添加每项的点击事件
     */
    private void initItemClick() {

        // A row click toggles that spirit in selectedSpirits and changes only the clicked row's
        // icon rather than rebinding the list. Any exception thrown while toggling is swallowed.
        rcv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    SpiritInfo info = SelectSpiritsActivity.this.adapter.getData().get(position);
                    if (selectedSpirits.contains(info)) {
                        selectedSpirits.remove(info);
                        ((ImageView) view.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_no_select);
                    } else {
                        selectedSpirits.add(info);
                        ((ImageView) view.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_select);
                    }
                    refreshSummary();
                } catch (Exception e) {

                }

            }
        });

    }

    void refreshSummary() {

        // The all-selected icon shows only for a non-empty list whose size equals the selection
        // count: 4 of 4 shows it, while 3 of 4 and 0 of 0 do not.
        if (adapter.getData() != null && !adapter.getData().isEmpty() && adapter.getData().size() == selectedSpirits.size()) {
            ivAll.setImageResource(R.drawable.iv_block_selected);
        } else {
            ivAll.setImageResource(R.drawable.iv_block_unselected);
        }
        // The select_all_ text holds xxx and yyy markers. With 3 of 10 selected they become 3 and
        // 10, and the selected count is then highlighted in blue at size 14.
        String temStr = getString(R.string.select_all_).replace("xxx", selectedSpirits.size() + "").replace("yyy", adapter.getData().size() + "");
        tvNum.setText(CommonUtils.highlightText(new SpannableString(temStr), selectedSpirits.size() + "", R.color.tv_blue, 14));
    }

    @Override
    public void onRightClick(TitleBar bar) {
        // With nothing selected the action stops at a toast.
        if (selectedSpirits.size() < 1) {
            ToastUtils.showToast(R.string.please_select_spirits);
            return;
        }

        //下一步有二次校验,展示验证码输入弹框
        if (UserSession.getUserInfo().data.miningSecondCheck.equals("1")) {
            // When the session's miningSecondCheck is "1", PayDialog collects the password and
            // codes before mining starts.
            new PayDialog(this, new PayDialog.ConfirmCallback() {
                @Override
                public void onConfirm(String payPassword, String phoneCode, String googleCode) {
                    // A non-empty phone code is sent; otherwise the Google code is sent, even when
                    // that one is empty as well.
                    if (!TextUtils.isEmpty(phoneCode)) {
                        startMining(payPassword,phoneCode);
                    } else {
                        startMining(payPassword,googleCode);
                    }

                }

            }).setTitle(getString(R.string.security_verification))
                    .showInActivity();
        } else {
            // Without the extra check, mining starts with a null password and a null code.
            startMining(null,null);
        }

    }

    /**
     * Checks every selected spirit first. The first one with a yield rate below 100 diverts to the
     * warning dialog and returns, so MiningActivity is started here only when every rate is 100 or
     * more.
     */
    private void startMining(String pwd,String securityCode) {
        //挖矿的界面
        for (SpiritInfo info : selectedSpirits) {
            double temD = 0;
            try {
                // A null or non-numeric yieldRate leaves temD at 0, which counts as low: "85.5"
                // gives 85.5 and "abc" gives 0, both under 100.
                temD = Double.parseDouble(info.yieldRate);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (temD < 100) {
                showLowIncomeDialog(pwd,securityCode);
                return;
            }
        }
        // The id and ar extras are re-read from the launching intent and passed on with the
        // selection, location and codes. finish removes this screen so that going back skips it.
        MiningActivity.startMining(this, getIntent().getStringExtra("id"), selectedSpirits, LatLng, getIntent().getBooleanExtra("ar", false),pwd,securityCode);
        finish();

    }

    /**
     * The dialog launches MiningActivity only on confirm, with the same arguments startMining
     * would have used. Nothing here changes the selection otherwise.
     */
    private void showLowIncomeDialog(final String pwd, final String securityCode) {
        new SimpleDialog(this).setConfirmText(getString(R.string.Confirm)).setConfirmTextColor(getResources().getColor(R.color.text_black_1a))
                .setTitleText(getString(R.string.mining_low_income_title)).setCancelText(getString(R.string.cancel))
                .setCancelTextColor(CommonUtils.getColorCompat(R.color.color_c8c9cc)).setContentText(getString(R.string.mining_low_income_msg))
                .setContentTextColor(getResources().getColor(R.color.text_green_2c)).setOnConfirmListener(new SimpleDialog.ConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                MiningActivity.startMining(mActivity, getIntent().getStringExtra("id"), selectedSpirits, LatLng, getIntent().getBooleanExtra("ar", false),pwd,securityCode);
                finish();

            }
        }).showDialog();
    }

    @OnClick({R.id.ll_select_all, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                // A full selection toggles to none; otherwise every loaded spirit is selected.
                // notifyDataSetChanged reruns convert so each row's icon follows selectedSpirits.
                if (adapter.getData() != null && !adapter.getData().isEmpty() && adapter.getData().size() == selectedSpirits.size()) {
                    selectedSpirits.clear();
                    adapter.notifyDataSetChanged();
                    refreshSummary();
                } else if (!adapter.getData().isEmpty()) {
                    selectedSpirits.clear();
                    selectedSpirits.addAll(adapter.getData());
                    adapter.notifyDataSetChanged();
                    refreshSummary();
                }
                break;
            case R.id.ll_select:
                //排序
                ivSelect.setImageResource(R.drawable.arrow_up_black);
                // The popup is built once and reused. The arrow is set to point up while the popup
                // opens and back down once a label is picked.
                if (sortPopup == null) {
                    sortPopup = new ItemsPopupWindow(this, sortLabels, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sortPopup.dismiss();
                            ivSelect.setImageResource(R.drawable.arrow_down_black);
                            tvSelect.setText(sortLabels.get(position));
                            // Picking the order already in use only closes the popup; a different
                            // order reloads the list through pageLoader.refresh.
                            if (sortOrder!=position){
                                sortOrder=position;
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


    ItemsPopupWindow sortPopup;
    LatLng LatLng;
    int sortOrder = 0;
    PageLoader<SpiritInfo> pageLoader;
    ArrayList<String> sortLabels = new ArrayList<>();

    class SpiritAdapter  extends BaseQuickAdapter<SpiritInfo, BaseViewHolder> {
        public Context context;

        public SpiritAdapter(Context context) {
            super(R.layout.item_select_spirit);
            this.context = context;


        }

        @Override
        protected void convert(BaseViewHolder helper, SpiritInfo item) {
            // A row shows the check when any selected spirit has the same id. Reaching the last
            // selected entry without a match sets the empty icon, and an empty selection sets it
            // directly. Setting both states explicitly matters because recycled row views keep
            // their last icon.
            if (!selectedSpirits.isEmpty()) {
                for (int i = 0; i < selectedSpirits.size(); i++) {
                    if (selectedSpirits.get(i).id.equals(item.id)) {
                        ((ImageView) helper.itemView.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_select);
                        break;
                    }
                    if (i == selectedSpirits.size() - 1) {
                        ((ImageView) helper.itemView.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_no_select);
                    }
                }
            } else {
                ((ImageView) helper.itemView.findViewById(R.id.iv_sel)).setImageResource(R.drawable.iv_no_select);
            }

            helper.setText(R.id.tv_userName, item.wizardName + "");

            // Shown as current / max, for example "320 / 1000". A current value of 500 or less
            // gets its number in red at size 12, and a non-numeric value stays plain.
            java.lang.String temStr = item.currentPower + " / " + item.maxPower;

            SpannableString spannableString = new SpannableString(temStr);
            try {
                if (Double.parseDouble(item.currentPower) <= 500) {
                    CommonUtils.highlightText(spannableString, item.currentPower + "", R.color.red, 12);
                }
            } catch (Exception e) {
                // not a number: leave the text unhighlighted
            }
            helper.setText(R.id.tv_total_income,spannableString);
            helper.setText(R.id.tv_yield, item.yieldRate + "%");

            SpriteResUtils.setSexIcon(helper.getView(R.id.iv_sex), item.wizardType, item.wizardSex);
            helper.b(R.id.iv_item, SpriteResUtils.getSpriteHead(item.wizardType, item.wizardSex));

        }

    }


}
