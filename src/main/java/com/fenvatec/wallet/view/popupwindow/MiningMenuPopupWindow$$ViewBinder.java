/*
 * Connects MiningMenuPopupWindow to its layout for ButterKnife. It looks up the two RelativeLayout
 * rows by id into rlNewMinerals and rlRobberRobbery. Taps on the close button go to the window's
 * onClick through a debouncing listener, which filters rapid repeat taps. unbind clears only the
 * two fields; the close button keeps its listener.
 */
package com.fenvatec.wallet.view.popupwindow;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class MiningMenuPopupWindow$$ViewBinder<T extends MiningMenuPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_new_minerals, "field 'rlNewMinerals'");
    target.rlNewMinerals = finder.castView(view, R.id.rl_new_minerals, "field 'rlNewMinerals'");
    view = finder.findRequiredView(source, R.id.rl_robber_robbery, "field 'rlRobberRobbery'");
    target.rlRobberRobbery = finder.castView(view, R.id.rl_robber_robbery, "field 'rlRobberRobbery'");
    view = finder.findRequiredView(source, R.id.btn_mining_menu_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlNewMinerals = null;
    target.rlRobberRobbery = null;
  }
}
