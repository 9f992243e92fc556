/*
 * Connects GradeActivity to its layout. The constructor finds each required view by id in source
 * and assigns it to the target's matching field, including the filter headers, their arrows and
 * the dimming overlay. unbind sets all of them back to null.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.ui.widget.ListView;

public class GradeActivity_ViewBinding<T extends GradeActivity> implements Unbinder {
  protected T target;

  public GradeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, naming the field in
    // the message. These fields are therefore set once construction succeeds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'toolbar'", FamiliarToolbar.class);
    target.ll_grade_session = Utils.findRequiredViewAsType(source, R.id.ll_grade_session, "field 'll_grade_session'", LinearLayout.class);
    target.ll_grade_type_test = Utils.findRequiredViewAsType(source, R.id.ll_grade_type_test, "field 'll_grade_type_test'", LinearLayout.class);
    target.iv_grade_session = Utils.findRequiredViewAsType(source, R.id.iv_grade_session, "field 'iv_grade_session'", ImageView.class);
    target.iv_grade_type_test = Utils.findRequiredViewAsType(source, R.id.iv_grade_type_test, "field 'iv_grade_type_test'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.iconNoData = Utils.findRequiredView(source, R.id.icon_no_data, "field 'iconNoData'");
    target.v_alpha = Utils.findRequiredView(source, R.id.v_alpha, "field 'v_alpha'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; after it clears target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ll_grade_session = null;
    target.ll_grade_type_test = null;
    target.iv_grade_session = null;
    target.iv_grade_type_test = null;
    target.refreshLayout = null;
    target.listView = null;
    target.iconNoData = null;
    target.v_alpha = null;

    // Dropping the target releases the activity reference held by this binding.
    this.target = null;
  }
}
