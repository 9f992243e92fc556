/*
 * Binds OpinionActivity's input field, counter and commit button from a view tree, and wires the
 * button's click to commit() through a debouncing listener. The constructor fills the activity's
 * fields. unbind clears them, removes the click listener and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.company.lepay.ui.activity.suggest;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class OpinionActivity_ViewBinding<T extends OpinionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View viewCommit;

  public OpinionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.repairEvaluateContent = Utils.findRequiredViewAsType(source, R.id.repair_evaluate_content, "field 'repairEvaluateContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The lookup fails with an exception if the id is absent, and the description string names
    // both the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.repair_evaluate_commit, "field 'mCommitBtn' and method 'commit'");
    target.mCommitBtn = Utils.castView(view, R.id.repair_evaluate_commit, "field 'mCommitBtn'", AppCompatButton.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so calling it twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repairEvaluateContent = null;
    target.tvCount = null;
    target.mCommitBtn = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
