/*
 * Looks up the toolbar, tab strip, pager and title views for an ActivitySafetyAttendanceActivity,
 * failing at bind time if any id is missing from the layout, and nulls them again on unbind.
 */
package com.company.lepay.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.company.lepay.R;

public class ActivitySafetyAttendanceActivity_ViewBinding<T extends ActivitySafetyAttendanceActivity> implements Unbinder {
  protected T target;

  /**
   * No listeners are attached here, so this binding keeps no views of its own.
   */
  public ActivitySafetyAttendanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;

    this.target = null;
  }
}
