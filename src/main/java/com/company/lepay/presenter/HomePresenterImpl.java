/*
 * Builds the home screen in two stages. loadHome first fetches user info for the push client id,
 * stores it in UserSession and shows it. Its onFinish then starts three requests in parallel, for
 * notices, main titles and ads, plus the unread-count request. Each of the three marks its own
 * slot in a shared three-flag array in its onFinish, and the callback that finds all slots set
 * calls view.setRefreshing with the flags loadHome received. switchStudent changes the session's
 * current index and reruns the whole sequence.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.model.entity.Ad;
import com.company.lepay.model.entity.HomeNoticeListRep;
import com.company.lepay.model.entity.MainTitleModel;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.HomePresenter;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.view.HomeView;
import com.igexin.sdk.PushManager;

import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;

public class HomePresenterImpl implements HomePresenter {
    private final Activity activity;
    private final HomeView view;

    public HomePresenterImpl(Activity activity, HomeView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadHome(final boolean refreshing, final boolean showProgress) {

        // The push client id is read here and again for the debug log below.
        Call<Result<User>> call = ApiService.getUserInfo(PushManager.getInstance().getClientid(activity));
        DebugLogger.error("PushManager Clientid=========>"+PushManager.getInstance().getClientid(activity));
        // The view gets the user call and the refreshing flag before the call is enqueued.
        view.loadUser(call, refreshing);
        call.enqueue(new ApiCallback<Result<User>>(activity) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<User> result) {

                // On a logged-in session the response only updates the stored user; otherwise it
                // is saved as a new login.
                if (UserSession.getInstance(activity).isLoggedIn()) {
                    UserSession.getInstance(activity).saveUser(result.getDetail());
                } else {
                    UserSession.getInstance(activity).saveLogin(result.getDetail());
                }
                view.showUser(result.getDetail());
                return super.onSuccess(code, response, result);
            }

            @Override
            public void onFinish() {
                // one flag per request; refreshing ends once all three have finished
                final boolean[] loaded = new boolean[3];

                // These requests read the school id, student id and current student from
                // UserSession when onFinish runs, so they see whatever onSuccess saved. The ads
                // request calls getCurrentStudent().getId(), so a current student must be set.
                Call<Result<HomeNoticeListRep>> noticeCall = ApiService.getNotices(UserSession.getInstance(activity).getSchoolId());
                Call<Result<List<MainTitleModel>>> titleCall =
                        ApiService.getMainTitles(UserSession.getInstance(activity).getStudentId());
                Call<Result<List<Ad>>> adCall = ApiService.getAds("ads_index_top", UserSession.getInstance(activity)
                        .getCurrentStudent().getId());

                noticeCall.enqueue(new ApiCallback<Result<HomeNoticeListRep>>(activity) {
                    @Override
                    public boolean onSuccess(int code, Headers response, Result<HomeNoticeListRep> result) {
                        view.showNotices(result.getDetail());
                        return super.onSuccess(code, response, result);
                    }

                    @Override
                    public void onFinish() {
                        loaded[0] = true;
                        // Only the callback that sees all three flags set calls setRefreshing. For
                        // example, if notices and ads are already done, the titles callback is the
                        // one that calls it.
                        if (allLoaded(loaded)) {
                            view.setRefreshing(refreshing, showProgress);
                        }
                    }
                });

                titleCall.enqueue(new ApiCallback<Result<List<MainTitleModel>>>(activity) {
                    @Override
                    public boolean onSuccess(int code, Headers response, Result<List<MainTitleModel>> result) {

                        view.showTitles(result.getDetail());
                        return super.onSuccess(code, response, result);
                    }

                    @Override
                    public void onFinish() {
                        loaded[1] = true;
                        if (allLoaded(loaded)) {
                            view.setRefreshing(refreshing, showProgress);
                        }
                    }
                });

                adCall.enqueue(new ApiCallback<Result<List<Ad>>>(activity) {
                    @Override
                    public boolean onSuccess(int code, Headers response, Result<List<Ad>> result) {
                        view.showAds(result.getDetail());
                        return super.onSuccess(code, response, result);
                    }

                    @Override
                    public boolean onOtherError(int code, Headers response, Result.Error error) {
                        // An ads error calls view.showLoading before the default error handling.
                        view.showLoading();
                        return super.onOtherError(code, response, error);
                    }

                    @Override
                    public void onFinish() {
                        loaded[2] = true;
                        if (allLoaded(loaded)) {
                            view.setRefreshing(refreshing, showProgress);
                        }
                    }
                });

                // The unread count is requested alongside the others but has no slot in the flag
                // array.
                loadUnreadCount();
            }
        });
    }

    /**
     * The method is synchronized on the presenter while it scans the array. For example, [true,
     * false, true] returns false at the second slot.
     */
    private synchronized boolean allLoaded(boolean[] loaded) {
        for (boolean l : loaded) {
            if (!l) return false;
        }
        return true;
    }

    @Override
    public void switchStudent(int index) {
        // The index is stored before reloading, so the follow-up requests pick up the newly
        // selected student.
        UserSession.getInstance(activity).setCurrentIndex(index);
        // Both flags are false, so the final setRefreshing receives false, false.
        loadHome(false, false);
    }

    public void loadUnreadCount() {
        // Only logged-in sessions request the count; otherwise the view is not updated.
        if (UserSession.getInstance(activity).isLoggedIn()) {
            Call<Result<String>> unReadMsgCall = ApiService.getUnreadCount(0);
            unReadMsgCall.enqueue(new ApiCallback<Result<String>>(activity) {
                @Override
                public boolean onSuccess(int code, Headers response, Result<String> result) {
                    // count stays 0 if the result is unsuccessful, the detail is null or parsing
                    // fails. A detail of "5" gives 5, while "abc" gives 0 after the stack trace is
                    // printed.
                    int count = 0;

                    try {
                        if (result.isSuccess() && result.getDetail() != null) {
                            count = Integer.parseInt(result.getDetail());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The count is always passed on, including 0.
                    view.showUnreadCount(count);
                    return false;
                }
            });
        }
    }

}
