/*
 * Binds the student style layout into StudentStyleActivity. It maps base_toolbar to the toolbar
 * field and the no-data icon to iconNoData, and unbind sets all of these fields to null.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.ui.widget.ListView;

public class StudentStyleActivity_ViewBinding<T extends StudentStyleActivity> implements Unbinder {
  protected T target;

  public StudentStyleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id base_toolbar fills the field named toolbar, typed as FamiliarToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'toolbar'", FamiliarToolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The no-data icon is bound as a plain View, with no cast.
    target.iconNoData = Utils.findRequiredView(source, R.id.icon_no_data, "field 'iconNoData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.refreshLayout = null;
    target.listView = null;
    target.iconNoData = null;

    this.target = null;
  }
}
