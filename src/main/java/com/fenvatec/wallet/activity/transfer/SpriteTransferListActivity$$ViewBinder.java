/*
 * Connects SpriteTransferListActivity to its layout. bind looks up four required views by id and
 * casts them into the activity's fields. It also attaches debounced click listeners that forward
 * taps on the select-all row to selectAll and taps on the transfer button to onClick. unbind
 * clears only those four fields; the click listeners stay on their views.
 */
package com.fenvatec.wallet.activity.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class SpriteTransferListActivity$$ViewBinder<T extends com.fenvatec.wallet.activity.transfer.SpriteTransferListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, if the id is absent, so every bound id
        // must exist in the layout inflated before bind runs.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.trl, "field 'trl'");
        target.trl = finder.castView(view, R.id.trl, "field 'trl'");
        view = finder.findRequiredView(source, R.id.select_all_img, "field 'selectImg'");
        target.selectImg = finder.castView(view, R.id.select_all_img, "field 'selectImg'");
        view = finder.findRequiredView(source, R.id.select_all_layout, "method 'selectAll'");
        // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap does not
        // toggle select-all twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.selectAll();
          }
        });
        view = finder.findRequiredView(source, R.id.btn_transfer_to_fragment, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.onClick();
          }
        });
    }

    @Override public void unbind(T target) {
      target.title = null;
      target.rvList = null;
      target.trl = null;
      target.selectImg = null;
    }
}
