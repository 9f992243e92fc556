/*
 * Connects the layout's views to OpinionsActivity's fields and routes clicks on the title-right
 * text and the back area to onViewClicked; unbind reverses both. The constructor must finish
 * before the activity touches any bound field, and unbind can run only once because it clears the
 * target reference at its end.
 */
package com.company.lepay.ui.activity.opinion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class OpinionsActivity_ViewBinding<T extends OpinionsActivity> implements Unbinder {
    protected T target;

    private View titleRightView;
    private View backContentView;

    public OpinionsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or has the wrong type; the quoted
        // text names the field or method in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleMid = Utils.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
        // tv_title_right is both a field and a click source, so it is found once as a plain View,
        // cast for the field, and kept in titleRightView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        titleRightView = view;
        // The debouncing listener drops a click that arrives in quick succession after another, so
        // a fast double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.iconNoData = Utils.findRequiredViewAsType(source, R.id.icon_no_data, "field 'iconNoData'", TextView.class);
        // back_content has no field, only the click handler, so its view is kept solely so unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.back_content, "method 'onViewClicked'");
        backContentView = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivBack = null;
        target.tvTitleMid = null;
        target.tvTitleRight = null;
        target.recyclerView = null;
        target.srl = null;
        target.iconNoData = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that capture target.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        backContentView.setOnClickListener(null);
        backContentView = null;

        this.target = null;
    }
}
