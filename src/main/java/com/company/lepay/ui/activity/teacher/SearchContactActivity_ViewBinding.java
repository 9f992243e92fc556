/*
 * Binds SearchContactActivity's title bar, search box, no-result text and result list by id. It
 * routes clicks on the back area and the delete icon to the same onViewClicked, which tells them
 * apart by view id. Lookups throw if a view is missing or has the wrong type. unbind nulls the
 * fields, detaches both listeners and refuses a second call.
 */
package com.company.lepay.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.ExpandListView;

public class SearchContactActivity_ViewBinding<T extends SearchContactActivity> implements Unbinder {
    protected T target;
    private View backContentView;
    /**
     * Like backContentView, kept only so unbind can detach its listener; the activity has no field
     * for it.
     */
    private View imageDelView;

    public SearchContactActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleLeft = Utils.findRequiredViewAsType(view, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        target.tvTitleMid = Utils.findRequiredViewAsType(view, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
        // The description is split by concatenation but reads "field 'edit_search'", the text used
        // in the error if the view is missing.
        target.edit_search = Utils.findRequiredViewAsType(view, R.id.edit_search, "field " + "'edit_search'", EditText.class);
        target.textNo = Utils.findRequiredViewAsType(view, R.id.text_no, "field 'textNo'", TextView.class);
        target.listTeacher = Utils.findRequiredViewAsType(view, R.id.list_teacher, "field " + "'listTeacher'", ExpandListView.class);
        View backContentView = Utils.findRequiredView(view, R.id.back_content, "method 'onViewClicked'");
        this.backContentView = backContentView;
        backContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        View imageDelView = Utils.findRequiredView(view, R.id.image_del, "method 'onViewClicked'");
        this.imageDelView = imageDelView;
        // Same debouncing pattern as the back area; the view passed through lets onViewClicked
        // recognise image_del and clear the search box.
        imageDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Fails if unbind already ran, since target is nulled as the last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitleLeft = null;
        target.tvTitleMid = null;
        target.edit_search = null;
        target.textNo = null;
        target.listTeacher = null;
        this.backContentView.setOnClickListener(null);
        this.backContentView = null;
        this.imageDelView.setOnClickListener(null);
        this.imageDelView = null;
        this.target = null;
    }
}
