/*
 * Binds ConversationActivity's title and back icon, and sends clicks on the back area to
 * onViewClicked through a debouncing listener. unbind clears both fields and the listener, then
 * nulls the target, so a repeat call throws IllegalStateException.
 */
package com.company.lepay.ui.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener. back_content has no matching field in the
   * activity.
   */
  private View viewBackContent;

  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleMid = Utils.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_content, "method 'onViewClicked'");
    viewBackContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleMid = null;
    target.ivBack = null;

    viewBackContent.setOnClickListener(null);
    viewBackContent = null;

    this.target = null;
  }
}
