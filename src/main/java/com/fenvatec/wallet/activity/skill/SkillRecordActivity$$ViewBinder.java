/*
 * Binds a SkillRecordActivity's three views. bind looks up each one by its id in the source as a
 * required view, casts it and stores it in the matching target field. unbind sets those fields
 * back to null.
 */
package com.fenvatec.wallet.activity.skill;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.view.TitleBar;

public class SkillRecordActivity$$ViewBinder<T extends SkillRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup passes the field's description, which ButterKnife uses in the error it raises
    // when the id is absent or the view has the wrong type.
    target.tagLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagLayout, "field 'tagLayout'"), R.id.tagLayout, "field 'tagLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view references when the target unbinds.
    target.tagLayout = null;
    target.viewPager = null;
    target.titleBar = null;
  }
}
