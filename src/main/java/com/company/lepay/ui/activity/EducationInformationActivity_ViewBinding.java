/*
 * Connects EducationInformationActivity to its layout. The constructor looks up each required view
 * by id in source and stores it in the target's fields, and unbind clears them again.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ListView;

public class EducationInformationActivity_ViewBinding<T extends EducationInformationActivity> implements Unbinder {
  protected T target;

  public EducationInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, naming
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.iconNoData = Utils.findRequiredView(source, R.id.icon_no_data, "field 'iconNoData'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.refreshLayout = null;
    target.listView = null;
    target.iconNoData = null;

    this.target = null;
  }
}
