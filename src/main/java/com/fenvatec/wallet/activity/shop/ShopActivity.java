/*
 * Runs the sprite shop: it loads the saved cart, fetches the goods on sale, and keeps the cart,
 * the goods list, the cart popup and the totals in step. Cart changes arrive as ShopEvents over
 * EventBus, are applied to cartItems and saved through ShopListCache, and then updateCartSummary
 * refreshes every view and pushes the totals to the detail screens' static listeners. Settlement
 * sends the cart to buyWizard, empties it and opens ConfirmOrderActivity for a result, and a
 * RESULT_OK from that screen closes the shop. onCreate runs initView before initPopupWindow, so
 * the popup is built with the loaded cart list.
 */
package com.fenvatec.wallet.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.shop.ShopAnalyzeInfo;
import com.fenvatec.wallet.entity.shop.ShopBaseInfo;
import com.fenvatec.wallet.entity.shop.ShopFragmentInfo;
import com.fenvatec.wallet.entity.shop.ShopSettlementInfo;
import com.fenvatec.wallet.entity.shop.ShopSpriteInfo;
import com.fenvatec.wallet.event.ShopEvent;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.ShopListCache;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.ShopAddAndSubtractView;
import com.fenvatec.wallet.view.TitleBar;
import com.fenvatec.wallet.view.popupwindow.ShopPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 类描述：小精灵商城
 */
public class ShopActivity extends BaseActivity {

