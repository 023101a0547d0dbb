/*
 * Shows a paged list of sprites that can be synthesized, lets the user choose one and a quantity,
 * and then runs the exchange. Pages come from getElfExchangeList through a PageLoader, driven by
 * the TwinklingRefreshLayout's pull-to-refresh and load-more gestures. Tapping an item opens a
 * quantity dialog that checks the fragment or sprite count passed in the Intent against the item's
 * cost, then opens a PayDialog. exchangeSprite runs only after a successful payment. Type 100
 * hands off to ExploreMinerlasActivity and reports success through onActivityResult, while every
 * other type calls one of two exchange requests and shows a result dialog.
 */
package com.fenvatec.wallet.activity.transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.ExploreMinerlasActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.SpiritExchange;
import com.fenvatec.wallet.fragemt.pay.PayDialog;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.PageLoader;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.SimpleDialog;
import com.fenvatec.wallet.view.SpriteSynthesisDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SpriteTransferSynthesisActivity extends BaseActivity {

    //传递过来的碎片
    private String debrisCount;

    //传递过来的精灵数量
    private String wizardCount;

    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.trl)
    TwinklingRefreshLayout trl;

    //进入市场
    private String requestTag = "enterShop";

    //碎片交换
    private String chipRequestTag = "chipToSpirit";

    /**
     * Created in initPageLoader and used by the refresh listener, so the listener must not fire
     * before onCreate has built it.
     */
    private PageLoader<SpiritExchange.DataBean> pageLoader;
    private SpiritSynthesisAdapter adapter;
    /**
     * Backing list handed to the adapter; the loader receives the adapter's list through
     * getData().
     */
    private List<SpiritExchange.DataBean> dataList = new ArrayList<>();
    /**
     * Holds the most recent successful page response.
     */
    private SpiritExchange lastExchange;
    /**
     * Inflated once in onCreate and attached to the adapter again after every list response.
     */
    private View emptyView;
    private SpiritExchange.DataBean selectedBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because the bound views are looked up
        // in this layout.
        setContentView(R.layout.activity_sprite_transfer_synthesis);
        ButterKnife.bind(this);

        // Both counts arrive as strings and are only parsed later, with Double.parseDouble, when a
        // synthesis dialog is opened.
        debrisCount = getIntent().getStringExtra("debrisCount");
        wizardCount = getIntent().getStringExtra("wizardCount");
        //设置标题栏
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

        emptyView = getLayoutInflater().inflate(R.layout.view_no_data, null);
        emptyView.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter must exist before initPageLoader, because the loader is built from the
        // adapter and its data.
        adapter = new SpiritSynthesisAdapter(dataList);
        rvList.setAdapter(adapter);
        initPageLoader();

        // Pull-down refreshes and pull-up loads more; cancelling either gesture stops both
        // indicators and drops the pending list request.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                pageLoader.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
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
        // Raises the loader's page limit to the largest int before the first page is requested.
        pageLoader.maxPage = Integer.MAX_VALUE;
        pageLoader.loadFirstPage();//自动刷新
    }

    private void initPageLoader() {
        // Loader shares the adapter's list; requestPage receives the page and page size plus the
        // mode that must be handed back to setPageData.
        pageLoader = new PageLoader<SpiritExchange.DataBean>(adapter, adapter.getData(), true) {
            @Override
            public void requestPage(int page, int pageSize, final int mode) {
                // requestTag marks the list request so that cancelRefreshAndRequests can cancel it
                // through OkGo.
                WalletApiRequests.getElfExchangeList(page, pageSize, requestTag, new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                        if (entity.isSuccess()) {
                            lastExchange = (SpiritExchange) entity;
                            // The page data is stored before the indicators close, so the list is
                            // filled by the time refreshing ends.
                            pageLoader.setPageData(lastExchange.data, mode);
                            finishRefreshing();

                        } else {
                            finishRefreshing();
                            ToastUtils.showToast(entity.getMsg());
                        }

                        // Set on success, on server failure and on network error alike;
                        // BaseQuickAdapter shows the empty view only while its list has no items.
                        adapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                        finishRefreshing();
                        ToastUtils.showToast(R.string.request_server_failed);
                        adapter.setEmptyView(emptyView);
                    }
                });
            }

            // No caching: loadCache returns null and saveCache discards the list.
            @Override
            public void saveCache(List<SpiritExchange.DataBean> list) {

            }

            // These loading hooks map the loader's busy state to the activity's progress dialog.
            @Override
            public void showLoading() {
                showProgressDialog();
            }

            @Override
            public void hideLoading() {
                dismissProgressDialog();
            }

            @Override
            public List<SpiritExchange.DataBean> loadCache() {
                return null;
            }
        };
    }

    /**
     * Closes both the refresh and load-more indicators whichever gesture was cancelled, ignores
     * any exception the layout throws, and then cancels only the list request tag.
     */
    private void cancelRefreshAndRequests() {
        try {
            trl.finishRefreshing();
        } catch (Exception e) {
        }

        try {
            trl.finishLoadmore();
        } catch (Exception e) {
        }

        OkGo.getInstance().cancelTag(requestTag);
    }

    /**
     * Also dismisses the progress dialog opened by showLoading, so each list response closes the
     * spinner and both pull indicators.
     */
    private void finishRefreshing() {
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

    /*合成弹框*/
    private void showSynthesisDialog(final SpiritExchange.DataBean bean) {
        String hint;

        // Type 100 gets a different unit word after the count than every other type.
        if (bean.wizardType == 100) {
            hint = getString(R.string.one_num);
        } else {
            hint = getString(R.string.only);
        }

        Spanned spanned = null;
        final double have;
        final double cost;

        // Types 4 and 5 are measured against the sprite count from the Intent and the item's
        // wizardCount; all other types use the fragment counts.
        if (bean.wizardType == 4 || bean.wizardType == 5) {
            have = Double.parseDouble(wizardCount);
            cost = Double.parseDouble(bean.wizardCount);
            String hintStr1 = String.format(getString(R.string.hint_can_exchange), getString(R.string.my_spirit));
            // The green number is the count of whole exchanges the user can afford, truncated by
            // the int cast; for example, have 10 and cost 3 gives (int) 3.33 = 3.
            String hintStr2 = " <font color='" + getResources().getColor(R.color.text_green_2c) + "'>" + (int) (have / cost) + "</font> " + hint;
            spanned = Html.fromHtml(hintStr1 + hintStr2);
        } else {
            have = Double.parseDouble(debrisCount);
            cost = Double.parseDouble(bean.debrisCount);
            String hintStr1 = String.format(getString(R.string.hint_can_exchange), getString(R.string.fragment));
            String hintStr2 = " <font color='" + getResources().getColor(R.color.text_green_2c) + "'>" + (int) (have / cost) + "</font> " + hint;
            spanned = Html.fromHtml(hintStr1 + hintStr2);
        }

        // The quantity picker allows 1 up to the largest int; affordability is checked on confirm,
        // not by this range.
        SpriteSynthesisDialog dialog = new SpriteSynthesisDialog(this).setNumbers(1, Integer.MAX_VALUE).
                setTitle(getString(R.string.confirm_exchange) + bean.wizardName).
                setMessage(spanned).setListener(new SpriteSynthesisDialog.OnConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int num) {
                dialog.dismiss();
                // A quantity of zero or less only shows a toast, and the dialog is already
                // dismissed.
                if (num <= 0) {
                    ToastUtils.showToast(getString(R.string.selecte_exchange_number));
                } else {
                    // For example, have 10, cost 3 and num 4 gives 10 < 12, which shows the fail
                    // dialog; num 3 gives 10 < 9 false, which goes on to payment.
                    if (have < cost * num) {
                        //数量不足合成失败
                        showFailDialog(bean);
                        return;
                    }
                    confirmPayment(bean, num);
                }
            }
        });
        // Not cancelable, so the dialog closes only through its confirm path.
        dialog.setCancelable(false);
        dialog.showDialog();
    }


    //确认支付
    private void confirmPayment(final SpiritExchange.DataBean bean, final int num) {

        // The exchange starts only when the payment response reports success; otherwise the server
        // message is shown as a toast.
        new PayDialog(this, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                if (entity.isSuccess()) {
                    //支付成功
                    exchangeSprite(bean, num);
                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {

            }
        }).showInActivity();
    }

    /**
     * msg is null when this is called from onActivityResult, so the content text is then whatever
     * SimpleDialog shows for null.
     */
    private void showSuccessDialog(String msg) {
        SimpleDialog simpleDialog = new SimpleDialog(this).setConfirmText(getString(R.string.Confirm))
                .setCancelTextColor(getResources().getColor(R.color.text_black_1a))
                .setTitleText(getString(R.string.synthesis_success))
                .setContentText(msg)
                .setContentTextColor(getResources().getColor(R.color.text_green_2c))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });

        simpleDialog.setCancelable(false);
        simpleDialog.showDialog();
    }

    /*合成失败*/
    private void showFailDialog(SpiritExchange.DataBean bean) {
        String msg = null;
        // Uses the same type split as the cost check, so the failure text names the resource that
        // ran short.
        if (bean.wizardType == 4 || bean.wizardType == 5) {
            msg = getString(R.string.synthesis_fail_hint2);
        } else {
            msg = getString(R.string.synthesis_fail_hint1);
        }

        SimpleDialog simpleDialog = new SimpleDialog(this).setConfirmText(getString(R.string.Confirm))
                .setCancelTextColor(getResources().getColor(R.color.color_c8c9cc))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.synthesis_fail))
                .setContentText(msg)
                .setContentTextColor(getResources().getColor(R.color.red_f10))
                .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });

        // Unlike the success dialog, setCancelable is not called here.
        simpleDialog.showDialog();
    }

    /*兑换精灵*/
    private void exchangeSprite(final SpiritExchange.DataBean bean, int num) {
        // Type 100 does not call an exchange request here; the total fragment amount is handed to
        // ExploreMinerlasActivity instead.
        if (bean.wizardType == 100) {
            // Only type 100 uses the fragment count; sprite-paid types may have none.
            int debrisNum = Integer.parseInt(bean.debrisCount);
            Intent intent = new Intent(mContext, ExploreMinerlasActivity.class);
            intent.putExtra("intent_type", 2);
            // Total fragments equal the per-item cost times the quantity; for example, debrisCount
            // "5" and num 3 gives 15.
            intent.putExtra("intent_integer", debrisNum * num);
            // The result comes back in onActivityResult, which checks only resultCode and not this
            // request code.
            startActivityForResult(intent, 1);
            return;
        }

        // Shown before either request, and dismissed in both callbacks of whichever request runs.
        showProgressDialog();
        // Sprite-paid types call exchangeChipForSuperWizard; fragment-paid types call
        // exchangeChipForWizard. Both use chipRequestTag, so list cancellation does not stop them.
        if (bean.wizardType == 4 || bean.wizardType == 5) {
            //使用精灵
            WalletApiRequests.exchangeChipForSuperWizard(num, bean.id + "", chipRequestTag, new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                    // Logs the raw response body before the result is checked.
                    LogUtils.logDebug(callback.responseBody);

                    // On success the server message becomes the dialog content; on failure it is
                    // shown as a toast instead.
                    if (entity.isSuccess()) {
                        //合成成功
                        showSuccessDialog(entity.getMsg());

                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                }

                @Override
                public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                }
            });
        } else {
            //使用碎片
            WalletApiRequests.exchangeChipForWizard(num, bean.id + "", chipRequestTag, new ResultCallback() {
                @Override
                public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                    LogUtils.logDebug(callback.responseBody);

                    if (entity.isSuccess()) {
                        //合成成功
                        showSuccessDialog(entity.getMsg());

                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                }

                @Override
                public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, including the return from the type 100 hand-off, shows the success dialog
        // with no message.
        if (resultCode == RESULT_OK) {
            //兑换精灵成功
            showSuccessDialog(null);
        }

    }

    /**
     * Binds each exchange item to the row layout and wires its synthesis button to the quantity
     * dialog.
     */
    class SpiritSynthesisAdapter extends BaseQuickAdapter<SpiritExchange.DataBean, BaseViewHolder> {

        public SpiritSynthesisAdapter(List<SpiritExchange.DataBean> data) {
            super(R.layout.item_sprite_synthesis, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SpiritExchange.DataBean item) {
            helper.setText(R.id.tv_sprite_name, item.wizardName)
                    .setText(R.id.tv_sprite_fragment_number, item.debrisCount + getString(R.string.fragment))
                    .a(R.id.btn_synthesis, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the tapped item and opens the synthesis dialog for it, with
                            // have and cost taken from this item's type.
                            selectedBean = item;
                            showSynthesisDialog(item);
                        }
                    });

            // Overwrites the fragment-count text set in the chain above, so types 4 and 5 show the
            // sprite cost instead.
            TextView tv_sprite_fragment_number_ = (TextView) helper.getView(R.id.tv_sprite_fragment_number);
            if (item.wizardType == 4 || item.wizardType == 5) {
                tv_sprite_fragment_number_.setText(item.wizardCount + getString(R.string.my_spirit));
            } else {
                tv_sprite_fragment_number_.setText(item.debrisCount + getString(R.string.fragment));
            }

            //设置精灵图标
            int spriteId = SpriteResUtils.getSpriteHead(item.wizardType, item.wizardSex);
            helper.b(R.id.iv_select_state, spriteId);
        }
    }
}
