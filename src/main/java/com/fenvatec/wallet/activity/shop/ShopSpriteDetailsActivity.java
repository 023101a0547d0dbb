/*
 * Shows the detail page for one sprite item from ShopActivity's goods list: the item row,
 * attribute texts and backstory, plus the cart total bar. onCreate takes a list position from the
 * intent and finds the running ShopActivity, closing the page if either is unusable. It then runs
 * showDetails, and only afterwards installs the static cartListener so that later cart changes
 * update the bar. The sprite shown is kept in spriteInfo because a click on the skill row passes
 * it to SpiritSkillDetailsActivity. onDestroy clears the listener, and settlement closes this page
 * and forwards the click to ShopActivity.
 */
package com.fenvatec.wallet.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.spirit.SpiritSkillDetailsActivity;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.entity.shop.ShopBaseInfo;
import com.fenvatec.wallet.entity.shop.ShopSpriteInfo;
import com.wallet.utils.SpriteResUtils;
import com.fenvatec.wallet.view.ShopAddAndSubtractView;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述：商品详情精灵
 */
public class ShopSpriteDetailsActivity extends BaseActivity{


    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.sdv_user)
    SimpleDraweeView sdvUser;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_power)
    TextView tvPower;
    @Bind(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @Bind(R.id.saasv)
    ShopAddAndSubtractView saasv;
    @Bind(R.id.rl_spirit_data)
    RelativeLayout rlSpiritData;
    @Bind(R.id.tv_back_story)
    TextView tvBackStory;
    @Bind(R.id.tv_sprite_property)
    TextView tvSpriteProperty;
    @Bind(R.id.tv_physical_recovery)
    TextView tvPhysicalRecovery;
    @Bind(R.id.tv_consume_physical)
    TextView tvConsumePhysical;
    @Bind(R.id.tv_sprite_skill)
    TextView tvSpriteSkill;
    @Bind(R.id.iv_sprite_skill)
    ImageView ivSpriteSkill;
    @Bind(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;
    @Bind(R.id.tv_shopping_cart_number)
    TextView tvShoppingCartNumber;
    @Bind(R.id.rl_shopping_cart)
    RelativeLayout rlShoppingCart;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.btn_settlement)
    Button btnSettlement;
    @Bind(R.id.rl_shop_bar)
    RelativeLayout rlShopBar;
    @Bind(R.id.v_control_PW_position)
    View vControlPWPosition;

    /**
     * Supplies the goods list and the row binding. It is set in onCreate and is non-null once that
     * method's check passes, which onClick relies on for settlement.
     */
    private ShopActivity shopActivity;
    interface CartListener {
        void onCartChanged(String totalPrice, int position);
    }

    // Set while this screen is shown so cart changes can be reflected here
    public static CartListener cartListener;
    /**
     * The item being shown, set by showDetails and sent on when the skill row is clicked.
     */
    private ShopSpriteInfo spriteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_sprite_details);
        ButterKnife.bind(this);
        shopActivity = (ShopActivity) mContext.getActivity(ShopActivity.class);
        // A missing extra gives -1, which the check below treats like an empty list, so the page
        // closes.
        int position = getIntent().getIntExtra("position", -1);
        if (position < 0||shopActivity == null || shopActivity.goodsList == null || shopActivity.goodsList.size() == 0) {
            finish();
            return;
        }

        ShopBaseInfo item = shopActivity.goodsList.get(position);
        showDetails(item);
        // Unlike the fragment screen, the listener is installed after showDetails has run. A count
        // of 0 hides the badge and disables settlement; a count of 2 shows "2" and enables it.
        cartListener = new CartListener() {
            @Override
            public void onCartChanged(String totalPrice, int count) {
                tvTotalPrice.setText(totalPrice);
                if (count == 0) {
                    tvShoppingCartNumber.setVisibility(View.GONE);
                } else {
                    tvShoppingCartNumber.setVisibility(View.VISIBLE);
                    tvShoppingCartNumber.setText(count+"");
                }

                if (count == 0) {
                    btnSettlement.setEnabled(false);
                } else {
                    btnSettlement.setEnabled(true);
                }
            }
        };

    }

    private void showDetails(ShopBaseInfo item) {
        title.setOnTitleBarClickListener(this);
        // The cast expects the item at this position to be a sprite entry.
        spriteInfo = (ShopSpriteInfo) item;
        title.setTitleText(spriteInfo.wizardName+getString(R.string.detail));
        // The row container is wrapped in a BaseViewHolder so ShopActivity.bindGoodsItem can fill
        // this page's copy of the item row.
        BaseViewHolder helper = new BaseViewHolder(rlSpiritData);
        shopActivity.bindGoodsItem(helper, spriteInfo);
        // wizardType is converted with Integer.valueOf and passed to SpriteResUtils.getSpriteName,
        // and the result is shown as the sprite's attribute.
        tvSpriteProperty.setText(SpriteResUtils.getSpriteName(Integer.valueOf(spriteInfo.wizardType)));
        tvSpriteSkill.setText(spriteInfo.skillCount);
        // Recovery shows the daily maximum, a slash and the localized day word; for example, a
        // value of 120 gives "120/" followed by that word. Consumption appends the minute-power
        // suffix to its number.
        tvPhysicalRecovery.setText(spriteInfo.wizardDayMaxRecovery+"/"+getString(R.string.day));
        tvConsumePhysical.setText(spriteInfo.minutePhysicalPower+getString(R.string.minute_physical));
        // Escaped backslash-n sequences become real line breaks. An empty or null backstory shows
        // the R.string.wu placeholder instead of leaving the view blank.
        if (!TextUtils.isEmpty(spriteInfo.backstory)) {
            tvBackStory.setText(spriteInfo.backstory.replace("\\n", "\n"));
        }else {
            tvBackStory.setText(getString(R.string.wu));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartListener=null;
    }

    @OnClick({R.id.iv_shopping_cart, R.id.btn_settlement, R.id.rl_sprite_skill})
    public void onClick(View view) {
        switch (view.getId()) {
            // The page finishes first, and then the button is passed to ShopActivity.onClick,
            // which handles settlement by the view's id.
            case R.id.btn_settlement:
                finish();
                shopActivity.onClick(view);
                break;
            // Opens the skill page and passes the whole sprite record as an extra keyed by
            // ShopSpriteInfo's class name.
            case R.id.rl_sprite_skill:

                Intent intent = new Intent(mContext, SpiritSkillDetailsActivity.class);
                intent.putExtra(ShopSpriteInfo.class.getName(),spriteInfo);
                startActivity(intent);
                break;
        }

    }
}
