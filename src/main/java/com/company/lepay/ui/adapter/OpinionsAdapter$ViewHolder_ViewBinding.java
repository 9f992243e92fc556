/*
 * Binds the eleven views of one opinion row into the fields of an OpinionsAdapter.ViewHolder
 * through ButterKnife's Utils lookups, and clears them again later. The constructor resolves each
 * id under source and casts it to the field's widget type. unbind nulls every field and then
 * target, so it can succeed only once for each binding.
 */
package com.company.lepay.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.lepay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpinionsAdapter$ViewHolder_ViewBinding<T extends OpinionsAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    protected T target;

    public OpinionsAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Every lookup is required: if the id is missing under source or the view has the wrong
        // type, ButterKnife throws, and the quoted text names the field in that error.
        target.tvOpOne = Utils.findRequiredViewAsType(source, R.id.tv_op_one, "field 'tvOpOne'", TextView.class);
        target.layoutOpOne = Utils.findRequiredViewAsType(source, R.id.layout_op_one, "field 'layoutOpOne'", RelativeLayout.class);
        target.tvOpTwo = Utils.findRequiredViewAsType(source, R.id.tv_op_two, "field 'tvOpTwo'", TextView.class);
        target.layoutOpTwo = Utils.findRequiredViewAsType(source, R.id.layout_op_two, "field 'layoutOpTwo'", RelativeLayout.class);
        target.layoutOpinions = Utils.findRequiredViewAsType(source, R.id.layout_opinions, "field 'layoutOpinions'", LinearLayout.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemName'", TextView.class);
        target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type_tv, "field 'itemType'", TextView.class);
        target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'itemTime'", TextView.class);
        target.itemHeader = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'itemHeader'", CircleImageView.class);
        target.itemHeaderBg = Utils.findRequiredViewAsType(source, R.id.item_header_bg, "field 'itemHeaderBg'", CircleImageView.class);
        target.itemHeaderName = Utils.findRequiredViewAsType(source, R.id.item_header_name, "field 'itemHeaderName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the null check reject a second unbind with an exception
        // instead of passing silently.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvOpOne = null;
        target.layoutOpOne = null;
        target.tvOpTwo = null;
        target.layoutOpTwo = null;
        target.layoutOpinions = null;
        target.itemName = null;
        target.itemType = null;
        target.itemTime = null;
        target.itemHeader = null;
        target.itemHeaderBg = null;
        target.itemHeaderName = null;

        // Cleared last, after all fields, which marks this binding as used up.
        this.target = null;
    }
}
