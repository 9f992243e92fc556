/*
 * Adapts Retrofit callbacks into boolean hooks. Each outcome goes to exactly one overridable
 * handler: business success, business or HTTP failure, cancellation, or transport error. If that
 * handler returns false, the shared onUnhandled fallback runs. Both entry points first drop the
 * result when ActivityGuard reports the activity dead. Subclasses override only the hooks they
 * need, and every default returns false.
 */
package com.company.lepay.model.api;

import android.app.Activity;
import android.content.Context;

import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.helper.ActivityGuard;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<T> implements Callback<T> {

    private final Activity activity;

    public BaseCallback(Activity activity){
        this.activity = activity;
    }

    protected final Activity getActivity(){
        return activity;
    }

    /** The callback's own context: its activity. */
    protected Context getContext(){
        return activity;
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Checked before any hook so handlers can touch the activity safely; when it fails,
        // neither a handler nor onUnhandled runs.
        if(!ActivityGuard.isActivityAlive(activity)){
            return;
        }
        boolean handled;
        if (response.isSuccessful()) {
            // A 2xx reply counts as success only if the body is a Result whose isSuccess is true;
            // a null or non-Result body reaches handleFailure with code -1 and an empty
            // description.
            if (!(response.body() instanceof Result) || !((Result) response.body()).isSuccess()) {
                int code = -1;
                String description = "";
                if (response.body() instanceof Result) {
                    code = ((Result) response.body()).getCode();
                    description = ((Result) response.body()).getDescription();
                }
                handled = handleFailure(code, response.headers(), Result.buildError(description));
            } else {
                handled = handleSuccess(response.code(), response.headers(), response.body());
            }
        } else {
            // Non-2xx replies pass the HTTP status (say 500) and build the error from the whole
            // response.
            handled = handleFailure(response.code(), response.headers(), Result.buildError(response));
        }
        if (!handled) {
            onUnhandled();
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        if(!ActivityGuard.isActivityAlive(activity)){
            return;
        }
        // Cancellation is tested first, so a cancelled call never reaches handleError even though
        // Retrofit reports it through onFailure.
        boolean handled = call.isCanceled() ? handleCancel() : handleError(t, Result.buildError(t));
        if(!handled){
            onUnhandled();
        }
    }

    public boolean handleSuccess(int code, Headers headers, T body){
        return false;
    }

    public boolean handleFailure(int code, Headers headers, Result.Error error){
        return handleFailedResult(code, headers, error);
    }

    /** Called by the default handleFailure, for callbacks that override this name instead. */
    public boolean handleFailedResult(int code, Headers headers, Result.Error error){
        return false;
    }

    public boolean handleCancel(){
        return false;
    }

    public boolean handleError(Throwable t, Result.Error error){
        return false;
    }

    public void onUnhandled(){
    }
}
