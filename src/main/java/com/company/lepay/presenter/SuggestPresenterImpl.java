/*
 * Loads one page of suggestions, 20 per page, for the session's school, and reports the result
 * through a callback that the caller supplies.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.base.BasePresenter;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.SuggestEntity;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.SuggestPresenter;
import com.company.lepay.contract.SuggestView;

import java.util.List;

import retrofit2.Call;

public class SuggestPresenterImpl extends BasePresenter<SuggestView> implements SuggestPresenter {

    /**
     * Public field; while it is non-null, loadSuggestions does nothing.
     */
    public Call<Result<List<SuggestEntity>>> suggestCall = null;

    public void loadSuggestions(int page, ApiCallback<Result<List<SuggestEntity>>> callback, Activity activity) {
        // Nothing in this class sets suggestCall back to null, so after the first request a later
        // page is fetched only if a caller clears the field.
        if (suggestCall == null) {
            // The page size is fixed at 20, and the school id is read from UserSession on each
            // call.
            suggestCall = ApiService.getSuggestions(page, 20, UserSession.getInstance(activity).getSchoolId());
            suggestCall.enqueue(callback);
        }
    }
}
