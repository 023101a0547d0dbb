/*
 * ButterKnife binder for MiNingMineralsFragment: bind finds the required rcv and trt views in the
 * inflated root and casts them into the fragment's fields, failing if either id is absent.
 */
package com.fenvatec.wallet.fragemt.main.minerals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MiNingMineralsFragment$$ViewBinder<T extends MiNingMineralsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    view = finder.findRequiredView(source, R.id.trt, "field 'trt'");
    target.trt = finder.castView(view, R.id.trt, "field 'trt'");
  }

  /**
   * Run by ButterKnife.unbind in onDestroyView; both fields are null afterwards.
   */
  @Override public void unbind(T target) {
    target.rcv = null;
    target.trt = null;
  }
}
