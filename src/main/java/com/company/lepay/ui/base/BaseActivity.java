/*
 * Base for the app's activities. It reports each page's start and end to TCAgent from onResume and
 * onPause, keyed by the activity's local class name. It calls ActivityStack.remove with the
 * activity when it is destroyed. It also offers helpers to start an activity by class name and to
 * finish a given activity.
 */
package com.company.lepay.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.company.lepay.ui.helper.ActivityStack;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    protected void onResume() {
        super.onResume();
        // The same getLocalClassName value goes to onPageStart here and to onPageEnd in onPause,
        // so each resume and pause pair is reported under one name.
        TCAgent.onPageStart(this, getLocalClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getLocalClassName());
    }


    /**
     * 根据类名启动Activity
     *
     * @param className Activity类名
     */
    public void startActivityByName(String className, Intent intent) {
        // An unknown class name starts nothing; its exception is printed.
        try {
            Class cls = Class.forName(className);
            if (cls != null) {
                // setClass replaces any component already in the caller's intent, while its extras
                // and flags are kept.
                intent.setClass(this, cls);
                startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束Activity
     */
    public void finishActivity(Activity activity) {
        activity.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation after a configuration change, so
        // ActivityStack.remove gets each instance as it is torn down.
        ActivityStack.remove(this);
    }


}
