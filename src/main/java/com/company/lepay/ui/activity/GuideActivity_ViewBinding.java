/*
 * Wires GuideActivity's ViewPager field to the vp_guide view when bound, and clears it on unbind.
 * A second unbind throws, because the target has been dropped.
 */
package com.company.lepay.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  public GuideActivity_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if vp_guide is missing from the layout or is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field and then the target releases the activity. Any later unbind fails the null
    // check above.
    target.mViewPager = null;

    this.target = null;
  }
}
