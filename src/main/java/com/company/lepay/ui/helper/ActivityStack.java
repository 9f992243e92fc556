package com.company.lepay.ui.helper;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.company.lepay.model.entity.TipInfo;
import com.company.lepay.ui.dialog.AlertDialogFactory;
import com.company.lepay.ui.listener.DialogClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that asked to be finished together, and the tip dialog shown over a screen.
 */
public final class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Called when a screen is destroyed. */
    public static void remove(Activity activity) {
        instance.activities.remove(activity);
    }

    /** Finishes every screen added to the stack. */
    public void finishActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Finishes the added screens that host fragments. */
    public void finishFragments() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity instanceof FragmentActivity) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /** A tip dialog whose sure button runs the listener. */
    public static AlertDialog showDialog(Activity activity, TipInfo info, DialogClickListener sure) {
        return AlertDialogFactory.create(activity).setTitle(info.getTitle()).setMessage(info.getContent())
                .setPositiveButton(info.getSureBtnText(), sure).create();
    }

    /** A tip dialog with a cancel button (left) and a sure button (right). */
    public static AlertDialog showDialog(Activity activity, TipInfo info, DialogClickListener cancel, DialogClickListener sure) {
        return AlertDialogFactory.create(activity).setTitle(info.getTitle()).setMessage(info.getContent())
                .setNegativeButton(info.getCancelBtnText(), cancel).setPositiveButton(info.getSureBtnText(), sure).create();
    }
}
