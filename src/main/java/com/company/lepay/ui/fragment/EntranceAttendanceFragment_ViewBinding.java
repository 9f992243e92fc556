/*
 * Fills an EntranceAttendanceFragment's refreshLayout, listView and icon_no_data fields from its
 * inflated view, each a required lookup that throws if the id is absent; unbind sets them back to
 * null.
 */
package com.company.lepay.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ListView;

public class EntranceAttendanceFragment_ViewBinding<T extends EntranceAttendanceFragment> implements Unbinder {
    protected T target;

    public EntranceAttendanceFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", ListView.class);
        target.icon_no_data = Utils.findRequiredView(view, R.id.icon_no_data, "field 'icon_no_data'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.listView = null;
        target.icon_no_data = null;

        this.target = null;
    }
}
