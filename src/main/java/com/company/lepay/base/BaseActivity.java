/*
 * Base screen that sets itself up only when checkArguments accepts the intent extras: it inflates
 * the layout, wires the toolbar if the layout has one, binds views, then runs the subclass hooks
 * in a fixed order and attaches a presenter if one was assigned. onDestroy undoes the view binding
 * and presenter attachment and removes the activity from ActivityStack. It also implements
 * BaseView with one lazily created progress dialog, and can start an activity from a class name.
 */
package com.company.lepay.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.company.lepay.R;
import com.company.lepay.base.swipe.SwipeBackActivity;
import com.company.lepay.ui.helper.ActivityStack;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.util.DialogUtils;

/**
 * Synopsis:基类，无Fragment
 */
public abstract class BaseActivity<T extends ViewPresenter> extends SwipeBackActivity implements BaseView {

    /**
     * Null unless a subclass assigns it, normally in initViews; when null, both attachView and
     * detachView are skipped.
     */
    protected T presenter;
    private final String className =getClass().getName();
    /**
     * 布局布局ID
     **/
    protected abstract int getLayoutId();

    /** 初始化View **/
    protected abstract void initViews();

    private ProgressDialog progressDialog;

    private boolean destroyed;

    private Unbinder unbinder;

    protected FamiliarToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is off for every screen here; a subclass that wants it has to enable it after
        // calling super.onCreate.
        setSwipeBackEnabled(false);
        // When this returns false nothing is inflated or bound and the activity finishes at once,
        // so toolbar and unbinder stay null.
        boolean argumentsAccepted = checkArguments(getIntent().getExtras());
        if (argumentsAccepted) {
            setContentView(getLayoutId());
            // Only layouts that include base_toolbar get the click wiring; otherwise toolbar stays
            // null and the two toolbar hooks are never called.
            toolbar = findViewById(R.id.base_toolbar);
            if (toolbar != null) {
                toolbar.setClickListener(new FamiliarToolbar.ClickListener() {
                    @Override
                    public void clickLeft() {
                        // Plays the exit transition where the platform supports it, otherwise
                        // simply finishes.
                        android.support.v4.app.ActivityCompat.finishAfterTransition(BaseActivity.this);
                    }

                    @Override
                    public void clickTitle() {
                        onToolbarTitleClick();
                    }

                    @Override
                    public void clickRight() {
                        onToolbarRightClick();
                    }
                });
            }
            // Order matters here. initViews runs before the presenter is attached, so that is
            // where a subclass creates it. ButterKnife binds first, so bound fields are usable
            // in every hook.
            unbinder = ButterKnife.bind(this);
            initViews();
            if (presenter != null) {
                presenter.attachView(this);
            }
            initListeners();
            initData();
            onViewReady();
        } else {
            finish();
        }
    }

    protected void onToolbarTitleClick() {
    }

    protected void onToolbarRightClick() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Validation hook for the extras; the bundle is null when the intent carries no extras, and
     * the default accepts everything.
     */
    protected boolean checkArguments(Bundle bundle) {
        return true;
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void onViewReady() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // not bound when onCreate finished early
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        ActivityStack.remove(this);
    }

    @Override
    public void showLoading(String msg) {
        // Built on the first call and reused, so later calls only change the message and show the
        // same dialog again.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(this,true);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            // The lock is the class object, so it is shared by every BaseActivity instance.
            synchronized (BaseActivity.class) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }
    
    /**
     * The class is looked up by its fully qualified name; an unknown name is swallowed and nothing
     * is started.
     */
    public void startActivityByName(String activity,Intent intent ){
        try {
            Class<?> t = Class.forName(activity);
            if (t!=null){
                intent.setClass(BaseActivity.this,t);
                startActivity(intent);
            }
        }catch (ClassNotFoundException e){
        }
    }
}
