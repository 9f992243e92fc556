/*
 * Attaches the six views of a NoticeRecyclerAdapter.ViewHolder and detaches them again: the
 * constructor finds each view by id in the item layout, checks its class, and stores it on the
 * holder, and unbind sets those fields back to null.
 */
package com.company.lepay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class NoticeRecyclerAdapter$ViewHolder_ViewBinding<T extends NoticeRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NoticeRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // The field is named imageView, but it is bound to the view whose id is iv_img.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_title_date = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tv_title_date'", TextView.class);
    // ll_item must be a LinearLayout, because the adapter attaches the row click to it.
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_intro = null;
    target.imageView = null;
    target.tv_date = null;
    target.tv_title_date = null;
    target.ll_item = null;

    this.target = null;
  }
}
