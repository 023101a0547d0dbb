/*
 * Looks up each widget of the mineral bill detail screen by its resource id and assigns it to the
 * same-named field of the target activity. unbind later sets every one of those fields back to
 * null. The quoted description is what findRequiredView reports when a layout lacks that id, so a
 * missing view fails at bind time instead of leaving a null field.
 */
package com.fenvatec.wallet.activity.bill.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class BillMineralDetailActivity$$ViewBinder<T extends BillMineralDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this) after setContentView, because the lookups
   * search the layout that has already been inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.trading_time, "field 'tradingTime'");
    target.tradingTime = finder.castView(view, R.id.trading_time, "field 'tradingTime'");
    view = finder.findRequiredView(source, R.id.trading_user, "field 'tradingUser'");
    target.tradingUser = finder.castView(view, R.id.trading_user, "field 'tradingUser'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.detail_btn, "field 'detailBtn'");
    target.detailBtn = finder.castView(view, R.id.detail_btn, "field 'detailBtn'");
  }

  /**
   * Releases the view references, so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvTitle = null;
    target.tvIncome = null;
    target.orderNo = null;
    target.tradingTime = null;
    target.tradingUser = null;
    target.orderStatus = null;
    target.detailBtn = null;
  }
}
