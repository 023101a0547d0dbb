/*
 * Binds yesterday's spirit earning entries into rows showing the spirit name and the income amount
 * followed by an HTML-colored "CF". Each row also sets a head image as the Drawee placeholder. The
 * head resource is chosen by spirit type, with a fixed second argument of 1.
 */
package com.fenvatec.wallet.adapter;

import android.text.Html;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.YesterdaySpiritEarningInfo;
import com.wallet.utils.SpriteResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SpiritEarningAdapter extends BaseQuickAdapter<YesterdaySpiritEarningInfo.DataBean, BaseViewHolder> {
    public SpiritEarningAdapter(int layoutResId, List<YesterdaySpiritEarningInfo.DataBean> data) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesterdaySpiritEarningInfo.DataBean item) {
        ((TextView) helper.getView(R.id.tvMineralID)).setText(item.wizardName);
        ((TextView) helper.getView(R.id.tvMineralValue)).setText(Html.fromHtml(  item.incomeAmount+" <font color=\"#00A6F1\">CF</font>"));

        // The head is set as a placeholder rather than loaded from a URI, so it shows whenever the
        // view has no actual image set.
        setPlaceholder(((SimpleDraweeView) helper.getView(R.id.sdv_user)), SpriteResUtils.getSpriteHead(item.wizardType,1));
    }


    /**
     * An existing hierarchy has its placeholder changed in place and is set back on the view.
     * Without one, a new hierarchy is built from the view's resources with this placeholder, so
     * the view always ends up holding a hierarchy with the given drawable.
     */
    public void setPlaceholder(SimpleDraweeView sdv, int drawableId) {
        GenericDraweeHierarchy hierarchy;
        if (sdv.getHierarchy() != null) {
            sdv.getHierarchy().setPlaceholderImage(drawableId);
            hierarchy = sdv.getHierarchy();
        } else {
            hierarchy = new GenericDraweeHierarchyBuilder(sdv.getResources())
                    .setPlaceholderImage(drawableId)
                    .build();
        }
        sdv.setHierarchy(hierarchy);
    }
}
