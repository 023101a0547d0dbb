/*
 * Connects FriendDetailsToAddActivity to its layout. bind looks up six required views, casts each
 * into the activity field of the same name, and wires debounced click listeners to friendSpirit,
 * friendMineral and addFriend. A missing id or a view of the wrong type makes bind throw, with the
 * quoted text naming the field or method.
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

public class FriendDetailsToAddActivity$$ViewBinder<T extends FriendDetailsToAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tb_title, "field 'tbTitle'");
        target.tbTitle = finder.castView(view, R.id.tb_title, "field 'tbTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        // The lookup order does not matter; each field is set on its own from source.
        view = finder.findRequiredView(source, R.id.sdv_head, "field 'sdvHead'");
        target.sdvHead = finder.castView(view, R.id.sdv_head, "field 'sdvHead'");
        view = finder.findRequiredView(source, R.id.spirit_count, "field 'spiritCount'");
        target.spiritCount = finder.castView(view, R.id.spirit_count, "field 'spiritCount'");
        view = finder.findRequiredView(source, R.id.mineral_count, "field 'mineralCount'");
        target.mineralCount = finder.castView(view, R.id.mineral_count, "field 'mineralCount'");
        // The debounced listener drops a second tap that arrives before the first tap's reset has
        // run, so one screen opens per double tap.
        view = finder.findRequiredView(source, R.id.friend_spirit_layout, "method 'friendSpirit'");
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
        // The add button is the only action on this screen that does not depend on the lookup
        // result.
        view = finder.findRequiredView(source, R.id.btn_add_friend, "method 'addFriend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFriend();
            }
        });
    }

    /**
     * Clears the six view fields, while the listeners remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.tbTitle = null;
        target.tvName = null;
        target.ivSex = null;
        target.sdvHead = null;
        target.spiritCount = null;
        target.mineralCount = null;
    }
}
