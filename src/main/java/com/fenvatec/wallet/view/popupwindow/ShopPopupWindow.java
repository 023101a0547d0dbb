/*
 * A full-width cart panel that slides up above an anchor view and lists ShopBaseInfo entries in a
 * RecyclerView. The constructor binds the views, fills the list through ShopItemAdapter and
 * registers the caller's listener for row taps. ShopItemAdapter leaves the filling of each row to
 * ShopActivity.bindGoodsItem. setTotalPrice and setCartCount update the footer text from outside.
 * showAbove dims the activity window to half opacity and the dismiss listener restores it.
 * Settlement and clear-cart taps close the panel and pass the tapped view to ShopActivity.onClick;
 * clear-cart does so only after the user confirms a dialog.
 */
package com.fenvatec.wallet.view.popupwindow;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.shop.ShopActivity;
import com.fenvatec.wallet.entity.shop.ShopBaseInfo;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.fenvatec.wallet.view.SimpleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class ShopPopupWindow extends PopupWindow {
    @Bind(R.id.rvList) RecyclerView rvList;
    @Bind(R.id.iv_shopping_cart) ImageView ivShoppingCart;
    @Bind(R.id.tv_total_price) TextView tvTotalPrice;
    @Bind(R.id.tv_shopping_cart_number) TextView tvShoppingCartNumber;
    View contentView;
    ShopActivity activity;
    List<ShopBaseInfo> shopItems;
    ShopItemAdapter adapter;
    /**
     * It is added to the RecyclerView with addOnItemTouchListener, so the passed listener must
     * also be a RecyclerView item touch listener.
     */
    OnItemClickListener itemTouchListener;

    public ShopPopupWindow(ShopActivity activity, List<ShopBaseInfo> shopItems, OnItemClickListener itemTouchListener) {
        super(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_shop_popupwindow, null);
        // Measuring here gives showAbove a real content height to subtract; unmeasured, that
        // height would be 0.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ButterKnife.bind(this, contentView);
        rvList.setLayoutManager(new LinearLayoutManager(activity));//这里用线性显示 类似于listview
        rvList.addItemDecoration(new DividerItemDecoration(activity, 1));
        this.activity = activity;
        this.shopItems = shopItems;
        this.itemTouchListener = itemTouchListener;
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
        setFocusable(true);//关键语句
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);// set popwindow out side
        // shopItems must be non-null, since its size is read here before the adapter is built.
        LogUtils.logDebug("mDatas="+shopItems.size());
        adapter = new ShopItemAdapter(shopItems);
        rvList.setAdapter(adapter);
        rvList.addOnItemTouchListener(itemTouchListener);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f, ShopPopupWindow.this.activity);
            }
        });
    }

    /**
     * Exposes the adapter so callers can refresh the rows after the cart contents change.
     */
    public ShopItemAdapter getAdapter() {
        return adapter;
    }

    public void showAbove(View above) {
        int[] location = new int[2];
        above.getLocationOnScreen(location);
        int x = location[0];
        // With the anchor's top at y 1500 and a panel 600 pixels tall, y is 900. A negative value
        // is clamped to 0 so the panel stays on screen.
        int y = location[1] - getContentView().getMeasuredHeight();
        // The animation style is set before showAtLocation so that it applies to this show.
        setAnimationStyle(R.style.popWindow_anim_2_style);
        showAtLocation(above, Gravity.NO_GRAVITY, x, y <= 0 ? 0 : y);
        // Only the window alpha changes here; the dismiss listener set in the constructor puts it
        // back to 1.
        setWindowAlpha(0.5f, activity);
    }

    public void setWindowAlpha(float alpha, Activity activity){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void setTotalPrice(String price){
        tvTotalPrice.setText(price);
    }


    public void setCartCount(int count) {
        // A count of 3 displays as " 3", with a leading space.
        tvShoppingCartNumber.setText(" " + count);
    }

    @OnClick({R.id.btn_settlement, R.id.iv_shopping_cart, R.id.tv_clear_shopping_cart})
    public void onClick(View view){
        switch (view.getId()){
            // Tapping the cart icon only closes the panel.
            case R.id.iv_shopping_cart:
                dismiss();
                break;
            case R.id.btn_settlement:
                dismiss();
                // The panel closes first, then ShopActivity handles the same view and can tell the
                // settlement button apart by its id.
                activity.onClick(view);
                break;
            case R.id.tv_clear_shopping_cart:
                // Nothing happens until the user confirms; then the dialog and the panel both
                // close and ShopActivity.onClick receives the clear-cart view.
                new SimpleDialog(activity).setContentText(activity.getString(R.string.clear_shopping_cart_hint))
                        .setConfirmText(activity.getString(R.string.confirm))
                        .setCancelText(activity.getString(R.string.cancel))
                        .setOnConfirmListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        dismiss();
                        activity.onClick(view);
                    }
                }).showDialog();

                break;
        }
    }

    /**
     * Inflates item_shop for each row and hands the binding of each row to the activity.
     */
    public class ShopItemAdapter extends BaseQuickAdapter<ShopBaseInfo, BaseViewHolder> {

        public ShopItemAdapter( List<ShopBaseInfo> data) {
            super(R.layout.item_shop, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShopBaseInfo item) {
            activity.bindGoodsItem(holder, item);
        }
    }
}
