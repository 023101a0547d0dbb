/*
 * Connects ShopPopupWindow to its layout for ButterKnife. It stores the RecyclerView, the cart
 * icon, the total price text and the cart count text in the window's fields. It also attaches
 * debouncing click listeners that forward to the window's onClick for three views: the cart icon,
 * the settlement button and the clear-cart text. Every lookup is required, so a layout missing any
 * of these ids fails at bind time. unbind nulls the four fields but leaves the click listeners on
 * their views.
 */
package com.fenvatec.wallet.view.popupwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ShopPopupWindow$$ViewBinder<T extends ShopPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onClick'");
    target.ivShoppingCart = finder.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
    // The cart icon is both a bound field and a click source, so the same view that was just
    // stored also gets the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_shopping_cart_number, "field 'tvShoppingCartNumber'");
    target.tvShoppingCartNumber = finder.castView(view, R.id.tv_shopping_cart_number, "field 'tvShoppingCartNumber'");
    view = finder.findRequiredView(source, R.id.btn_settlement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_shopping_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.rvList = null;
    target.ivShoppingCart = null;
    target.tvTotalPrice = null;
    target.tvShoppingCartNumber = null;
  }
}
