/*
 * Connects an AboutActivity to its layout. The constructor looks up the version TextView and
 * attaches debounced click listeners to the three tappable rows, and unbind undoes all of it. The
 * row views are kept in fields so that unbind can remove their listeners.
 */
package com.company.lepay.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View lepayView;

  private View featuresView;

  private View contactUsView;

  /**
   * target is final because the anonymous listeners capture it. Each findRequired call throws if
   * the layout lacks the id, and its message names the field or method that needed it.
   */
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_lepay, "method 'onlepay'");
    lepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onlepay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_features, "method 'onFeatures'");
    featuresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeatures();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_layout, "method 'contactUs'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contactUs();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;

    lepayView.setOnClickListener(null);
    lepayView = null;
    featuresView.setOnClickListener(null);
    featuresView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;

    this.target = null;
  }
}
