/*
 * Binds SpiritInfo entries into item_my_spirit with the name, the summed income formatted to four
 * decimals and a power line of current over max. It also sets a head image picked from local
 * resources by spirit type and sex.
 */
package com.fenvatec.wallet.adapter;

import android.content.Context;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.SpriteResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class MySpiritAdapter extends BaseQuickAdapter<SpiritInfo, BaseViewHolder> {


    public Context context;

    public MySpiritAdapter(Context context) {
        super(R.layout.item_my_spirit);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpiritInfo item) {
        // The power text is the label, a colon, two spaces, then current/max, so currentPower 3
        // and maxPower 10 end in ":  3/10".
        helper.setText(R.id.tv_userName, item.wizardName)
        .setText(R.id.tv_total_income, NumberUtils.formatDecimal(item.sumAmount, 4))
        .setText(R.id.iv_power, CommonUtils.getStringRes(R.string.power) + ":  " + item.currentPower + "/" + item.maxPower);
        SimpleDraweeView sdv = helper.getView(R.id.sdv);
        // The head is a drawable resource id turned into a resource URI so the Drawee view can
        // load it.
        sdv.setImageURI(UriUtil.getUriForResourceId(SpriteResUtils.getSpriteHead(item.wizardType, item.wizardSex)));
    }

}
