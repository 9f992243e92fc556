/*
 * Loads charge-detail records for one tab, 10 per page, and feeds them to a ChargeRecordView.
 * selectTab fetches page 1 and replaces the shown records. selectTabPage fetches a later page,
 * appends it and sets the load-more footer state. Each method has its own Call field that acts as
 * an in-flight guard: the method does nothing while its field is non-null, and the field is
 * cleared in that request's onUnhandled hook. A successful first-page load also cancels and clears
 * any pending page request, so a page meant for the old list is not appended to the new one.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.TabPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.BaseCallback;
import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.view.ChargeRecordView;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.viewholder.LoadMoreFooter;

import java.util.List;

import retrofit2.Call;

public class ChargeDetailPresenter implements TabPresenter {

    private final Activity activity;
    private final ChargeRecordView view;

    /**
     * Non-null from the moment selectTab starts a request until its onUnhandled hook runs; while
     * set, selectTab ignores every call, even one for a different tab.
     */
    private Call<Result<List<ChargeDetail>>> listCall = null;
    /**
     * Guard for selectTabPage, set when a page request starts and cleared by its onUnhandled hook
     * or by cancelPageCall.
     */
    private Call<Result<List<ChargeDetail>>> pageCall = null;

    public ChargeDetailPresenter(Activity activity, ChargeRecordView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void selectTab(int tab) {
        if (listCall == null) {
            // Always asks for page 1 with page size 10; the tab is passed through unchanged as the
            // last argument.
            listCall = ApiService.getChargeDetails(1, 10, tab);
            listCall.enqueue(new ApiCallback<Result<List<ChargeDetail>>>(activity) {
                @Override
                public boolean handleSuccess(int code, okhttp3.Headers response, Result<List<ChargeDetail>> result) {
                    // The cancel runs before showRecords so that a page request started for the
                    // previous list cannot append its rows after the list has been replaced.
                    cancelPageCall();
                    view.showRecords(result.getDetail());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Clearing the field here is what lets the next selectTab start a request; the
                    // same hook also calls showEmpty.
                    listCall = null;
                    view.showEmpty();
                }
            });
        }
    }


    /**
     * Cancels only a call that is not already cancelled, but clears the field in both cases so the
     * next selectTabPage can start a request.
     */
    private void cancelPageCall() {
        if (pageCall != null) {
            if (!pageCall.isCanceled())
                pageCall.cancel();
            pageCall = null;
        }
    }

    @Override
    public void selectTabPage(int tab, int page) {
        if (pageCall == null) {
            // Uses the caller's page number with the same page size of 10 as selectTab, so page 2
            // continues where the first 10 records end.
            pageCall = ApiService.getChargeDetails(page, 10, tab);
            pageCall.enqueue(new BaseCallback<Result<List<ChargeDetail>>>(activity) {
                @Override
                public boolean handleSuccess(int code, okhttp3.Headers response, Result<List<ChargeDetail>> result) {
                    // A page with no records marks the end of the list: the footer becomes
                    // STATE_NO_MORE and nothing is appended. A non-empty page is appended and the
                    // footer becomes STATE_MORE.
                    if (result.getDetail().size() > 0) {
                        view.appendRecords(result.getDetail());
                        view.showTotal(LoadMoreFooter.STATE_MORE);
                    } else {
                        view.showTotal(LoadMoreFooter.STATE_NO_MORE);
                    }
                    return false;
                }

                @Override
                public boolean handleFailedResult(int code, okhttp3.Headers response, Result.Error error) {
                    // Failed results and errors are treated alike: the footer shows STATE_ERROR
                    // and the error message is shown as a toast.
                    view.showTotal(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable t, Result.Error error) {
                    view.showTotal(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Releases the page guard so a later selectTabPage can request again.
                    pageCall = null;
                }
            });
        }
    }
}
