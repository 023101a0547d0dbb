/*
 * Binds the lines of an order detail, where each item is either a spirit entry or a chip entry
 * sharing the OrderDetailBaseInfo type. Spirit lines get a sex icon and a head image picked by
 * type and sex, plus their count, shortened amount and name. Chip lines hide the sex icon and use
 * a fixed fragment drawable with their own count, amount and name fields. Items of any other
 * subtype leave the row's views as they were.
 */
package com.fenvatec.wallet.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.OrderDetail;
import com.fenvatec.wallet.entity.OrderDetailBaseInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.SpriteResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBaseInfo, BaseViewHolder> {
    public OrderDetailAdapter(int layoutResId, List<OrderDetailBaseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBaseInfo item) {
        SimpleDraweeView icon = helper.getView(R.id.icon);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Both branches fill the same num, count and name views, so one layout serves both kinds
        // of line.
        if (item instanceof OrderDetail.SpiritBean) {
            OrderDetail.SpiritBean spiritInfo = (OrderDetail.SpiritBean) item;
            SpriteResUtils.setSexIcon(ivSex, spiritInfo.wizardType, spiritInfo.wizardSex);
            icon.setImageURI(UriUtil.getUriForResourceId(SpriteResUtils.getSpriteHead(spiritInfo.wizardType, spiritInfo.wizardSex)));
            helper.setText(R.id.num, CommonUtils.getFormattedString(R.string.order_spirit_count, spiritInfo.wizardNum));
            helper.setText(R.id.count, CommonUtils.shortenAddress(spiritInfo.wizardAmount));
            helper.setText(R.id.name, spiritInfo.wizardName);

        } else if (item instanceof OrderDetail.ChipBean) {
            // GONE rather than INVISIBLE, so the icon takes no space in chip rows.
            ivSex.setVisibility(View.GONE);
            OrderDetail.ChipBean spiritInfo = (OrderDetail.ChipBean) item;
            icon.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_fragment));
            // Chip rows reuse the spirit count string resource to format their buy number.
            helper.setText(R.id.num, CommonUtils.getFormattedString(R.string.order_spirit_count, spiritInfo.buyNumber));
            helper.setText(R.id.count, CommonUtils.shortenAddress(spiritInfo.wizardDebrisAmount));
            helper.setText(R.id.name, spiritInfo.wizardDebrisName);
        }
    }
}
