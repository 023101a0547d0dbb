/*
 * Connects SpriteTransferHomeActivity to its layout: it finds the title bar, the animated image
 * and the count text by id, and wires four click targets (the record row and the synthesis,
 * transfer and given buttons) to the single onClick(View) method. Each target uses ButterKnife's
 * debouncing listener, so rapid repeat taps are filtered. bind must run before the activity uses
 * these fields; unbind nulls the three view fields but leaves the listeners on their views.
 */
package com.fenvatec.wallet.activity.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class SpriteTransferHomeActivity$$ViewBinder<T extends SpriteTransferHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_gif_sprite_transfer, "field 'ivGifSpriteTransfer'");
    target.ivGifSpriteTransfer = finder.castView(view, R.id.iv_gif_sprite_transfer, "field 'ivGifSpriteTransfer'");
    view = finder.findRequiredView(source, R.id.tv_sprite_fragment_number, "field 'tvSpriteFragmentNumber'");
    target.tvSpriteFragmentNumber = finder.castView(view, R.id.tv_sprite_fragment_number, "field 'tvSpriteFragmentNumber'");
    view = finder.findRequiredView(source, R.id.rl_sprite_transfer_record, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four targets call the same method with the tapped view, which lets onClick tell the
        // buttons apart by getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sprite_synthesis, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transfer_fragment, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sprite_given, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.ivGifSpriteTransfer = null;
    target.tvSpriteFragmentNumber = null;
  }
}
