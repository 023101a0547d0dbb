/*
 * Connects FriendDetailsAlreadyAddActivity to its layout. bind looks up each annotated view in
 * source, casts it into the matching field, and attaches debounced click listeners that call the
 * four click methods. It must run after the layout is set, because every lookup is required and
 * fails when a view is absent. unbind later clears only the field references.
 */
package com.fenvatec.wallet.activity.huanxin.frienddetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class FriendDetailsAlreadyAddActivity$$ViewBinder<T extends FriendDetailsAlreadyAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when source has no view with this id, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.tb_title, "field 'tbTitle'");
        // castView casts to the field's declared type, TitleBar here, and fails with the same text
        // on a mismatch.
        target.tbTitle = finder.castView(view, R.id.tb_title, "field 'tbTitle'");
        view = finder.findRequiredView(source, R.id.sdv_head, "field 'sdvHead'");
        target.sdvHead = finder.castView(view, R.id.sdv_head, "field 'sdvHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = finder.findRequiredView(source, R.id.spirit_count, "field 'spiritCount'");
        target.spiritCount = finder.castView(view, R.id.spirit_count, "field 'spiritCount'");
        view = finder.findRequiredView(source, R.id.mineral_count, "field 'mineralCount'");
        target.mineralCount = finder.castView(view, R.id.mineral_count, "field 'mineralCount'");
        view = finder.findRequiredView(source, R.id.toggleButton, "field 'toggleButton'");
        target.toggleButton = finder.castView(view, R.id.toggleButton, "field 'toggleButton'");
        view = finder.findRequiredView(source, R.id.friend_spirit_layout, "method 'friendSpirit'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run on the main thread, so a double tap calls friendSpirit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.friendSpirit();
            }
        });
        view = finder.findRequiredView(source, R.id.friend_mineral_layout, "method 'friendMineral'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.friendMineral();
            }
        });
        // The send-message button maps to the activity's no-argument onClick, not to a
        // View.OnClickListener.
        view = finder.findRequiredView(source, R.id.btn_send_message, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_delete, "method 'delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    /**
     * Clears the seven view fields; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.tbTitle = null;
        target.sdvHead = null;
        target.tvName = null;
        target.ivSex = null;
        target.spiritCount = null;
        target.mineralCount = null;
        target.toggleButton = null;
    }
}
