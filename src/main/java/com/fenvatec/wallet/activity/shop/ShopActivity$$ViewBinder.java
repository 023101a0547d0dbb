/*
 * Binds the shop screen's views into ShopActivity's fields by resource id and sends clicks on the
 * settlement button and the cart icon to the activity's single onClick(View) through debouncing
 * listeners; unbind sets all seven fields back to null.
 */
package com.fenvatec.wallet.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.title = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
    target.tvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
    View view;
    // For a view that is both a field and a click target, the view is fetched once, cast into the
    // field, and that same instance gets the listener.
    view = (View) finder.findRequiredView(source, R.id.btn_settlement, "field 'btnSettlement' and method 'onClick'");
    target.btnSettlement = (Button) finder.castView(view, R.id.btn_settlement, "field 'btnSettlement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so ShopActivity.onClick can branch on its id, since
        // both buttons share that one method.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onClick'");
    target.ivShoppingCart = (ImageView) finder.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast; ShopActivity uses it only as the anchor it passes to
    // the popup's showAbove.
    target.vControlPWPosition = (View) finder.findRequiredView(source, R.id.v_control_PW_position, "field 'vControlPWPosition'");
    target.tvShoppingCartNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopping_cart_number, "field 'tvShoppingCartNumber'"), R.id.tv_shopping_cart_number, "field 'tvShoppingCartNumber'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, while the click listeners
    // remain on the views themselves.
    target.title = null;
    target.rvList = null;
    target.tvTotalPrice = null;
    target.btnSettlement = null;
    target.ivShoppingCart = null;
    target.vControlPWPosition = null;
    target.tvShoppingCartNumber = null;
  }
}
