/*
 * Binds the address search screen's views. bind looks up the result list and the search field by
 * id and stores them in the activity's fields. findRequiredView fails if an id is missing from the
 * layout. It also puts a debounced click listener on the back icon that calls onViewClicked.
 * unbind clears only the two fields; the back listener stays on its view.
 */
package com.fenvatec.wallet.activity.explore.chooseaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.CleanableEditText;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_address, "field 'rvAddress'");
        target.rvAddress = finder.castView(view, R.id.rv_address, "field 'rvAddress'");
        view = finder.findRequiredView(source, R.id.c_editText, "field 'cEditText'");
        target.cEditText = finder.castView(view, R.id.c_editText, "field 'cEditText'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        target.rvAddress = null;
        target.cEditText = null;
    }
}
