/*
 * Shows one sprite's details from a SpiritInfo passed in the intent extra "SpiritInfo": earnings,
 * losses, power, origin, creation date and skills. Taps on rows start a rename dialog, income
 * details, stolen and be-stolen records, or skill details. A successful rename updates the
 * in-memory SpiritInfo and sets nameEdited. finishWithResult, reached by both the hardware back
 * key and the title bar back button, then returns RESULT_OK with the original intent, so the
 * caller knows the name changed.
 */
package com.fenvatec.wallet.activity.spirit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.skill.SkillSpiritRecordActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.SpiritInfo;
import com.fenvatec.wallet.entity.shop.ShopSpriteInfo;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.LogUtils;
import com.wallet.utils.NumberUtils;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.AlterEditNameDialog;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Response;

/**
 * 精灵详情
 */
public class SpiritDetailsActivity extends BaseActivity
{
    @Bind(R.id.title)
    TitleBar title;
    @Bind(R.id.sdv_user)
    SimpleDraweeView sdvUser;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tvPhysicalStrength)
    TextView tvPhysicalStrength;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_sum_amount)
    TextView tvSumAmount;
    @Bind(R.id.tv_physical_recovery)
    TextView tvPhysicalRecovery;
    @Bind(R.id.tv_consume_physical)
    TextView tvConsumePhysical;
    @Bind(R.id.tv_sprite_property)
    TextView tvSpriteProperty;
    @Bind(R.id.tv_sprite_skill)
    TextView tvSpriteSkill;
    @Bind(R.id.ll_stolen_record)
    LinearLayout llStolenRecord;
    @Bind(R.id.ll_be_stolen_record)
    LinearLayout llBeStolenRecord;
    @Bind(R.id.tv_earn_amount)
    TextView tvEarnAmount;
    @Bind(R.id.tv_lost_amount)
    TextView tvLostAmount;
    @Bind(R.id.iv_sex)
    ImageView ivSex;


    /**
     * Read once from the intent in onCreate. Later clicks and the rename request all use this
     * object, and a rename changes its wizardName in place.
     */
    private SpiritInfo spiritInfo;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spirit_details);
        // Fields must be bound before any of them is used, including title on the next line.
        ButterKnife.bind(this);
        title.setOnTitleBarClickListener(this);
        spiritInfo = (SpiritInfo) getIntent().getSerializableExtra("SpiritInfo");
        // With no SpiritInfo extra, every view keeps its layout default.
        if(spiritInfo != null)
        {
            tvEarnAmount.setText(spiritInfo.earnAmount);
            tvLostAmount.setText(spiritInfo.lossAmount);
            tvName.setText(spiritInfo.wizardName);
            SpriteResUtils.setSexIcon(ivSex, spiritInfo.wizardType, spiritInfo.wizardSex);

            sdvUser.setImageResource(SpriteResUtils.getSpriteHead(spiritInfo.wizardType, spiritInfo.wizardSex));
            // The current power goes inside a font tag colored from R.color.red_f10, and the
            // maximum power stays plain.
            String physical = getString(R.string.power) + ":<font color= '" + getResources()
                    .getColor(R.color.red_f10) + "'>" + spiritInfo.currentPower + "</font>/" + spiritInfo.maxPower;
            // If currentPower does not parse as an integer, the exception is caught and the
            // highlighted text is kept. For example, "600" switches to plain text and "300" stays
            // highlighted.
            try
            {
                // above 500 the current power is shown without highlighting
                if(Integer.parseInt(spiritInfo.currentPower) > 500)
                {
                    physical = getString(R.string.power) + ":" + spiritInfo.currentPower + "/" + spiritInfo.maxPower;
                }
            }
            catch (Exception r)
            {

            }
            tvPhysicalStrength.setText(Html.fromHtml(physical));

            // Appending "" turns wizardFrom into a string so that it can be matched against "1" to
            // "6". Any other value leaves tvFrom with its layout text.
            switch (spiritInfo.wizardFrom + "")
            {
                case "1":
                    tvFrom.setText(getString(R.string.system_give));
                    break;
                case "2":
                    tvFrom.setText(getString(R.string.game_player_give));
                    break;
                case "3":
                    tvFrom.setText(getString(R.string.labor_output));
                    break;
                case "4":
                    tvFrom.setText(getString(R.string.game_player_shop));
                    break;
                case "5":
                    tvFrom.setText(getString(R.string.fragment_synthesis));
                    break;
                case "6":
                    tvFrom.setText(getString(R.string.sprite_synthesis));
                    break;
            }

            tvTime.setText(CommonUtils.formatTimestamp(spiritInfo.createTime, "yyyy.MM.dd"));
            tvSumAmount.setText(NumberUtils.formatDecimal(spiritInfo.sumAmount, 4));
            tvPhysicalRecovery.setText(spiritInfo.dayMaxRecovery + "/" + getString(R.string.day));
            tvConsumePhysical.setText(spiritInfo.minutePhysicalPower + getString(R.string.minute_physical));
            tvSpriteProperty.setText(SpriteResUtils.getSpriteName(spiritInfo.wizardType));
            tvSpriteSkill.setText(spiritInfo.skillCount);

            // Type "1" hides only the stolen-record row, types "4" and "5" hide both record rows,
            // and other types show both.
            switch (spiritInfo.wizardType)
            {
                case "1":
                {
                    llStolenRecord.setVisibility(View.GONE);
                    break;
                }
                case "4":
                case "5":
                {
                    llStolenRecord.setVisibility(View.GONE);
                    llBeStolenRecord.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }


    /**
     * Every tap builds at most one intent; the rename row opens a dialog instead and leaves intent
     * null.
     */
    @OnClick({R.id.ll_sprite_skill, R.id.ll_stolen_record, R.id.ll_be_stolen_record, R.id.llSpiritIncomeDetails, R.id.rl_spirit_details}) public void onClick(View view)
    {
        Intent intent = null;
        switch (view.getId())
        {
            case R.id.rl_spirit_details:
                // The dialog starts with the current name. Its submit listener dismisses the
                // dialog and then sends the new name to the server.
                new AlterEditNameDialog(this).setContent(spiritInfo.wizardName)
                        .setConfirmListener(new AlterEditNameDialog.OnNameSubmitListener()
                        {
                            @Override public void onSubmit(DialogInterface dialog, String content)
                            {
                                dialog.dismiss();
                                editWizardName(content);
                            }
                        })
                        .show3();
                break;
            case R.id.llSpiritIncomeDetails:
                intent = new Intent(this, SpiritIncomeDetailsActivity.class);
                intent.putExtra("SpiritInfo", spiritInfo);
                break;
            case R.id.ll_stolen_record:
                intent = new Intent(mContext, SkillSpiritRecordActivity.class);
                // Type 1 here, and 2 for the be-stolen row, match the types that
                // SkillRecordFragment sends for record types 1 and 2.
                intent.putExtra("intent_type", 1);
                intent.putExtra("intent_id", spiritInfo.id);
                intent.putExtra("intent_string", spiritInfo.wizardName);
                break;
            case R.id.ll_be_stolen_record:
                intent = new Intent(mContext, SkillSpiritRecordActivity.class);
                intent.putExtra("intent_type", 2);
                intent.putExtra("intent_id", spiritInfo.id);
                intent.putExtra("intent_string", spiritInfo.wizardName);
                break;
            case R.id.ll_sprite_skill:
                ShopSpriteInfo shopSpriteInfo = new ShopSpriteInfo();
                shopSpriteInfo.skillId = spiritInfo.skillId;
                // wizardType and wizardSex are stored as strings on SpiritInfo but ShopSpriteInfo
                // needs ints, so both are parsed here.
                shopSpriteInfo.wizardType = Integer.parseInt(spiritInfo.wizardType);
                shopSpriteInfo.wizardSex = Integer.parseInt(spiritInfo.wizardSex);
                intent = new Intent(mContext, SpiritSkillDetailsActivity.class);
                intent.putExtra(ShopSpriteInfo.class.getName(), shopSpriteInfo);
                break;
            default:
                break;
        }
        // Null for the rename row and for unknown ids, so nothing is started in those cases.
        if(intent != null)
        {
            startActivity(intent);
        }
    }

    /**
     * Set only by a successful rename and read when the screen closes, to decide whether to report
     * RESULT_OK.
     */
    private boolean nameEdited = false;

    /**
     * Shows the progress dialog until the server answers. Only on success are the stored name and
     * tvName updated, so a failed request leaves the old name on screen and nameEdited unchanged.
     */
    private void editWizardName(final String content)
    {
        showProgressDialog();
        WalletApiRequests.editWizardName(spiritInfo.id, content, "editWizardInfo", new ResultCallback()
        {
            @Override public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback)
            {
                dismissProgressDialog();
                if(entity.isSuccess())
                {
                    nameEdited = true;
                    LogUtils.logDebug(callback.responseBody);
                    spiritInfo.wizardName = content;
                    tvName.setText(spiritInfo.wizardName);
                    ToastUtils.showToast(getString(R.string.alter_success));
                }
                else
                {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override public void onError(Exception e, Response response, Object tag, JsonCallback callback)
            {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The back key is handled here rather than passed to super, so the default finish does not
     * skip the result; the method still returns false for it.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean value = false;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishWithResult();
        }
        else
        {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }

    @Override public void onBackClick(TitleBar titleBar)
    {
        finishWithResult();
    }

    private void finishWithResult()
    {
        if(nameEdited)
        {
            // The result carries the intent this screen was started with, which still holds the
            // original SpiritInfo extra, not the renamed copy.
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }
}
