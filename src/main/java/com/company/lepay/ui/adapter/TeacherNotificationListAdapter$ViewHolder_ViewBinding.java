/*
 * Fills the six view fields of a TeacherNotificationListAdapter.ViewHolder from a notification row
 * and releases them on unbind. Every view except badgeRead is cast to its widget type, and
 * badgeRead stays a plain View. A missing id or a wrong type throws an error that names the field.
 * unbind nulls the fields and then target, and it throws if called again.
 */
package com.company.lepay.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class TeacherNotificationListAdapter$ViewHolder_ViewBinding<T extends TeacherNotificationListAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    protected T target;

    public TeacherNotificationListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // Found without a cast, because the field type is View.
        target.badgeRead = Utils.findRequiredView(source, R.id.badge_read, "field 'badgeRead'");
        target.f_item = Utils.findRequiredViewAsType(source, R.id.f_item, "field 'f_item'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.imgAvatar = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.badgeRead = null;
        target.f_item = null;

        this.target = null;
    }
}
