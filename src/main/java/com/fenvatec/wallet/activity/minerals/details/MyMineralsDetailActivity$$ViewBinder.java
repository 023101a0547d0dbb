/*
 * Connects MyMineralsDetailActivity's annotated view fields and its click handler to the inflated
 * layout through ButterKnife. bind looks up each id in source, casts it to the field's type and
 * stores it on target. For the four clickable ids (rl_address, tv_cancel, tv_pay, bt_mine_pwd) it
 * also attaches a listener that forwards to target.onClick, where the activity switches on the
 * view id. unbind undoes only the field half, by nulling the same 28 fields. bind has to run after
 * the layout is set, since every lookup requires its view to exist.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

/**
 * T is bounded by the activity so that bind can write its package-visible fields directly, and
 * ButterKnife.bind(this) in the activity reaches this binder.
 */
public class MyMineralsDetailActivity$$ViewBinder<T extends MyMineralsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The local is reused for each id that needs both a field and a listener, so the listener is
    // attached to the same instance that was stored in the field.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView fails with it when the view is not of the field's type, so one mismatched id aborts
    // the whole bind.
    target.tvMineralsNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_minerals_num, "field 'tvMineralsNum'"), R.id.tv_minerals_num, "field 'tvMineralsNum'");
    target.rlMineralsNum = finder.castView((View) finder.findRequiredView(source, R.id.rl_minerals_num, "field 'rlMineralsNum'"), R.id.rl_minerals_num, "field 'rlMineralsNum'");
    target.ivLocationIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_location_icon, "field 'ivLocationIcon'"), R.id.iv_location_icon, "field 'ivLocationIcon'");
    view = (View) finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // target is final so the anonymous listener can capture it. The debouncing base class
    // collapses rapid repeated taps into one call, and doClick passes the tapped view so that its
    // id selects the branch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressAdd = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_add, "field 'tvAddressAdd'"), R.id.tv_address_add, "field 'tvAddressAdd'");
    target.tvMineEdsc = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_edsc, "field 'tvMineEdsc'"), R.id.tv_mine_edsc, "field 'tvMineEdsc'");
    target.tvMineCapital = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_capital, "field 'tvMineCapital'"), R.id.tv_mine_capital, "field 'tvMineCapital'");
    target.tvIcon = finder.castView((View) finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'"), R.id.tv_icon, "field 'tvIcon'");
    target.rlMineCapital = finder.castView((View) finder.findRequiredView(source, R.id.rl_mine_capital, "field 'rlMineCapital'"), R.id.rl_mine_capital, "field 'rlMineCapital'");
    target.tvExpectedOutput = finder.castView((View) finder.findRequiredView(source, R.id.tv_expected_output, "field 'tvExpectedOutput'"), R.id.tv_expected_output, "field 'tvExpectedOutput'");
    target.tvExpectedIcon = finder.castView((View) finder.findRequiredView(source, R.id.tv_expected_icon, "field 'tvExpectedIcon'"), R.id.tv_expected_icon, "field 'tvExpectedIcon'");
    target.rlExpectedOutput = finder.castView((View) finder.findRequiredView(source, R.id.rl_expected_output, "field 'rlExpectedOutput'"), R.id.rl_expected_output, "field 'rlExpectedOutput'");
    target.tvMaxReturn = finder.castView((View) finder.findRequiredView(source, R.id.tv_max_return, "field 'tvMaxReturn'"), R.id.tv_max_return, "field 'tvMaxReturn'");
    target.tvMaxIcon = finder.castView((View) finder.findRequiredView(source, R.id.tv_max_icon, "field 'tvMaxIcon'"), R.id.tv_max_icon, "field 'tvMaxIcon'");
    // Same field-plus-listener pattern as rl_address, here for the cancel button; its tap opens
    // the activity's cancel confirmation.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern again for the pay button, whose tap opens the payment dialog in the activity.
    view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here several field names differ from their ids, for example titlebar from R.id.title
    // and tv_id from R.id.tv_minerlas_id, so renaming an id in the layout means changing both
    // arguments of that pair.
    target.titlebar = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titlebar'"), R.id.title, "field 'titlebar'");
    target.tv_id = finder.castView((View) finder.findRequiredView(source, R.id.tv_minerlas_id, "field 'tv_id'"), R.id.tv_minerlas_id, "field 'tv_id'");
    target.tv_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
    target.tv_append_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_append_address, "field 'tv_append_address'"), R.id.tv_append_address, "field 'tv_append_address'");
    target.tv_capital = finder.castView((View) finder.findRequiredView(source, R.id.tv_explore_capital, "field 'tv_capital'"), R.id.tv_explore_capital, "field 'tv_capital'");
    target.tv_expected_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_expected_num, "field 'tv_expected_num'"), R.id.tv_expected_num, "field 'tv_expected_num'");
    target.tv_max_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_max_num, "field 'tv_max_num'"), R.id.tv_max_num, "field 'tv_max_num'");
    target.ll_btn = finder.castView((View) finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'"), R.id.ll_btn, "field 'll_btn'");
    target.rl_address_add = finder.castView((View) finder.findRequiredView(source, R.id.rl_address_add, "field 'rl_address_add'"), R.id.rl_address_add, "field 'rl_address_add'");
    target.rl_mine_pwd = finder.castView((View) finder.findRequiredView(source, R.id.rl_mine_pwd, "field 'rl_mine_pwd'"), R.id.rl_mine_pwd, "field 'rl_mine_pwd'");
    target.tv_mine_pwd = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_pwd, "field 'tv_mine_pwd'"), R.id.tv_mine_pwd, "field 'tv_mine_pwd'");
    target.tv_minerals_ststue = finder.castView((View) finder.findRequiredView(source, R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'"), R.id.tv_minerals_ststue, "field 'tv_minerals_ststue'");
    // bt_mine_pwd gets a listener only: the activity declares no field for it, and its description
    // names just the method.
    view = (View) finder.findRequiredView(source, R.id.bt_mine_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMineralsNum = null;
    target.rlMineralsNum = null;
    target.ivLocationIcon = null;
    target.rlAddress = null;
    target.tvAddressAdd = null;
    target.tvMineEdsc = null;
    target.tvMineCapital = null;
    target.tvIcon = null;
    target.rlMineCapital = null;
    target.tvExpectedOutput = null;
    target.tvExpectedIcon = null;
    target.rlExpectedOutput = null;
    target.tvMaxReturn = null;
    target.tvMaxIcon = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.titlebar = null;
    target.tv_id = null;
    target.tv_address = null;
    target.tv_append_address = null;
    target.tv_capital = null;
    target.tv_expected_num = null;
    target.tv_max_num = null;
    target.ll_btn = null;
    target.rl_address_add = null;
    target.rl_mine_pwd = null;
    target.tv_mine_pwd = null;
    target.tv_minerals_ststue = null;
  }
}
