package com.company.lepay.base;

import android.os.Bundle;

import com.company.lepay.ui.widget.FamiliarToolbar;

/**
 * A BaseActivity whose layout has the title bar R.id.base_toolbar (titleBar): its left button
 * closes the screen, its right button calls onRightNavClick, which calls onConfirm unless a
 * subclass overrides it.
 * Hooks, in the order they run from onCreate: initBundle (false finishes the screen at once),
 * initPresenter and createPresenter (assign presenter there), initViews then initView, initData.
 * Bound views are usable in all of them except initBundle.
 */
public abstract class BaseBackActivity<T extends ViewPresenter> extends BaseActivity<T> {

    protected FamiliarToolbar titleBar;

    @Override
    protected boolean checkArguments(Bundle bundle) {
        // Routes BaseActivity's argument check to initBundle, the name the screens override.
        return initBundle(bundle);
    }

    /**
     * The launching intent's extras, possibly null. The default accepts any.
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * Subclasses that override this call super.initViews() first, so titleBar and the presenter
     * are set when their own code runs.
     */
    @Override
    protected void initViews() {
        // toolbar is BaseActivity's bound title bar and titleBar is the name subclasses use. It is
        // set first so initPresenter, createPresenter and initView can all reach it.
        titleBar = toolbar;
        initPresenter();
        createPresenter();
        initView();
    }

    /** Creates the presenter; the screens use either name. */
    protected void initPresenter() {
    }

    protected void createPresenter() {
    }

    /** Runs at the end of initViews, for screens that set up their views here. */
    protected void initView() {
    }

    @Override
    protected void onToolbarRightClick() {
        onRightNavClick();
    }

    protected void onRightNavClick() {
        onConfirm();
    }

    /** The right button's action on editing screens (e.g. save). */
    protected void onConfirm() {
    }

    /** OpinionActivity's names for showLoading/hideLoading. */
    public void showProgress(String message) {
        showLoading(message);
    }

    public void dismissProgress() {
        hideLoading();
    }
}
