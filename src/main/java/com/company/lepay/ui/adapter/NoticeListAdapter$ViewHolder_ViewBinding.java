/*
 * Wires a notice row's ViewHolder to its layout: the constructor finds five views by id, stores
 * them in the holder's fields, and makes taps on the ll_item container call the holder's
 * onLLItemClick. unbind clears the fields, removes that click listener and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.company.lepay.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class NoticeListAdapter$ViewHolder_ViewBinding<T extends NoticeListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View viewLlItem;

  public NoticeListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_title_date = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tv_title_date'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_item, "method 'onLLItemClick'");
    viewLlItem = view;
    // Rapid repeat taps are debounced before the holder's click handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLLItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_intro = null;
    target.imageView = null;
    target.tv_date = null;
    target.tv_title_date = null;

    viewLlItem.setOnClickListener(null);
    viewLlItem = null;

    this.target = null;
  }
}
