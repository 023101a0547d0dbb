/*
 * Binds the title bar, list and refresh layout of a MySpiritFragment layout into the fragment's
 * fields, and clears those fields on unbind. Each lookup is required, so the layout must contain
 * all three ids; castView casts each view to its field's type.
 */
package com.fenvatec.wallet.fragemt.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MySpiritFragment$$ViewBinder<T extends MySpiritFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
        target.rcv = finder.castView((View) finder.findRequiredView(source, R.id.rcv, "field 'rcv'"), R.id.rcv, "field 'rcv'");
        target.trt = finder.castView((View) finder.findRequiredView(source, R.id.trt, "field 'trt'"), R.id.trt, "field 'trt'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are reset; the views themselves are left as they are.
        target.titleBar = null;
        target.rcv = null;
        target.trt = null;
    }
}
