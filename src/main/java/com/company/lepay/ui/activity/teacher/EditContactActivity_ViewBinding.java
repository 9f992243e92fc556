/*
 * Wires the views of EditContactActivity's layout into its fields and routes clicks on the right
 * title text and the back area to onViewClicked; ButterKnife.bind in the activity creates it. The
 * constructor looks each view up by id and throws if one is missing or of the wrong type. unbind
 * reverses every field assignment and listener and may run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class EditContactActivity_ViewBinding<T extends EditContactActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener installed on it; backContentView is kept for
     * the same reason.
     */
    private View rightTitleView;
    private View backContentView;

    public EditContactActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleLeft = Utils.findRequiredViewAsType(view, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
        target.tvTitleMid = Utils.findRequiredViewAsType(view, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
        // tv_title_right is both a field and a click target, so it is looked up once as a plain
        // View, cast for the field and then given the listener.
        View rightTitleView = Utils.findRequiredView(view, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(rightTitleView, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        this.rightTitleView = rightTitleView;
        // ButterKnife's DebouncingOnClickListener passes the clicked view to onViewClicked, whose
        // switch on the view id picks the action.
        rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
        target.imageHead = Utils.findRequiredViewAsType(view, R.id.image_head, "field 'imageHead'", CircleImageView.class);
        target.imageBg = Utils.findRequiredViewAsType(view, R.id.image_bg, "field 'imageBg'", CircleImageView.class);
        target.textName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'textName'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'textPhone'", TextView.class);
        target.editRemark = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'editRemark'", EditText.class);
        target.tvHead = Utils.findRequiredViewAsType(view, R.id.tv_head, "field 'tvHead'", TextView.class);
        // back_content has no field in the activity, only the click handler, so it gets a listener
        // and no assignment.
        View backContentView = Utils.findRequiredView(view, R.id.back_content, "method 'onViewClicked'");
        this.backContentView = backContentView;
        backContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onViewClicked(doClick);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: the last step of this method nulls it, so a second
        // unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitleLeft = null;
        target.tvTitleMid = null;
        target.tvTitleRight = null;
        target.imageHead = null;
        target.imageBg = null;
        target.textName = null;
        target.textPhone = null;
        target.editRemark = null;
        target.tvHead = null;
        // Listeners are cleared before the references are dropped so the views no longer point
        // back to the activity.
        this.rightTitleView.setOnClickListener(null);
        this.rightTitleView = null;
        this.backContentView.setOnClickListener(null);
        this.backContentView = null;
        this.target = null;
    }
}
