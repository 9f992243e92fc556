/*
 * Loads notices for the session's school and a given notice type and feeds them to a NoticeView.
 * loadPage fetches page 1 and replaces the list. loadPageRange fetches a later page, appends it
 * and sets the load-more footer. Each method has a Call field that blocks new requests while it is
 * non-null; the field is cleared in that request's onUnhandled hook. A successful first-page load
 * cancels any pending page request so stale rows are not appended to the fresh list. Both requests
 * pass the same fixed last argument, 2.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.PagingPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.BaseCallback;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.view.NoticeView;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.viewholder.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NoticePresenter implements PagingPresenter {

    private final Activity activity;
    private final NoticeView view;

    /**
     * Non-null while a first-page request is outstanding; loadPage does nothing while it is set,
     * whatever notice type is asked for.
     */
    private Call<Result<List<Notice>>> listCall = null;
    /**
     * Guard for loadPageRange, cleared by its onUnhandled hook or by cancelPageCall.
     */
    private Call<Result<List<Notice>>> pageCall = null;

    public NoticePresenter(Activity activity, NoticeView v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void loadPage(int noticeType) {
        if (listCall == null) {
            // Always page 1; the school id is read from UserSession when loadPage runs.
            listCall = ApiService.getNotices(1, UserSession.getInstance(activity).getSchoolId(), noticeType, 2);
            listCall.enqueue(new ApiCallback<Result<List<Notice>>>(activity) {
                @Override
                public boolean handleSuccess(int code, okhttp3.Headers response, Result<List<Notice>> result) {
                    // Cancelling the page request before showNotices keeps a page fetched for the
                    // old list from being appended after the list has been replaced.
                    cancelPageCall();
                    view.showNotices(result.getDetail());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Re-arms loadPage and shows the empty state from the same hook.
                    listCall = null;
                    view.showEmpty();
                }
            });
        }
    }

    /**
     * Cancels the pending page call only if it is not already cancelled, and clears the field in
     * either case so loadPageRange can start again.
     */
    private void cancelPageCall() {
        if (pageCall != null) {
            if (!pageCall.isCanceled())
                pageCall.cancel();
            pageCall = null;
        }
    }

    @Override
    public void loadPageRange(int noticeType, int page) {
        if (pageCall == null) {
            pageCall = ApiService.getNotices(page, UserSession.getInstance(activity).getSchoolId(), noticeType, 2);
            pageCall.enqueue(new BaseCallback<Result<List<Notice>>>(activity) {
                @Override
                public boolean handleSuccess(int code, okhttp3.Headers response, Result<List<Notice>> result) {
                    // A null detail is treated as an empty list, so it counts as the end of data:
                    // length 0 leads to STATE_NO_MORE instead of a failure on size().
                    List<Notice> datas = result.getDetail();
                    if(datas==null) {
                        datas = new ArrayList<>();
                    }
                    int length = datas.size();
                    if (length > 0) {
                        // When length is greater than 0, datas is the same list as
                        // result.getDetail(), so the appended rows are exactly the counted ones.
                        view.appendNotices(result.getDetail());
                        view.showNoticeCount(LoadMoreFooter.STATE_MORE);
                    } else {
                        view.showNoticeCount(LoadMoreFooter.STATE_NO_MORE);
                    }
                    return false;
                }

                @Override
                public boolean handleFailedResult(int code, okhttp3.Headers response, Result.Error error) {
                    // Failed results and errors both set the footer to STATE_ERROR and show the
                    // error message as a toast.
                    view.showNoticeCount(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable throwable, Result.Error error) {
                    view.showNoticeCount(LoadMoreFooter.STATE_ERROR);
                    ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    // Releases the page guard so a later loadPageRange can request again.
                    pageCall = null;
                }
            });
        }
    }
}
