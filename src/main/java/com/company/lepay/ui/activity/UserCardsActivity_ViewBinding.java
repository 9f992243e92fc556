/*
 * Binds UserCardsActivity's six view fields by id and routes clicks on the add icon and the back
 * area to onViewClicked, which tells them apart by view id. The add icon is both a field and a
 * click target, so it is looked up once as a plain view, kept for unbind, and cast to ImageView
 * for the field. The back area is only a click target and has no field. Unbind nulls every field,
 * removes both listeners and clears the target, and a second call throws IllegalStateException.
 */
package com.company.lepay.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class UserCardsActivity_ViewBinding<T extends UserCardsActivity> implements Unbinder {
  protected T target;

  private View viewTitleRight;

  private View viewBackContent;

  public UserCardsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The description names both the field and the method, so ButterKnife's error for a missing
    // view says which binding needed it.
    viewTitleRight = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView instead of searching the
    // hierarchy again.
    target.ivTitleRight = Utils.castView(viewTitleRight, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.tvTitleMid = Utils.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
    target.iconNoData = Utils.findRequiredViewAsType(source, R.id.icon_no_data, "field 'iconNoData'", TextView.class);
    // back_content is wired here even though the activity binds no field for it; ivBack is a
    // separate view.
    viewBackContent = Utils.findRequiredView(source, R.id.back_content, "method 'onViewClicked'");
    viewBackContent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivTitleRight = null;
    target.recyclerView = null;
    target.srl = null;
    target.tvTitleMid = null;
    target.iconNoData = null;

    // Listeners are removed before the references are dropped, so the views stop pointing at the
    // activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBackContent.setOnClickListener(null);
    viewBackContent = null;

    this.target = null;
  }
}
