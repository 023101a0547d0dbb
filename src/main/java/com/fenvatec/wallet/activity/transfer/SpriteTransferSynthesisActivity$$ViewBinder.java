/*
 * Looks up the activity's title bar, list and refresh layout by resource id and assigns them to
 * its fields in bind; unbind sets the same fields back to null.
 */
package com.fenvatec.wallet.activity.transfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SpriteTransferSynthesisActivity$$ViewBinder<T extends SpriteTransferSynthesisActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is the label ButterKnife puts in its error when the required view
        // is missing or cannot be cast to the field's type.
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
        target.trl = finder.castView((View) finder.findRequiredView(source, R.id.trl, "field 'trl'"), R.id.trl, "field 'trl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field stops the activity from holding its views after unbinding.
        target.title = null;
        target.rvList = null;
        target.trl = null;
    }
}
