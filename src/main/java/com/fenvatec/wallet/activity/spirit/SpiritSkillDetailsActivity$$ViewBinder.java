/*
 * Wires the views of SpiritSkillDetailsActivity: bind finds title, tvSpriteProperty, rvList and
 * ivBanner in the source by id and casts each one to its field type. unbind sets all four fields
 * back to null, so the activity no longer holds the views.
 */
package com.fenvatec.wallet.activity.spirit;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class SpiritSkillDetailsActivity$$ViewBinder<T extends SpiritSkillDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, with the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_sprite_property, "field 'tvSpriteProperty'");
        target.tvSpriteProperty = finder.castView(view, R.id.tv_sprite_property, "field 'tvSpriteProperty'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
        target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvSpriteProperty = null;
        target.rvList = null;
        target.ivBanner = null;
    }
}
