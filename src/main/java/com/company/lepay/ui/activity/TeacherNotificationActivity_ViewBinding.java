/*
 * Connects TeacherNotificationActivity's four view fields to views found by id in the given source
 * view, and clears them again on unbind. Each lookup is required, so ButterKnife raises an error
 * naming the field when a view is missing or has the wrong type, which is why binding must run
 * after the layout is set.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.ui.widget.ListView;

public class TeacherNotificationActivity_ViewBinding<T extends TeacherNotificationActivity> implements Unbinder {
  protected T target;

  public TeacherNotificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'toolbar'", FamiliarToolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.iconNoData = Utils.findRequiredView(source, R.id.icon_no_data, "field 'iconNoData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of quietly nulling fields on a target that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.refreshLayout = null;
    target.listView = null;
    target.iconNoData = null;

    this.target = null;
  }
}
