/*
 * Connects a ContactFragment to its inflated view. The constructor looks up seven required views
 * by id and stores them in the fragment's fields, and it routes clicks on the two tabs and the
 * search view to the fragment's onViewClicked. unbind undoes all of this and may run only once per
 * binding.
 */
package com.company.lepay.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
    /**
     * Held until unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View studentTabView;

    private View teacherTabView;

    private View searchView;

    public ContactFragment_ViewBinding(final T target, View view) {
        this.target = target;

        // Each lookup throws, naming the field from the given text, if the id is missing or the
        // view is of another type, so a layout lacking any of these ids cannot be bound.
        target.tvTitleMid = Utils.findRequiredViewAsType(view, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
        target.ivStudent = Utils.findRequiredViewAsType(view, R.id.iv_student, "field 'ivStudent'", ImageView.class);
        target.tvStudent = Utils.findRequiredViewAsType(view, R.id.tv_student, "field 'tvStudent'", TextView.class);
        target.ivTeacher = Utils.findRequiredViewAsType(view, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);
        target.srl = Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.tab_contact_student, "method 'onViewClicked'");
        studentTabView = view1;
        // The debouncing listener passes only the first of rapid repeated taps on to the fragment,
        // and each of the three views forwards to the same onViewClicked, which tells them apart
        // by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.tab_contact_teacher, "method 'onViewClicked'");
        teacherTabView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.contact_search, "method 'onViewClicked'");
        searchView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleMid = null;
        target.ivStudent = null;
        target.tvStudent = null;
        target.ivTeacher = null;
        target.tvTeacher = null;
        target.listView = null;
        target.srl = null;
        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the fragment.
        studentTabView.setOnClickListener(null);
        studentTabView = null;
        teacherTabView.setOnClickListener(null);
        teacherTabView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
