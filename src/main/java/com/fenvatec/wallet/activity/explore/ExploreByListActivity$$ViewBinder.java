/*
 * Binds the activity's titleBar, trt and rcv fields to their layout views; findRequiredView fails
 * if any of them is missing. It also wires the btn_new_minerals view to the activity's onClick
 * through a DebouncingOnClickListener. unbind clears only the three fields, and the click listener
 * stays on the button view.
 */
package com.fenvatec.wallet.activity.explore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ExploreByListActivity$$ViewBinder<T extends ExploreByListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.trt, "field 'trt'");
        target.trt = finder.castView(view, R.id.trt, "field 'trt'");
        view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
        // The button is looked up only to attach the listener; it is not stored on the activity.
        view = finder.findRequiredView(source, R.id.btn_new_minerals, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.trt = null;
        target.rcv = null;
    }
}
