/*
 * Wires HomeFragment's views for ButterKnife. bind looks up each id in source, casts the view into
 * one of thirteen fields, and hooks six views to click handlers on the fragment; unbind clears the
 * fields again. The fragment calls ButterKnife.bind from onCreateView and ButterKnife.unbind from
 * onDestroyView, so the fields are usable only in between.
 */
package com.fenvatec.wallet.fragemt.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvatec.wallet.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from source, and the quoted text names the field or
   * method in that error. castView then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trt, "field 'trt'");
    target.trt = finder.castView(view, R.id.trt, "field 'trt'");
    // sdv_user is both stored in sdvUser and given a click listener, as are ll_incomeSpirit and
    // ll_incomeMinerals.
    view = finder.findRequiredView(source, R.id.sdv_user, "field 'sdvUser' and method 'onClick'");
    target.sdvUser = finder.castView(view, R.id.sdv_user, "field 'sdvUser'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, then calls
    // doClick, which forwards the clicked view to the fragment's onClick. target is final so the
    // listener can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_incomeSpirit, "field 'tvIncomeSpirit'");
    target.tvIncomeSpirit = finder.castView(view, R.id.tv_incomeSpirit, "field 'tvIncomeSpirit'");
    view = finder.findRequiredView(source, R.id.ll_incomeSpirit, "field 'llIncomeSpirit' and method 'onClick'");
    target.llIncomeSpirit = finder.castView(view, R.id.ll_incomeSpirit, "field 'llIncomeSpirit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_incomeMinerals, "field 'tvIncomeMinerals'");
    target.tvIncomeMinerals = finder.castView(view, R.id.tv_incomeMinerals, "field 'tvIncomeMinerals'");
    view = finder.findRequiredView(source, R.id.ll_incomeMinerals, "field 'llIncomeMinerals' and method 'onClick'");
    target.llIncomeMinerals = finder.castView(view, R.id.ll_incomeMinerals, "field 'llIncomeMinerals'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_prompt_get_spirit, "field 'tvPromptGetSpirit'");
    target.tvPromptGetSpirit = finder.castView(view, R.id.tv_prompt_get_spirit, "field 'tvPromptGetSpirit'");
    // spiritView is cast to HorizontalSpiritView, the type of the field in HomeFragment.
    view = finder.findRequiredView(source, R.id.spirit_view, "field 'spiritView'");
    target.spiritView = finder.castView(view, R.id.spirit_view, "field 'spiritView'");
    view = finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.notice_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.notice_title, "field 'noticeTitle'");
    target.noticeTitle = finder.castView(view, R.id.notice_title, "field 'noticeTitle'");
    view = finder.findRequiredView(source, R.id.notice_date, "field 'noticeDate'");
    target.noticeDate = finder.castView(view, R.id.notice_date, "field 'noticeDate'");
    // notice_more, ll_shop and ll_build_minerals get only a listener and no field. notice_more
    // goes to moreNotice and the other two go to onClick.
    view = finder.findRequiredView(source, R.id.notice_more, "method 'moreNotice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.moreNotice(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shop, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_build_minerals, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Nulls the thirteen fields set in bind. Click listeners are not removed, and the three views
   * that only have a listener are not touched.
   */
  @Override public void unbind(T target) {
    target.trt = null;
    target.sdvUser = null;
    target.tvUserName = null;
    target.tvBalance = null;
    target.tvIncomeSpirit = null;
    target.llIncomeSpirit = null;
    target.tvIncomeMinerals = null;
    target.llIncomeMinerals = null;
    target.tvPromptGetSpirit = null;
    target.spiritView = null;
    target.noticeLayout = null;
    target.noticeTitle = null;
    target.noticeDate = null;
  }
}
