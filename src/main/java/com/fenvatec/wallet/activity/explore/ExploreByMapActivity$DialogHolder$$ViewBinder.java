/*
 * Binds the ore detail panel's text views onto a DialogHolder from the container view the holder
 * passes in, and routes taps on tv_toDetail to the holder's onClick. unbind resets the five fields
 * to null.
 */
package com.fenvatec.wallet.activity.explore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class ExploreByMapActivity$DialogHolder$$ViewBinder<T extends ExploreByMapActivity.DialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same ids also exist in the activity's layout, but the lookup runs only inside the source
    // given here, which is the llDialog container.
    view = finder.findRequiredView(source, R.id.tv_minerals_number, "field 'tvMineralsNumber'");
    target.tvMineralsNumber = finder.castView(view, R.id.tv_minerals_number, "field 'tvMineralsNumber'");
    view = finder.findRequiredView(source, R.id.tv_minerals_address, "field 'tvMineralsAddress'");
    target.tvMineralsAddress = finder.castView(view, R.id.tv_minerals_address, "field 'tvMineralsAddress'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
    view = finder.findRequiredView(source, R.id.tv_minerals_miner, "field 'tvMiner'");
    target.tvMiner = finder.castView(view, R.id.tv_minerals_miner, "field 'tvMiner'");
    // tv_toDetail is kept as a field so the holder can show or hide it. It also gets a debounced
    // listener that opens the detail screen.
    view = finder.findRequiredView(source, R.id.tv_toDetail, "field 'tvToDetail' and method 'onClick'");
    target.tvToDetail = finder.castView(view, R.id.tv_toDetail, "field 'tvToDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvMineralsNumber = null;
    target.tvMineralsAddress = null;
    target.tvTimes = null;
    target.tvMiner = null;
    target.tvToDetail = null;
  }
}
