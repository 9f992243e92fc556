/*
 * Binds SpaceImageDetailActivity's imageView field to the SmoothImageView with id imageView, and
 * nulls it again on unbind.
 */
package com.company.lepay.ui.activity.teacher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.teacher.SmoothImageView;

public class SpaceImageDetailActivity_ViewBinding<T extends SpaceImageDetailActivity> implements Unbinder {
  protected T target;

  public SpaceImageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SmoothImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
