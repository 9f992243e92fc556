/*
 * Binds LimitChildActivity's views and clicks in the Butter Knife style. The constructor looks up
 * each required view by id and stores it in the activity's fields. It routes clicks on the confirm
 * text and the back area to onViewClicked. unbind reverses this by nulling the fields and removing
 * both listeners, and it may run only once.
 */
package com.company.lepay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class LimitChildActivity_ViewBinding<T extends LimitChildActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener. The back area has no field on the activity, so
   * this is its sole reference.
   */
  private View titleRightView;

  private View backView;

  public LimitChildActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleMid = Utils.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
    View view;
    // The confirm text is both a bound field and a click target, so it is found once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice, which
    // could otherwise set the result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_content, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleMid = null;
    target.tvTitleRight = null;
    target.listView = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
