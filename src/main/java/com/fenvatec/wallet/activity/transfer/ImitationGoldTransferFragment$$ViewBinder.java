/*
 * Binds the balance TextView to the fragment's tvMoney field and wires the transfer button's click
 * to onViewClicked. Unbind clears only tvMoney, because the click handler is held by the button,
 * not by a field.
 */
package com.fenvatec.wallet.activity.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ImitationGoldTransferFragment$$ViewBinder<T extends ImitationGoldTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_transfer_to_fragment, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMoney = null;
  }
}
