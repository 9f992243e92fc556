/*
 * Butter Knife binding for NoticeActivity. It looks up the action bar, back and arrow icons,
 * filter row and label, refresh layout, list, no-data icon and dim overlay, each as a required
 * view. This binding attaches no click listeners; the activity sets them itself in onCreate.
 * unbind nulls every field it set. A second call throws because the target has already been
 * cleared.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ListView;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  /**
   * This binding has no click handlers, so the target does not need to be final for an inner class
   * and no views are kept for unbind.
   */
  public NoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_action_bar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rl_action_bar'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The list is bound as the app's own ListView widget, not the platform ListView, and the
    // layout must declare that type for the cast to succeed.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // findRequiredView is used without a type because iconNoData and v_alpha are plain View
    // fields, so no cast is needed.
    target.iconNoData = Utils.findRequiredView(source, R.id.icon_no_data, "field 'iconNoData'");
    target.v_alpha = Utils.findRequiredView(source, R.id.v_alpha, "field 'v_alpha'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this throw, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_action_bar = null;
    target.iv_back = null;
    target.iv_arrow = null;
    target.ll_filter = null;
    target.tv_filter = null;
    target.refreshLayout = null;
    target.listView = null;
    target.iconNoData = null;
    target.v_alpha = null;

    // Clearing the target last is what makes a repeated unbind throw rather than silently null the
    // fields again.
    this.target = null;
  }
}
