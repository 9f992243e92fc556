/*
 * Fetches a student's full charge history in one request and pages it out locally, ten items at a
 * time. loadDetails issues the request only when no earlier one is held in detailCall, passes the
 * list to view.showDetails on success and clears the field in onFinish. paginate then cuts the
 * list it is given into 1-based pages, appends each non-empty slice to the view and tells the
 * footer whether more may follow.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.contract.ChargeDetailPresenter;
import com.company.lepay.ui.view.ChargeDetailView;
import com.company.lepay.ui.viewholder.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChargeDetailPresenterImpl implements ChargeDetailPresenter {
    /**
     * Slice length for paginate; a full slice of 10 signals that another page may follow.
     */
    private final int PAGE_SIZE = 10;
    private final Activity activity;
    private final ChargeDetailView view;
    private Call<Result<List<ChargeDetail>>> detailCall = null;
    private Call<Result<List<ChargeDetail>>> pendingCall = null;

    public ChargeDetailPresenterImpl(Activity activity, ChargeDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadDetails(final int scope, Student student) {

        // scope 3 is requested from the server as scope 2
        final int serverScope = scope == 3 ? 2 : scope;

        // While a request is held in detailCall, further calls return without doing anything, so
        // at most one load is started at a time.
        if (detailCall == null) {
            // the whole history in one page: paginate() and the fragment page it on the client
            detailCall = ApiService.getChargeDetails(student.getId(), serverScope, 1, Integer.MAX_VALUE);
            detailCall.enqueue(new ApiCallback<Result<List<ChargeDetail>>>(activity) {
                @Override
                public boolean onSuccess(int code, okhttp3.Headers response, Result<List<ChargeDetail>> result) {
                    // Any call held in pendingCall is cancelled before the new list is shown.
                    cancelPendingCall();
                    view.showDetails(result.getDetail());
                    return false;
                }

                @Override
                public boolean onCancel() {
                    return true;
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets the next loadDetails start a fresh request.
                    detailCall = null;
                    view.showEmpty();
                }
            });
        }
    }

    /**
     * Cancels pendingCall unless it is already cancelled, and drops the reference in both cases,
     * so calling it twice is harmless.
     */
    private void cancelPendingCall() {
        if (pendingCall != null) {
            if (!pendingCall.isCanceled()) {
                pendingCall.cancel();
            }
            pendingCall = null;
        }
    }

    @Override
    public void paginate(int scope, int page, List<ChargeDetail> details) {

        List<ChargeDetail> pageItems = new ArrayList<>();
        // A null list is treated as empty, which yields no items and the no-more footer.
        if (details == null) details = new ArrayList<>();

        // page must be at least 1: for page 0 this test always holds and subList(-10, 0) throws.
        // With 25 items, page 2 takes items 10 to 19.
        if (details.size() >= page * PAGE_SIZE) {  //达到PAGE_SIZE的倍数
            pageItems.addAll(details.subList((page - 1) * PAGE_SIZE, page * PAGE_SIZE));
        } else if ((details.size() < page * PAGE_SIZE)
                && (details.size() > (page - 1) * PAGE_SIZE)) { // 不是PAGE_SIZE的倍数
            // A partial last page: with 25 items, page 3 takes items 20 to 24, while page 4 fails
            // both tests and stays empty.
            pageItems.addAll(details.subList((page - 1) * PAGE_SIZE, details.size()));
        }

        if (pageItems.size() > 0) {
            view.appendDetails(pageItems);
        }

        // With 25 items, page 3 returns 5 and the footer shows no more. With exactly 20 items,
        // page 2 returns a full 10 and shows more, and only page 3 comes back empty.
        if ((pageItems.size() == 0) || (pageItems.size() < PAGE_SIZE)) { //没有更多
            view.showTotal(LoadMoreFooter.STATE_NO_MORE);
        } else {
            view.showTotal(LoadMoreFooter.STATE_MORE);
        }
    }
}
