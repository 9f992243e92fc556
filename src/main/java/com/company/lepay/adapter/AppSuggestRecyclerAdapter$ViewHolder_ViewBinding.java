/*
 * Attaches the four views of an AppSuggestRecyclerAdapter.ViewHolder and detaches them again: the
 * constructor looks each view up by id in the row and stores it on the holder, and unbind sets
 * those fields back to null.
 */
package com.company.lepay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class AppSuggestRecyclerAdapter$ViewHolder_ViewBinding<T extends AppSuggestRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AppSuggestRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws with the field name in its message if the id is missing or
    // the view has the wrong class, so a broken layout fails when the row is bound.
    target.suggestTitle = Utils.findRequiredViewAsType(source, R.id.suggest_title, "field 'suggestTitle'", TextView.class);
    target.suggestTime = Utils.findRequiredViewAsType(source, R.id.suggest_time, "field 'suggestTime'", TextView.class);
    // The divider is stored as a plain View, so no type check is made.
    target.suggestDivideLine = Utils.findRequiredView(source, R.id.suggest_divide_line, "field 'suggestDivideLine'");
    target.suggestReplay = Utils.findRequiredViewAsType(source, R.id.suggest_replay, "field 'suggestReplay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestTitle = null;
    target.suggestTime = null;
    target.suggestDivideLine = null;
    target.suggestReplay = null;

    this.target = null;
  }
}
