/*
 * Connects MineFragment's annotated fields and its click handler to the views of an inflated
 * layout, and undoes this on unbind. The constructor looks up five typed views and five click
 * targets, all required, and routes every click through a debounced listener to onViewClicked with
 * the clicked view, so the fragment switches on its id. unbind works once: it clears target first,
 * then nulls the fragment's fields and detaches every listener.
 */
package com.company.lepay.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Click views are kept here only so unbind can remove their listeners.
   */
  private View textCard;

  private View cardLimitSetting;

  private View appSuggest;

  private View helpCenter;

  private View personalInfoLayout;

  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the layout or the view has another
    // type.
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_company = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'text_company'", TextView.class);
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_name_head, "field 'tvHeadName'", TextView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'mToolbar'", FamiliarToolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_card, "method 'onViewClicked'");
    textCard = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_limit_setting, "method 'onViewClicked'");
    cardLimitSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_suggest_tx, "method 'onViewClicked'");
    appSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_help_center, "method 'onViewClicked'");
    helpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_layout, "method 'onViewClicked'");
    personalInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_name = null;
    target.text_company = null;
    target.tvHeadName = null;
    target.imageHead = null;
    target.mToolbar = null;

    // Detaching the listeners drops their captured reference to the fragment.
    textCard.setOnClickListener(null);
    textCard = null;
    cardLimitSetting.setOnClickListener(null);
    cardLimitSetting = null;
    appSuggest.setOnClickListener(null);
    appSuggest = null;
    helpCenter.setOnClickListener(null);
    helpCenter = null;
    personalInfoLayout.setOnClickListener(null);
    personalInfoLayout = null;
  }
}
