/*
 * Assigns HomeworkDetailActivity's bound fields from the layout by id and sends clicks on the back
 * area to its no-argument onViewClicked. Each lookup throws when the id is missing or the view has
 * another type, naming the field in the message. unbind nulls every field, removes the listener
 * and can be called only once.
 */
package com.company.lepay.ui.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ExpandListView;

public class HomeworkDetailActivity_ViewBinding<T extends HomeworkDetailActivity> implements Unbinder {
    protected T target;
    /**
     * Only the back area gets a listener, so it is the only view kept for unbind.
     */
    private View backContentView;


    public HomeworkDetailActivity_ViewBinding(final T target, View view) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleMid = Utils.findRequiredViewAsType(view, R.id.tv_title_mid, "field 'tvTitleMid'",
                TextView.class);
        target.tvHomeworkInfo = Utils.findRequiredViewAsType(view, R.id.tv_homework_info, "field " +
                "'tvHomeworkInfo'",
                TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(view, R.id.tv_reason, "field " +
                "'tvReason'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field " +
                "'tvTime'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field " +
                "'listView'", ExpandListView.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field " +
                "'scrollView'", ScrollView.class);
        View backContentView = Utils.findRequiredView(view, R.id.back_content, "method 'onViewClicked'");
        this.backContentView = backContentView;
        backContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                // The clicked view is dropped because the activity's handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, since the final line of this method sets it to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitleMid = null;
        target.tvHomeworkInfo = null;
        target.tvReason = null;
        target.tvTime = null;
        target.listView = null;
        target.scrollView = null;
        // The listener is cleared so the view stops holding the activity after unbinding.
        this.backContentView.setOnClickListener(null);
        this.backContentView = null;
        this.target = null;
    }
}
