/*
 * Binds ContactDetailActivity's views from a view tree and routes clicks on four of them to
 * onViewClicked. Each clickable view is kept in its own field so unbind can detach its listener.
 * The constructor fills the activity's fields, and unbind nulls them, clears the listeners and
 * finally the target. The listeners are DebouncingOnClickListener instances, which drop a click
 * that arrives before the main thread has finished with the previous one. This sits on top of the
 * FastClickGuard check inside onViewClicked.
 */
package com.company.lepay.ui.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactDetailActivity_ViewBinding<T extends ContactDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four views carry click listeners and are held only so unbind can remove them.
   */
  private View viewTitleRight;

  private View viewSendMsg;

  private View viewCall;

  private View viewBackContent;

  public ContactDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMid = Utils.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
    // The title-right view is both a field and a click source. It is looked up untyped, cast, then
    // given a listener, and a missing id or wrong view type fails at this point.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'textPosition'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.iamgeBg = Utils.findRequiredViewAsType(source, R.id.iamge_bg, "field 'iamgeBg'", CircleImageView.class);
    target.textHead = Utils.findRequiredViewAsType(source, R.id.text_head, "field 'textHead'", TextView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.text_send_msg, "field 'textSendMsg' and method 'onViewClicked'");
    target.textSendMsg = Utils.castView(view, R.id.text_send_msg, "field 'textSendMsg'", TextView.class);
    viewSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_call, "field 'textCall' and method 'onViewClicked'");
    target.textCall = Utils.castView(view, R.id.text_call, "field 'textCall'", TextView.class);
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noRegister = Utils.findRequiredViewAsType(source, R.id.no_register, "field 'noRegister'", TextView.class);
    // back_content has no field in the activity. It is looked up only to carry the click listener.
    view = Utils.findRequiredView(source, R.id.back_content, "method 'onViewClicked'");
    viewBackContent = view;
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
    // target is null after the first unbind, so a repeat call is rejected with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitleLeft = null;
    target.tvTitleMid = null;
    target.ivTitleRight = null;
    target.textName = null;
    target.textPosition = null;
    target.textPhone = null;
    target.iamgeBg = null;
    target.textHead = null;
    target.imageHead = null;
    target.textSendMsg = null;
    target.textCall = null;
    target.noRegister = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewBackContent.setOnClickListener(null);
    viewBackContent = null;

    this.target = null;
  }
}
