package com.fenvatec.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.shop.ShopBaseInfo;
import com.fenvatec.wallet.event.ShopEvent;

import de.greenrobot.event.EventBus;

/**
 * The +/- count of a shop item: the count is the item's buyNum, at most its stock. Each change is
 * posted as a ShopEvent for the cart: add or update, and remove when the count drops to 0.
 */
public class ShopAddAndSubtractView extends AddAndSubtractView {

    private ShopBaseInfo goodInfo;

    public ShopAddAndSubtractView(Context context) {
        super(context);
    }

    public ShopAddAndSubtractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGoodInfo(ShopBaseInfo goodInfo) {
        this.goodInfo = goodInfo;
        setNumber(goodInfo.buyNum);
    }

    @Override
    public void onClick(View view) {
        // Without goods info, clicks do nothing. Add is refused at the stock limit before super
        // can change the count.
        if (goodInfo == null || (view.getId() == R.id.iv_add && getNumber() >= goodInfo.stock)) {
            return;
        }
        super.onClick(view);
        // Nothing is posted when the click left the count unchanged.
        if (getNumber() == goodInfo.buyNum) {
            return;
        }
        goodInfo.buyNum = getNumber();
        // A count of 0 is posted with MODE_MULTI, any other count with MODE_SINGLE.
        EventBus.getDefault().post(new ShopEvent(goodInfo)
                .setMode(goodInfo.buyNum == 0 ? ShopEvent.MODE_MULTI : ShopEvent.MODE_SINGLE));
    }
}
