/*
 * Shows spirit purchase orders and updates single rows when a pay status change arrives. convert
 * fills a fixed spirit icon, the bought count, the pay id, the shortened amount and the status
 * text. It then colors the status by pay status and formats the creation time. updatePayStatus
 * acts only when the order number at the given position matches. It then either drops the row for
 * pay status "5" or "6", or stores the new status and rebinds the row.
 */
package com.fenvatec.wallet.adapter;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.Order;
import com.wallet.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Order.DataBean, BaseViewHolder> {

    // Orders that reach one of these pay statuses are removed from the list
    private static final String STATUS_REMOVE_1 = "5";
    private static final String STATUS_REMOVE_2 = "6";

    public OrderAdapter(int layoutResId, List<Order.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.DataBean item) {
        SimpleDraweeView icon = helper.getView(R.id.icon);
        icon.setImageURI(UriUtil.getUriForResourceId(R.drawable.iv_shop_spirit));
        helper.setText(R.id.num, CommonUtils.getFormattedString(R.string.order_spirit_count, item.buyNum));
        helper.setText(R.id.order_code, CommonUtils.getFormattedString(R.string.order_code, item.payId));
        helper.setText(R.id.count, CommonUtils.shortenAddress(item.wizardAmount));
        helper.setText(R.id.order_status, item.statusString);
        // If parsing payStatus throws, the catch ends binding here, so the order time step below
        // is skipped for this row.
        try {
            switch (Integer.parseInt(item.payStatus)) {
                // Only status 1 is blue, while 4 and every other value share the grey branch.
                case 1:
                    helper.setTextColor(R.id.order_status, CommonUtils.getColorCompat(R.color.tv_blue));
                    break;
                case 4:
                default:
                    helper.setTextColor(R.id.order_status, CommonUtils.getColorCompat(R.color.tv_grey_999));
                    break;
            }
            helper.setText(R.id.order_time, CommonUtils.formatTimestamp(item.createTime, "yyyy.MM.dd HH:mm"));
        } catch (Exception e) {
        }
    }

    /**
     * Returns with no change when the data list is null, orderNo is null, or position is at or
     * past the end. A mismatched order number, for instance after earlier removals have shifted
     * rows, also leaves the list untouched.
     */
    public void updatePayStatus(int position, String orderNo, String payStatus) {
        if (getData() == null || orderNo == null || position >= getData().size())
            return;
        Order.DataBean o = getData().get(position);
        if (orderNo.equals(o.orderNo)) {
            if (STATUS_REMOVE_1.equals(payStatus) || STATUS_REMOVE_2.equals(payStatus)) {
                // Removing from the backing list before notifyItemRemoved keeps the item count
                // consistent with the removal, and later rows move up by one.
                getData().remove(position);
                notifyItemRemoved(position);
            } else {
                // notifyItemChanged rebinds the row, so the status color is computed again from
                // the new code, while statusString is left as it was.
                o.payStatus = payStatus;
                notifyItemChanged(position);
            }
        }
    }


}
