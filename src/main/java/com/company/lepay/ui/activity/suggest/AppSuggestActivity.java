/*
 * Shows a paged, pull-to-refresh list of feedback entries and opens OpinionActivity from the title
 * bar's right button. The base list activity drives loadData. loadData cancels any request still
 * held on the presenter, picks the page number from the isRefresh flag, and asks the presenter for
 * that page. Results go back to the base class through onLoadSuccess. pageIndex is the only state
 * kept here, and it persists between loads so that each non-refresh load moves one page further.
 */
package com.company.lepay.ui.activity.suggest;

import android.content.Intent;

import com.company.lepay.R;
import com.company.lepay.adapter.AppSuggestRecyclerAdapter;
import com.company.lepay.base.BaseRecyclerAdapter;
import com.company.lepay.base.BaseRecyclerViewActivity;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.SuggestEntity;
import com.company.lepay.contract.SuggestView;
import com.company.lepay.presenter.SuggestPresenterImpl;
import com.company.lepay.util.DensityUtils;
import com.company.lepay.util.ListDividerDecoration;

import java.util.List;

import okhttp3.Headers;

/*意见反馈*/
public class AppSuggestActivity extends BaseRecyclerViewActivity<SuggestPresenterImpl, SuggestEntity>
        implements SuggestView {


    /**
     * Page last requested. It stays 0 until the first load. A refresh sets it to 1 and each
     * further load adds one, so a refresh followed by two more loads requests pages 1, 2 and 3.
     */
    private int pageIndex = 0;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new AppSuggestRecyclerAdapter(this);
    }

    @Override
    protected void initView() {
        // Assigned before calling super.initView() so the flag is already set while the base class
        // prepares the list.
        isRefreshEnabled = true;
        super.initView();
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, 0, DensityUtils.dpToPx(this, 10.0F), getResources().getColor(R.color.list_divide_line)));
        titleBar.showRightNav(1);
        titleBar.setNormalRightText("");
        titleBar.setTitleText("");
    }

    @Override
    protected void onRightNavClick() {
        super.onRightNavClick();
        // Opens the feedback input screen. When the user comes back, onRestart calls refreshData.
        startActivityByName(OpinionActivity.class.getName(), new Intent());
    }

    @Override
    protected void refreshData() {
        super.refreshData();

    }

    @Override
    protected void loadData() {
        super.loadData();

        // The earlier call is cancelled first so an older, slower page cannot arrive after the
        // newer request. The cancelled call's onCancel returns true.
        if (presenter.suggestCall != null && !presenter.suggestCall.isCanceled()) {
            presenter.suggestCall.cancel();
            presenter.suggestCall = null;
        }
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        presenter.loadSuggestions(pageIndex, new ApiCallback<Result<List<SuggestEntity>>>(this) {
            @Override
            public boolean onSuccess(int code, Headers headers, Result<List<SuggestEntity>> result) {
                onLoadSuccess(result.getDetail());
                return true;
            }

            @Override
            public boolean onCancel() {
                // only a newer request cancels this one
                return true;
            }

            @Override
            public void onFinish() {
                onLoadFailure();
            }
        }, this);
    }

    @Override
    protected void createPresenter() {
        presenter = new SuggestPresenterImpl();
    }

    @Override
    protected void onRestart() {
        // Calls refreshData each time the activity returns to the foreground, for example after
        // OpinionActivity finishes.
        refreshData();
        super.onRestart();
    }
}
