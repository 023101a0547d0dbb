/*
 * Wires the views of a MoreFragment layout into the fragment's fields and sends their clicks to
 * it. bind looks up each view in source through the finder, stores the cast view in the matching
 * field of target, and attaches a DebouncingOnClickListener that forwards the click. Eight views
 * are stored in fields, and two (sprite transfer and skill record) only get a click listener.
 * unbind sets the eight stored fields to null but leaves the listeners on the views.
 */
package com.fenvatec.wallet.fragemt.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each block finds a view, stores it if it has a
        // field, then puts a listener on that same view.
        View view;
        // findRequiredView reports an error carrying this description string when the id is not in
        // the layout, so every id used here must exist in source.
        view = (View) finder.findRequiredView(source, R.id.ll_myBill, "field 'llMyBill' and method 'onClick'");
        // castView casts the found view to the field's type; the string names the field in any
        // error it reports.
        target.llMyBill = (LinearLayout) finder.castView(view, R.id.ll_myBill, "field 'llMyBill'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every list entry shares onClick(View), which picks the screen to open from the
                // view's id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_tradingOrder, "field 'llTradingOrder' and method 'onClick'");
        target.llTradingOrder = (LinearLayout) finder.castView(view, R.id.ll_tradingOrder, "field 'llTradingOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_getRecord, "field 'llGetRecord' and method 'onClick'");
        target.llGetRecord = (LinearLayout) finder.castView(view, R.id.ll_getRecord, "field 'llGetRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
        target.llShop = (LinearLayout) finder.castView(view, R.id.ll_shop, "field 'llShop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_languageSetting, "field 'llLanguageSetting' and method 'onClick'");
        target.llLanguageSetting = (LinearLayout) finder.castView(view, R.id.ll_languageSetting, "field 'llLanguageSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
        target.llHelp = (LinearLayout) finder.castView(view, R.id.ll_help, "field 'llHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logout button is cast to Button, unlike the LinearLayout entries above.
        view = (View) finder.findRequiredView(source, R.id.bt_login_out, "field 'btLoginOut' and method 'onClick'");
        target.btLoginOut = (Button) finder.castView(view, R.id.bt_login_out, "field 'btLoginOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This listener calls the no-argument onClick and drops p0, so the logout button's
                // id never reaches the switch in onClick(View).
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_minerlas, "field 'll_minerlas' and method 'onClick'");
        target.ll_minerlas = (LinearLayout) finder.castView(view, R.id.ll_minerlas, "field 'll_minerlas'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only for its click; the fragment keeps no field for this view.
        view = (View) finder.findRequiredView(source, R.id.ll_sprite_transfer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // skill_record has no field either; its click reaches onClick(View), which starts the
        // skill record screen and returns early.
        view = (View) finder.findRequiredView(source, R.id.skill_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; each view keeps its listener, and the listener still refers
        // to target until the view hierarchy is released.
        target.llMyBill = null;
        target.llTradingOrder = null;
        target.llGetRecord = null;
        target.llShop = null;
        target.llLanguageSetting = null;
        target.llHelp = null;
        target.btLoginOut = null;
        target.ll_minerlas = null;
    }
}
