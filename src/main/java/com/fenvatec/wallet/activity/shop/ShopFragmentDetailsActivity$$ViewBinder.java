/*
 * Wires the views of ShopFragmentDetailsActivity's layout into its fields and releases them again.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target. It also attaches click listeners to the cart icon and the settlement
 * button, and both listeners forward to target.onClick. unbind clears the same fields so the
 * activity no longer holds the views, so the field list in both methods has to match the
 * activity's @Bind fields.
 */
package com.fenvatec.wallet.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ShopFragmentDetailsActivity$$ViewBinder<T extends ShopFragmentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view by id and then casts
    // it, and the quoted description names the field in the error the Finder raises when the id is
    // missing from the layout or the view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sdv_user, "field 'sdvUser'");
    target.sdvUser = finder.castView(view, R.id.sdv_user, "field 'sdvUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvPower = finder.castView(view, R.id.tv_power, "field 'tvPower'");
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tvUnitPrice'");
    target.tvUnitPrice = finder.castView(view, R.id.tv_unit_price, "field 'tvUnitPrice'");
    view = finder.findRequiredView(source, R.id.saasv, "field 'saasv'");
    target.saasv = finder.castView(view, R.id.saasv, "field 'saasv'");
    view = finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onClick'");
    target.ivShoppingCart = finder.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick only once. The settlement button below gets the
    // same kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shopping_cart_number, "field 'tvShoppingCartNumber'");
    target.tvShoppingCartNumber = finder.castView(view, R.id.tv_shopping_cart_number, "field 'tvShoppingCartNumber'");
    view = finder.findRequiredView(source, R.id.rl_shopping_cart, "field 'rlShoppingCart'");
    target.rlShoppingCart = finder.castView(view, R.id.rl_shopping_cart, "field 'rlShoppingCart'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.btn_settlement, "field 'btnSettlement' and method 'onClick'");
    target.btnSettlement = finder.castView(view, R.id.btn_settlement, "field 'btnSettlement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_spirit_data, "field 'rlSpiritData'");
    target.rlSpiritData = finder.castView(view, R.id.rl_spirit_data, "field 'rlSpiritData'");
    // The field is declared as a plain View, so no cast is needed and the view is stored as found.
    view = finder.findRequiredView(source, R.id.v_control_PW_position, "field 'vControlPWPosition'");
    target.vControlPWPosition = view;
    view = finder.findRequiredView(source, R.id.tv_fragment_source, "field 'tvFragmentSource'");
    target.tvFragmentSource = finder.castView(view, R.id.tv_fragment_source, "field 'tvFragmentSource'");
    view = finder.findRequiredView(source, R.id.tv_fragment_instructions, "field 'tvFragmentInstructions'");
    target.tvFragmentInstructions = finder.castView(view, R.id.tv_fragment_instructions, "field 'tvFragmentInstructions'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.title = null;
    target.sdvUser = null;
    target.tvName = null;
    target.tvPower = null;
    target.tvUnitPrice = null;
    target.saasv = null;
    target.ivShoppingCart = null;
    target.tvShoppingCartNumber = null;
    target.rlShoppingCart = null;
    target.tvTotalPrice = null;
    target.btnSettlement = null;
    target.rlSpiritData = null;
    target.vControlPWPosition = null;
    target.tvFragmentSource = null;
    target.tvFragmentInstructions = null;
  }
}
