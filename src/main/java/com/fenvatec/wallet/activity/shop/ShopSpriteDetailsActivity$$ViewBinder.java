/*
 * Connects the layout of ShopSpriteDetailsActivity to its view fields and click handler. bind
 * resolves each id from source through the Finder, casts the view to the field's type and assigns
 * it to target. It then attaches debouncing click listeners to the cart icon, the settlement
 * button and the skill row, and each of them calls target.onClick. unbind sets each field that
 * bind assigned back to null. The ids and fields here must stay in step with the activity's @Bind
 * and @OnClick annotations, because a layout missing any of these ids makes bind fail.
 */
package com.fenvatec.wallet.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ShopSpriteDetailsActivity$$ViewBinder<T extends ShopSpriteDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup reuses this local. findRequiredView fails with the quoted description if the id
    // is absent, and castView fails with it if the view is not of the field's type.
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
    view = finder.findRequiredView(source, R.id.rl_spirit_data, "field 'rlSpiritData'");
    target.rlSpiritData = finder.castView(view, R.id.rl_spirit_data, "field 'rlSpiritData'");
    view = finder.findRequiredView(source, R.id.tv_back_story, "field 'tvBackStory'");
    target.tvBackStory = finder.castView(view, R.id.tv_back_story, "field 'tvBackStory'");
    view = finder.findRequiredView(source, R.id.tv_sprite_property, "field 'tvSpriteProperty'");
    target.tvSpriteProperty = finder.castView(view, R.id.tv_sprite_property, "field 'tvSpriteProperty'");
    view = finder.findRequiredView(source, R.id.tv_physical_recovery, "field 'tvPhysicalRecovery'");
    target.tvPhysicalRecovery = finder.castView(view, R.id.tv_physical_recovery, "field 'tvPhysicalRecovery'");
    view = finder.findRequiredView(source, R.id.tv_consume_physical, "field 'tvConsumePhysical'");
    target.tvConsumePhysical = finder.castView(view, R.id.tv_consume_physical, "field 'tvConsumePhysical'");
    view = finder.findRequiredView(source, R.id.tv_sprite_skill, "field 'tvSpriteSkill'");
    target.tvSpriteSkill = finder.castView(view, R.id.tv_sprite_skill, "field 'tvSpriteSkill'");
    view = finder.findRequiredView(source, R.id.iv_sprite_skill, "field 'ivSpriteSkill'");
    target.ivSpriteSkill = finder.castView(view, R.id.iv_sprite_skill, "field 'ivSpriteSkill'");
    // The description names both the field and onClick because this id is both a bound field and a
    // click source.
    view = finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onClick'");
    target.ivShoppingCart = finder.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap triggers onClick only once.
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
    view = finder.findRequiredView(source, R.id.rl_shop_bar, "field 'rlShopBar'");
    target.rlShopBar = finder.castView(view, R.id.rl_shop_bar, "field 'rlShopBar'");
    // The field is declared as a View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_control_PW_position, "field 'vControlPWPosition'");
    target.vControlPWPosition = view;
    // The skill row has a click handler but no field. It is looked up only to attach the listener,
    // which is why it does not appear in unbind.
    view = finder.findRequiredView(source, R.id.rl_sprite_skill, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them. The listeners stay on the views, and the
    // skill row needs no clearing because no field holds it.
    target.title = null;
    target.sdvUser = null;
    target.tvName = null;
    target.tvPower = null;
    target.tvUnitPrice = null;
    target.saasv = null;
    target.rlSpiritData = null;
    target.tvBackStory = null;
    target.tvSpriteProperty = null;
    target.tvPhysicalRecovery = null;
    target.tvConsumePhysical = null;
    target.tvSpriteSkill = null;
    target.ivSpriteSkill = null;
    target.ivShoppingCart = null;
    target.tvShoppingCartNumber = null;
    target.rlShoppingCart = null;
    target.tvTotalPrice = null;
    target.btnSettlement = null;
    target.rlShopBar = null;
    target.vControlPWPosition = null;
  }
}
