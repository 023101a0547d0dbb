/*
 * Binds the count TextView of the MySpiritFragment header row into HeaderView.tvNum, and clears it
 * on unbind.
 */
package com.fenvatec.wallet.fragemt.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;

public class MySpiritFragment$HeaderView$$ViewBinder<T extends MySpiritFragment.HeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // source here is the header's own inflated view, passed from the HeaderView constructor,
        // not the fragment root.
        target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    }

    @Override
    public void unbind(T target) {
        target.tvNum = null;
    }
}
