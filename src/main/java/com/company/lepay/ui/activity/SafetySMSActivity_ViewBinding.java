/*
 * Binds the safety SMS screen's toolbar, refresh layout, list and no-data icon into the activity's
 * fields, failing if any view is missing. unbind clears them again.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ListView;

public class SafetySMSActivity_ViewBinding<T extends SafetySMSActivity> implements Unbinder {
  protected T target;

  public SafetySMSActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // The no-data icon is bound as a plain View, with no cast.
    target.icon_no_data = Utils.findRequiredView(source, R.id.icon_no_data, "field 'icon_no_data'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.refreshLayout = null;
    target.listView = null;
    target.icon_no_data = null;

    this.target = null;
  }
}
