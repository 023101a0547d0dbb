/*
 * Connects GroupUserActivity to its layout. bind finds eight required views by id, casts each one
 * and stores it on the target. It gives the confirm button, the mineral row and the delete button
 * one debounced listener each. Every listener calls target.onViewClicked with the tapped view, so
 * that method can switch on the view's id. unbind nulls the eight fields, and the listeners stay
 * on the views.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class GroupUserActivity$$ViewBinder<T extends GroupUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tb_title, "field 'tbTitle'");
        target.tbTitle = finder.castView(view, R.id.tb_title, "field 'tbTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = finder.findRequiredView(source, R.id.mineral_count, "field 'mineralCount'");
        target.mineralCount = finder.castView(view, R.id.mineral_count, "field 'mineralCount'");
        // The description names both the field and the method, so a missing id is reported against
        // both uses of this view.
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Reusing the single view variable works because each listener is set on the view just
        // found, before the next lookup replaces it.
        view = finder.findRequiredView(source, R.id.group_mineral_layout, "field 'groupMineralLayout' and method 'onViewClicked'");
        target.groupMineralLayout = finder.castView(view, R.id.group_mineral_layout, "field 'groupMineralLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The avatar is bound last and gets no listener; each lookup is independent, so their
        // order does not matter.
        view = finder.findRequiredView(source, R.id.sdv_head, "field 'sdvHead'");
        target.sdvHead = finder.castView(view, R.id.sdv_head, "field 'sdvHead'");
    }

    @Override public void unbind(T target) {
        target.tbTitle = null;
        target.tvName = null;
        target.ivSex = null;
        target.mineralCount = null;
        target.confirmBtn = null;
        target.groupMineralLayout = null;
        target.btnDelete = null;
        target.sdvHead = null;
    }
}
