/*
 * Assigns SafetySmsFragment's refresh layout, list view and empty-state view from an inflated
 * layout, each required, and sets them to null on unbind. No click listeners are attached. A
 * second unbind throws IllegalStateException.
 */
package com.company.lepay.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ListView;

public class SafetySmsFragment_ViewBinding<T extends SafetySmsFragment> implements Unbinder {
  protected T target;

  public SafetySmsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // Looked up as a plain View because the fragment only changes its visibility.
    target.icon_no_data = Utils.findRequiredView(source, R.id.icon_no_data, "field 'icon_no_data'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.icon_no_data = null;
  }
}
