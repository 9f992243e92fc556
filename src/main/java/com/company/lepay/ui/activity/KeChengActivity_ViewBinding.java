/*
 * Wires KeChengActivity's toolbar, WebView and progress bar to views found by id in the given
 * root, and nulls them on unbind. A second unbind throws, because the target has been dropped.
 */
package com.company.lepay.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;

public class KeChengActivity_ViewBinding<T extends KeChengActivity> implements Unbinder {
  protected T target;

  public KeChengActivity_ViewBinding(T target, View view) {
    this.target = target;

    // The toolbar field is bound from the base_toolbar id as a FamiliarToolbar, and progressBar
    // from the pergress id. A missing id or a wrong type throws here.
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.base_toolbar, "field 'toolbar'", FamiliarToolbar.class);
    target.wvContent = Utils.findRequiredViewAsType(view, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.pergress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    // unbind nulls wvContent too, so the activity's onDestroy null check skips its WebView cleanup
    // if unbind runs first.
    target.wvContent = null;
    target.progressBar = null;

    this.target = null;
  }
}
