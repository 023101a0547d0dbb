/*
 * Connects SpiritDetailsActivity to its layout. bind looks up each required view by id, casts it
 * to the type of the matching activity field, and stores it there. For five ids it also installs
 * click listeners that forward to the activity's single onClick(View), so that method decides by
 * id what each click does. Two of those ids also fill fields and three are bound only for clicks.
 * unbind clears the sixteen fields that bind assigned, leaving the listeners on the views.
 */
package com.fenvatec.wallet.activity.spirit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T may be SpiritDetailsActivity or a subclass, so the same binder fills the inherited fields.
 */
public class SpiritDetailsActivity$$ViewBinder<T extends SpiritDetailsActivity> implements ButterKnife.ViewBinder<T>
{
    /**
     * One local view variable is reused for every lookup. Each cast must follow its own lookup,
     * since the next findRequiredView call overwrites the variable.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The description string names the field or method in the error that ButterKnife raises
        // when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.sdv_user, "field 'sdvUser'");
        target.sdvUser = finder.castView(view, R.id.sdv_user, "field 'sdvUser'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPhysicalStrength, "field 'tvPhysicalStrength'");
        target.tvPhysicalStrength = finder.castView(view, R.id.tvPhysicalStrength, "field 'tvPhysicalStrength'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
        target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_sum_amount, "field 'tvSumAmount'");
        target.tvSumAmount = finder.castView(view, R.id.tv_sum_amount, "field 'tvSumAmount'");
        view = finder.findRequiredView(source, R.id.tv_physical_recovery, "field 'tvPhysicalRecovery'");
        target.tvPhysicalRecovery = finder.castView(view, R.id.tv_physical_recovery, "field 'tvPhysicalRecovery'");
        view = finder.findRequiredView(source, R.id.tv_consume_physical, "field 'tvConsumePhysical'");
        target.tvConsumePhysical = finder.castView(view, R.id.tv_consume_physical, "field 'tvConsumePhysical'");
        view = finder.findRequiredView(source, R.id.tv_sprite_property, "field 'tvSpriteProperty'");
        target.tvSpriteProperty = finder.castView(view, R.id.tv_sprite_property, "field 'tvSpriteProperty'");
        view = finder.findRequiredView(source, R.id.tv_sprite_skill, "field 'tvSpriteSkill'");
        target.tvSpriteSkill = finder.castView(view, R.id.tv_sprite_skill, "field 'tvSpriteSkill'");
        // This id serves both a field and a click handler, so the listener is set on the same view
        // that was just stored in llStolenRecord.
        view = finder.findRequiredView(source, R.id.ll_stolen_record, "field 'llStolenRecord' and method 'onClick'");
        target.llStolenRecord = finder.castView(view, R.id.ll_stolen_record, "field 'llStolenRecord'");
        // The debouncing listener drops a click that comes right after another, so rapid taps do
        // not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(
                    View clicked)
            {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_be_stolen_record, "field 'llBeStolenRecord' and method 'onClick'");
        target.llBeStolenRecord = finder.castView(view, R.id.ll_be_stolen_record, "field 'llBeStolenRecord'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(
                    View clicked)
            {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_earn_amount, "field 'tvEarnAmount'");
        target.tvEarnAmount = finder.castView(view, R.id.tv_earn_amount, "field 'tvEarnAmount'");
        view = finder.findRequiredView(source, R.id.tv_lost_amount, "field 'tvLostAmount'");
        target.tvLostAmount = finder.castView(view, R.id.tv_lost_amount, "field 'tvLostAmount'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        // No field is bound for this id; the view is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.rl_spirit_details, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(
                    View clicked)
            {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.llSpiritIncomeDetails, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(
                    View clicked)
            {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sprite_skill, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(
                    View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only field references are cleared. Listeners set in bind stay on the views and still hold
     * the target.
     */
    @Override public void unbind(T target)
    {
        target.title = null;
        target.sdvUser = null;
        target.tvName = null;
        target.tvPhysicalStrength = null;
        target.tvFrom = null;
        target.tvTime = null;
        target.tvSumAmount = null;
        target.tvPhysicalRecovery = null;
        target.tvConsumePhysical = null;
        target.tvSpriteProperty = null;
        target.tvSpriteSkill = null;
        target.llStolenRecord = null;
        target.llBeStolenRecord = null;
        target.tvEarnAmount = null;
        target.tvLostAmount = null;
        target.ivSex = null;
    }
}