    /**
     * Request code for the confirm-order screen; onActivityResult does not check it and acts on
     * any RESULT_OK.
     */
    public static final int REQUEST_CODE_SETTLEMENT = 0x01;

    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.rvList)
    RecyclerView rvList;
    @Bind(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;

    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.btn_settlement)
    Button btnSettlement;
    @Bind(R.id.v_control_PW_position)
    View vControlPWPosition;
    @Bind(R.id.tv_shopping_cart_number)
    TextView tvShoppingCartNumber;

    /**
     * Built once in initPopupWindow from cartItems; updateCartSummary and the event handler call
     * it directly, so it must exist before either of them runs.
     */
    public ShopPopupWindow popupWindow;
    private ShopAdapter adapter;

    /**
     * Replaced by the cached list in initView and afterwards changed only in place, so the list
     * object given to the popup stays the one in use.
     */
    public List<ShopBaseInfo> cartItems = new ArrayList<>();
    /**
     * Goods on sale, backing ShopAdapter; right after syncCartWithGoods the cart holds these same
     * objects, so one buyNum value serves both lists.
     */
    public List<ShopBaseInfo> goodsList = new ArrayList<>();

    /** 显示暂无精灵的布局*/
    private View emptyView;

    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so cart events reach onEventMainThread
        // only between those two calls.
        EventBus.getDefault().register(this);
        cartItems.clear();
        goodsList.clear();
        initView();
        initPopupWindow();
    }

    private void initView() {
        title.setOnTitleBarClickListener(this);

        emptyView = getLayoutInflater().inflate(R.layout.view_no_data, null);
        emptyView.setVisibility(View.VISIBLE);

        // The cart is restored from ShopListCache before the goods request, so syncCartWithGoods
        // can match it against the fresh goods.
        cartItems = ShopListCache.load();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, 1));
        adapter = new ShopAdapter(goodsList);
        rvList.setAdapter(adapter);

        showProgressDialog();
        WalletApiRequests.enterShop(1, 10, "enterShop", new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity data, Object tag, JsonCallback callback) {
                LogUtils.logDebug(callback.url + callback.responseBody);
                dismissProgressDialog();
                if (data.isSuccess() ) {
                    ShopAnalyzeInfo shopAnalyzeInfo = (ShopAnalyzeInfo) data;
                    if (shopAnalyzeInfo.data != null) {
                        // Sprites are appended before fragments, and the cart is synced before the
                        // refresh so the goods entries already carry the cart's buyNum when rows
                        // are bound.
                        goodsList.addAll(shopAnalyzeInfo.data.wizards);
                        goodsList.addAll(shopAnalyzeInfo.data.wizardDebris);
                        syncCartWithGoods();
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.showToast(data.getMsg());
                    // On failure the empty view is shown and only the in-memory cart is emptied;
                    // the cart saved in ShopListCache stays as it was.
                    adapter.setEmptyView(emptyView);
                    cartItems.clear();
                }
            }

            @Override
            public void onError(Exception e, Response request, Object paramsObj, JsonCallback
                    params) {
                dismissProgressDialog();
                adapter.setEmptyView(emptyView);
                cartItems.clear();
            }
        });
    }

    private void initPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new ShopPopupWindow(this, cartItems, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }

    }

    /**
     * 同步购物车与商品列表
     */
    private void syncCartWithGoods() {
        // Each cart item is matched against the goods with equals, and on a match the goods object
        // takes the cart's buyNum and replaces the cart entry, so the newest goods data is kept;
        // cart items with no match are dropped. Example: cart [A with 2, B with 1] and goods [A',
        // C] give cart [A' with 2], which is then saved to the cache.
        List<ShopBaseInfo> syncList = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            for (int j = 0; j < goodsList.size(); j++) {
                if (goodsList.get(j).equals(cartItems.get(i))) {
                    goodsList.get(j).buyNum = cartItems.get(i).buyNum; //以最新的商品信息为准
                    syncList.add(goodsList.get(j));
                }
            }
        }
        cartItems.clear();
        cartItems.addAll(syncList);
        ShopListCache.save(syncList); //更新购物车的数据
        updateCartSummary();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ShopEvent) {
            ShopEvent shopEvent = (ShopEvent) event;
            final int mode = shopEvent.getMode();
            // Mode 1 adds the item or replaces the equal entry found by indexOf, and mode 2
            // removes the first equal entry; any other mode changes nothing but is still saved and
            // refreshed below.
            switch (mode) {
                case 1: // add or update an item
                    int index = cartItems.indexOf(shopEvent.getShopInfo());
                    if (index == -1) { //不存在
                        cartItems.add(shopEvent.getShopInfo());
                    } else {
                        cartItems.set(index, shopEvent.getShopInfo());
                    }
                    break;
                case 2: // remove an item
                    cartItems.remove(shopEvent.getShopInfo());
                    break;
            }

            // Each cart event is saved at once, both the goods list and the popup are refreshed,
            // and the popup closes when the last item is gone.
            ShopListCache.save(cartItems);
            adapter.notifyDataSetChanged();
            popupWindow.getAdapter().notifyDataSetChanged();

            if (cartItems.size() == 0) {
                popupWindow.dismiss();
            }
            updateCartSummary();
        }
    }

    private void updateCartSummary() {
        // The total sums price times buyNum over sprites and fragments, and the count sums buyNum
        // over every item. Example: a sprite at 1.5 with buyNum 2 and a fragment at 0.25 with
        // buyNum 4 give a total of 4.0 and a count of 6, and the string "4.0" is then formatted to
        // four decimals.
        double totalPrice = 0;
        int number = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i) instanceof ShopSpriteInfo) {
                ShopSpriteInfo info = (ShopSpriteInfo) cartItems.get(i);
                totalPrice += info.wizardPrice * info.buyNum;
            } else if (cartItems.get(i) instanceof ShopFragmentInfo) {
                ShopFragmentInfo info = (ShopFragmentInfo) cartItems.get(i);
                totalPrice += info.wizardDebrisPrice * info.buyNum;
            }
            number += cartItems.get(i).buyNum;
        }

        String totalPriceStr = getString(R.string.total_price_) + NumberUtils.formatDecimal(""+totalPrice, 4) + " CF";
        tvTotalPrice.setText(totalPriceStr);
        popupWindow.setTotalPrice(totalPriceStr);
        // The settlement button follows the number of cart entries, while the badge below follows
        // the summed count.
        if (cartItems.size() == 0) {
            btnSettlement.setEnabled(false);
        } else {
            btnSettlement.setEnabled(true);
        }

        if (number == 0) {
            tvShoppingCartNumber.setVisibility(View.GONE);
        } else {
            tvShoppingCartNumber.setVisibility(View.VISIBLE);
            tvShoppingCartNumber.setText(number + "");
        }
        popupWindow.setCartCount(number);

        // Each detail screen keeps a static listener; any that is set receives the same total text
        // and count so its own summary matches this one.
        if (ShopSpriteDetailsActivity.cartListener != null) {
            ShopSpriteDetailsActivity.cartListener.onCartChanged(totalPriceStr, number);
        }
        if (ShopFragmentDetailsActivity.cartListener != null) {
            ShopFragmentDetailsActivity.cartListener.onCartChanged(totalPriceStr, number);
        }
    }

    @OnClick({R.id.iv_shopping_cart, R.id.btn_settlement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_cart: // 查看购物车
                // The popup opens only when the cart has entries.
                if (cartItems != null && cartItems.size() > 0) {
                    popupWindow.showAbove(vControlPWPosition);
                }
                break;
            case R.id.btn_settlement: // 结算
                showProgressDialog();
                // The cart is serialized by ShopListCache for the request; on success it is
                // cleared before the confirm screen opens, so the shop no longer holds it whether
                // or not payment follows.
                WalletApiRequests.buyWizard(ShopListCache.serialize(cartItems), "buywizard", new ResultCallback() {
                    @Override
                    public void onSuccess(BaseEntity data, Object tag, JsonCallback callback) {
                        dismissProgressDialog();
                        LogUtils.logDebug(callback.responseBody);
                        if (data.isSuccess()) {
                            clearCart();
                            ShopSettlementInfo shopSettlementInfo =(ShopSettlementInfo) data;
                            // 跳转到确认订单
                            Intent intent = new Intent(mContext,ConfirmOrderActivity.class);
                            // The settlement data is passed under its class name, the key that
                            // ConfirmOrderActivity reads back.
                            intent.putExtra(ShopSettlementInfo.DataBean.class.getName(), shopSettlementInfo.data);
                            startActivityForResult(intent,REQUEST_CODE_SETTLEMENT);
                        } else {
                            ToastUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                        dismissProgressDialog();
                    }
                });
                break;
            case R.id.tv_clear_shopping_cart://清空购物车
                clearCart();
                break;
        }
    }

    /**
     * Empties the cart both in memory and in the cache and sets buyNum to zero on every goods
     * entry, so rows and totals fall to zero on refresh.
     */
    public void clearCart() {
        cartItems.clear();
        ShopListCache.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).buyNum = 0;
        }
        adapter.notifyDataSetChanged();
        updateCartSummary();
    }

    /**
     * Gives the item to the row's ShopAddAndSubtractView, then fills the row by type: sprites get
     * a sex icon, name, power and unit price, while fragments hide the sex icon and use the shared
     * fragment name and image.
     */
    public void bindGoodsItem(BaseViewHolder helper, ShopBaseInfo item) {
        ((ShopAddAndSubtractView) helper.itemView.findViewById(R.id.saasv)).setGoodInfo(item);
        if (item instanceof ShopSpriteInfo) { // 精灵
            ShopSpriteInfo info = (ShopSpriteInfo) item;
            ImageView ivSex = (ImageView) helper.getView(R.id.iv_sex);
            ivSex.setVisibility(View.VISIBLE);
            SpriteResUtils.setSexIcon(ivSex, Integer.valueOf(info.wizardType),Integer.valueOf(info.wizardSex));
            String unitPriceText = getString(R.string.unit_price_) + NumberUtils.formatDecimal(""+info.wizardPrice, 4) + " CF";
            helper.setText(R.id.tv_name, info.wizardName)
                    .a(R.id.tv_power, true)
                    .setText(R.id.tv_power, getString(R.string.power) + ":" + info.wizardMaxPower)
                    .setText(R.id.tv_unit_price, unitPriceText);
            helper.b(R.id.sdv_user, SpriteResUtils.getSpriteHead(Integer.valueOf(info.wizardType),Integer.valueOf(info.wizardSex)));
        } else if (item instanceof ShopFragmentInfo) { // 碎片
            getString(R.string.cancel);
            ShopFragmentInfo info = (ShopFragmentInfo) item;
            helper.b(R.id.sdv_user, R.drawable.iv_fragment);
            ImageView ivSex = (ImageView) helper.getView(R.id.iv_sex);
            ivSex.setVisibility(View.GONE);
            String unitPriceText = getString(R.string.unit_price_) + NumberUtils.formatDecimal(""+ info.wizardDebrisPrice, 4) + " CF";
            helper.setText(R.id.tv_name, getStringResources(R.string.sprite_fragment))
                    .a(R.id.tv_power, false)
                    .setText(R.id.tv_unit_price, unitPriceText);
        }
    }

    class ShopAdapter extends BaseQuickAdapter<ShopBaseInfo, BaseViewHolder> {

        public ShopAdapter(List<ShopBaseInfo> data) {
            super(R.layout.item_shop, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ShopBaseInfo item) {
            // A row click opens the detail screen that matches the item's type, passing the
            // adapter position as "position"; an item of neither type opens nothing.
            bindGoodsItem(helper, item);
            helper.a(R.id.rl_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    if (item instanceof ShopSpriteInfo) {
                        intent = new Intent(mContext,ShopSpriteDetailsActivity.class);
                    } else if (item instanceof ShopFragmentInfo) {
                        intent = new Intent(mContext, ShopFragmentDetailsActivity.class);
                    }

                    if(intent != null) {
                        intent.putExtra("position", helper.getPosition());
                        startActivity(intent);
                        // updateCartSummary runs again 300 ms after the detail screen starts, so
                        // any cartListener registered by then receives the current totals.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateCartSummary();
                            }
                        }, 300);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ConfirmOrderActivity returns RESULT_OK after a successful payment, so the shop closes
        // too; any other result keeps it open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
