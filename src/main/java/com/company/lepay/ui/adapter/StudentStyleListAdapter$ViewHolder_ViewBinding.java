/*
 * Binds six views of a message row into a StudentStyleListAdapter.ViewHolder and clears them
 * again. badgeRead is found as a plain View, and the other five are cast to their widget types; a
 * missing id throws with the quoted field name. unbind nulls the six fields and then target, and a
 * second call throws IllegalStateException.
 */
package com.company.lepay.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class StudentStyleListAdapter$ViewHolder_ViewBinding<T extends StudentStyleListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public StudentStyleListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // No cast is needed, because the field is declared as View.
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
