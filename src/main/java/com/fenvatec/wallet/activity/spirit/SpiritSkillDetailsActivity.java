/*
 * Shows one shop spirit's attribute name, banner image and skill list. onCreate takes the
 * ShopSpriteInfo from the intent and closes at once if none was passed. Otherwise it fills the
 * header views and starts a single server request for the skills. The reply renames each skill by
 * its position, appends the skills to the adapter's list and may replace the attribute text with
 * the type the server sends.
 */
package com.fenvatec.wallet.activity.spirit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.SpiritSkillInfo;
import com.fenvatec.wallet.entity.shop.ShopSpriteInfo;
import com.wallet.utils.LogUtils;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.TitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

//精灵技能详情
public class SpiritSkillDetailsActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;
    @Bind(R.id.tv_sprite_property)
    TextView tvSpriteProperty;
    @Bind(R.id.rvList)
    RecyclerView rvList;

    /**
     * Read from the intent under ShopSpriteInfo's class name. It supplies skillId and wizardType
     * for the request, and wizardType and wizardSex for the banner lookup.
     */
    private ShopSpriteInfo spriteInfo;
    private SkillAdapter adapter;
    private List<SpiritSkillInfo.DataBean.WizardSkillListBean> skillList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spirit_skill_details);

        ButterKnife.bind(this);

        title.setOnTitleBarClickListener(this);

        spriteInfo = (ShopSpriteInfo) getIntent().getSerializableExtra(ShopSpriteInfo.class.getName());
        // Without the extra the activity finishes and skips setup, so adapter stays null and no
        // request is made.
        if (spriteInfo == null) {
            finish();
        } else {
            showSpriteInfo();

            rvList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new SkillAdapter(skillList);
            rvList.setAdapter(adapter);

            loadSkills();
        }

    }

    private void showSpriteInfo() {
        // This is only a first value from the local lookup, and loadSkills may overwrite it with
        // the server's type. wizardType goes through Integer.valueOf, so it has to hold a number.
        tvSpriteProperty.setText(SpriteResUtils.getSpriteName(Integer.valueOf(spriteInfo.wizardType)));
        ivBanner.setImageResource(SpriteResUtils.getSpriteSkill(spriteInfo.wizardType, spriteInfo.wizardSex));

    }

    private void loadSkills() {
        showProgressDialog();
        // The progress dialog shown above is dismissed on both the success path and the error
        // path.
        WalletApiRequests.getWizardSkills(spriteInfo.skillId, spriteInfo.wizardType, "queryWizardSkill", new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback jsonCallback) {
                dismissProgressDialog();
                LogUtils.logDebug(jsonCallback.responseBody);
                if (baseEntity.isSuccess()) {
                    SpiritSkillInfo spiritSkillInfo = (SpiritSkillInfo) baseEntity;
                    // If data or its skill list is null, nothing is shown, no message appears and
                    // the type text is not updated.
                    if (spiritSkillInfo.data != null && spiritSkillInfo.data.wizardSkillList != null) {
                        for (int i = 0; i < spiritSkillInfo.data.wizardSkillList.size(); i++) {
                            // The server's names are replaced by the sprite_skill string plus a
                            // 1-based index, so three skills show as that label followed by 1, 2
                            // and 3.
                            spiritSkillInfo.data.wizardSkillList.get(i).skillName = getString(R.string.sprite_skill) + (i + 1);
                        }
                        // Rows are appended, not replaced. loadSkills runs once from onCreate, so
                        // the list holds a single reply.
                        skillList.addAll(spiritSkillInfo.data.wizardSkillList);
                        adapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(spiritSkillInfo.data.type)) {
                            tvSpriteProperty.setText(spiritSkillInfo.data.type);
                        }
                    }
                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback jsonCallback) {
                // Errors only close the dialog: the list stays empty and no message is shown.
                dismissProgressDialog();
            }
        });
    }

    class SkillAdapter extends BaseQuickAdapter<SpiritSkillInfo.DataBean.WizardSkillListBean, BaseViewHolder> {

        public SkillAdapter(List<SpiritSkillInfo.DataBean.WizardSkillListBean> data) {
            super(R.layout.item_spirit_skill, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpiritSkillInfo.DataBean.WizardSkillListBean item) {
            // Each row shows the position-based name set in loadSkills and the server's
            // description.
            helper
                    .setText(R.id.tv_sprite_skill_name, item.skillName)
                    .setText(R.id.tv_sprite_skill_describe, item.skillDescribe)
            ;
        }
    }
}
