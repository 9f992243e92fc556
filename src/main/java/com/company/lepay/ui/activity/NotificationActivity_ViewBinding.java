/*
 * Assigns NotificationActivity's seven view fields from views found by id under the given root,
 * and routes clicks on the select-all row and the delete row to OnSelectedAll and OnDelete. Both
 * click listeners are DebouncingOnClickListener instances, which ButterKnife uses to drop rapid
 * repeated clicks. unbind nulls every field, removes both listeners, and drops the target. A
 * second call throws because the target is already null.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ListView;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View selectAllView;
    private View deleteView;

    /**
     * target is final because the anonymous click listeners call methods on it.
     */
    public NotificationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'listView'", ListView.class);
        target.iconNoData = Utils.findRequiredView(source, R.id.icon_no_data, "field 'iconNoData'");
        target.ll_manage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'll_manage'", LinearLayout.class);
        target.cb_selected_all = Utils.findRequiredViewAsType(source, R.id.cb_selected_all, "field 'cb_selected_all'", CheckBox.class);
        target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);

        // The click goes to the select-all row, not the checkbox itself; OnSelectedAll then flips
        // the checkbox.
        selectAllView = Utils.findRequiredView(source, R.id.ll_selected_all, "method 'OnSelectedAll'");
        selectAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnSelectedAll();
            }
        });

        deleteView = Utils.findRequiredView(source, R.id.ll_delete, "method 'OnDelete'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnDelete();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.refreshLayout = null;
        target.listView = null;
        target.iconNoData = null;
        target.ll_manage = null;
        target.cb_selected_all = null;
        target.tv_del = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call into the activity after unbind.
        selectAllView.setOnClickListener(null);
        selectAllView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        this.target = null;
    }
}
