/*
 * Connects MineralsDetailActivity's views from a layout source to its fields and its click
 * handler. bind looks up each view by id with findRequiredView and casts it into the matching
 * field, then gives the address row and both mining buttons a debouncing listener that forwards to
 * target.onClick. unbind sets the eight view fields back to null.
 */
package com.fenvatec.wallet.activity.minerals.details;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

/**
 * Binds the title bar and the detail texts, and routes the address row and both mining buttons to
 * onClick.
 */
public class MineralsDetailActivity$$ViewBinder<T extends MineralsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the description string
        // names the field or method that needed it, so a layout change that drops a view breaks at
        // bind time rather than later.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_minerlas_id, "field 'tvMinerlasId'");
        target.tvMinerlasId = finder.castView(view, R.id.tv_minerlas_id, "field 'tvMinerlasId'");
        view = finder.findRequiredView(source, R.id.tv_owner, "field 'tvOwner'");
        target.tvOwner = finder.castView(view, R.id.tv_owner, "field 'tvOwner'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_append_address, "field 'tvAppendAddress'");
        target.tvAppendAddress = finder.castView(view, R.id.tv_append_address, "field 'tvAppendAddress'");
        view = finder.findRequiredView(source, R.id.tv_rest, "field 'tvRest'");
        target.tvRest = finder.castView(view, R.id.tv_rest, "field 'tvRest'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tv_introductions, "field 'tvIntroductions'");
        target.tvIntroductions = finder.castView(view, R.id.tv_introductions, "field 'tvIntroductions'");
        view = finder.findRequiredView(source, R.id.rl_address, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that follows another debounced click before
        // the main thread resets it, so a quick double tap on any of these views reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share one handler, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_mining, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_ar_mining, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views.
        target.titleBar = null;
        target.tvMinerlasId = null;
        target.tvOwner = null;
        target.tvAddress = null;
        target.tvAppendAddress = null;
        target.tvRest = null;
        target.tvDistance = null;
        target.tvIntroductions = null;
    }
}
