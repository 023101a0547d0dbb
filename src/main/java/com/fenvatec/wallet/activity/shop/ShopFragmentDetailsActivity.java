/*
 * Shows the detail page for one fragment-type item from ShopActivity's goods list and mirrors the
 * shop's cart total while the page is open. onCreate reads a list position from the intent and
 * finds the running ShopActivity, closing at once if either is unusable. Otherwise showDetails
 * fills the item row through ShopActivity.bindGoodsItem and sets the text fields from the item.
 * The static cartListener links the shop back to this page: it is installed in showDetails,
 * cleared in onDestroy, and each call to it updates the total, the badge and the settlement
 * button. Pressing settlement closes this page and hands the click to ShopActivity.
 */
package com.fenvatec.wallet.activity.shop;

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
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.entity.shop.ShopBaseInfo;
import com.fenvatec.wallet.entity.shop.ShopFragmentInfo;
import com.fenvatec.wallet.view.ShopAddAndSubtractView;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述：商品详情界面
 */
public class ShopFragmentDetailsActivity extends BaseActivity{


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
    @Bind(R.id.rl_spirit_data)
    RelativeLayout rlSpiritData;
    @Bind(R.id.v_control_PW_position)
    View vControlPWPosition;
    @Bind(R.id.tv_fragment_source)
    TextView tvFragmentSource;
    @Bind(R.id.tv_fragment_instructions)
    TextView tvFragmentInstructions;

    /**
     * This is the running shop screen whose goods list and item binding this page reuses. It is
     * non-null once onCreate passes its check.
     */
    private ShopActivity shopActivity;
    /**
     * Callback through which cart changes reach this screen. The implementation uses the int
     * argument as the number of items in the cart.
     */
    interface CartListener {
        void onCartChanged(String totalPrice, int position);
    }

    // Set while this screen is shown so cart changes can be reflected here
    public static CartListener cartListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fragment_details);
        ButterKnife.bind(this);
        shopActivity = (ShopActivity) mContext.getActivity(ShopActivity.class);
        // The default is -1 when no position extra is given, so a missing extra fails the position
        // < 0 test below and the page closes.
        int position = getIntent().getIntExtra("position", -1);
        if (position < 0||shopActivity == null || shopActivity.goodsList == null || shopActivity.goodsList.size() == 0) {
            finish();
            return;
        }

        // The item at this position is expected to be a ShopFragmentInfo, because showDetails
        // casts it.
        ShopBaseInfo item = shopActivity.goodsList.get(position);
        showDetails(item);
    }

    private void showDetails(ShopBaseInfo item) {
        title.setOnTitleBarClickListener(this);
        // A count of 0 hides the badge and disables settlement; for example, a count of 3 shows
        // "3" on the badge and enables the button. The listener refers to this activity's views,
        // which is why onDestroy drops it.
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

        ShopFragmentInfo fragmentInfo = (ShopFragmentInfo) item;
        // The row container is wrapped in a BaseViewHolder so that ShopActivity.bindGoodsItem,
        // which takes a holder, can fill this page's item row.
        BaseViewHolder helper = new BaseViewHolder(rlSpiritData);
        shopActivity.bindGoodsItem(helper, fragmentInfo);
        // The title is the item's name followed by the localized detail suffix.
        title.setTitleText(fragmentInfo.wizardDebrisName+getString(R.string.detail));

        if (!TextUtils.isEmpty(fragmentInfo.wizardDebrisSource)) {
            // Each two-character backslash-n in the stored text becomes a real line break, so text
            // stored as a\nb shows on two lines. When the text is empty or null, the view keeps
            // its layout text.
            tvFragmentSource.setText(fragmentInfo.wizardDebrisSource.replace("\\n", "\n"));
        }

        if (!TextUtils.isEmpty(fragmentInfo.wizardDebrisInstructions)) {
            tvFragmentInstructions.setText(fragmentInfo.wizardDebrisInstructions.replace("\\n", "\n"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops later cart updates from touching the views of a
        // destroyed screen.
        cartListener=null;
    }

    @OnClick({R.id.iv_shopping_cart, R.id.btn_settlement})
    public void onClick(View view) {
        switch (view.getId()) {
            // The page finishes first, and then the same view goes to ShopActivity.onClick, so the
            // shop screen handles settlement using the button's id.
            case R.id.btn_settlement:
                finish();
                shopActivity.onClick(view);
                break;
        }

    }
}
