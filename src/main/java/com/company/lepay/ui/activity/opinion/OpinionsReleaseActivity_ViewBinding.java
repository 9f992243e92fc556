/*
 * Connects OpinionsReleaseActivity's views to its fields and routes clicks from four views, the
 * title-right text, the type row, the back area and the checkbox row, to onViewClicked. The
 * constructor keeps each clicked view in its own field, and unbind clears the eight view fields,
 * detaches the four listeners and drops the target. Construction must finish before the activity
 * reads a bound field, and unbind can run only once.
 */
package com.company.lepay.ui.activity.opinion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class OpinionsReleaseActivity_ViewBinding<T extends OpinionsReleaseActivity> implements Unbinder {
    protected T target;

    private View titleRightView;
    private View suggestTypeView;
    private View backContentView;
    private View checkBoxView;

    public OpinionsReleaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleMid = Utils.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
        // The title-right text is both a field and a click source: one lookup, one cast for the
        // field, and the raw view kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // editReason is the view watched for text changes and read on submit; a missing id or
        // wrong type throws here, naming the field in the error.
        target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_repair_reason, "field 'editReason'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_repair_count, "field 'tvCount'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // The type row is bound the same way, as a RelativeLayout field that also gets the click
        // handler, whose case in onViewClicked opens the type picker.
        view = Utils.findRequiredView(source, R.id.layout_suggest_type, "field 'layoutSuggestType' and method 'onViewClicked'");
        target.layoutSuggestType = Utils.castView(view, R.id.layout_suggest_type, "field 'layoutSuggestType'", RelativeLayout.class);
        suggestTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The layout's tv_suggest_type must be an EditText to match the field's declared type, or
        // this lookup throws.
        target.tvSuggestType = Utils.findRequiredViewAsType(source, R.id.tv_suggest_type, "field 'tvSuggestType'", EditText.class);
        // back_content and layout_checkBox have no fields, only the click handler, so their views
        // are kept only so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.back_content, "method 'onViewClicked'");
        backContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_checkBox, "method 'onViewClicked'");
        checkBoxView = view;
        // Like the other three, this listener debounces, so a tap arriving in quick succession
        // after another is dropped rather than toggling the box twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivBack = null;
        target.tvTitleMid = null;
        target.tvTitleRight = null;
        target.editReason = null;
        target.tvCount = null;
        target.checkbox = null;
        target.layoutSuggestType = null;
        target.tvSuggestType = null;

        // Each listener is removed before its view reference is cleared, so the views stop holding
        // listeners that capture target.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        suggestTypeView.setOnClickListener(null);
        suggestTypeView = null;
        backContentView.setOnClickListener(null);
        backContentView = null;
        checkBoxView.setOnClickListener(null);
        checkBoxView = null;

        this.target = null;
    }
}
