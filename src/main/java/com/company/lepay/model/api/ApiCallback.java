package com.company.lepay.model.api;

import android.app.Activity;
import android.text.TextUtils;

import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.helper.ToastHelper;

import okhttp3.Headers;

/**
 * The callback the screens use. Each BaseCallback hook is passed on to hooks under other names:
 * <ul>
 * <li>success: onSuccess, then handleResponse;</li>
 * <li>failed reply: onOtherError, onResultError, onError, onErrorResponse, onFailure(int, ..),
 * handleResultError, each calling the next by default; the last one toasts the error message;</li>
 * <li>no reply: onFailure(Throwable, ..), then onException, which toasts the error message;</li>
 * <li>cancel: onCancel;</li>
 * <li>then, unless a hook returned true: onFinish and onComplete.</li>
 * </ul>
 * An override that does not call super ends its chain, so it replaces the toast.
 */
public class ApiCallback<T> extends BaseCallback<T> {

    public ApiCallback(Activity activity) {
        super(activity);
    }

    @Override
    public boolean handleSuccess(int code, Headers headers, T body) {
        return onSuccess(code, headers, body);
    }

    @Override
    public boolean handleFailure(int code, Headers headers, Result.Error error) {
        // Both a failed Result and an HTTP error status arrive here; onOtherError says which one
        // code holds.
        return onOtherError(code, headers, error);
    }

    @Override
    public boolean handleError(Throwable t, Result.Error error) {
        return onFailure(t, error);
    }

    @Override
    public boolean handleCancel() {
        return onCancel();
    }

    @Override
    public void onUnhandled() {
        onFinish();
        onComplete();
    }

    /**
     * An override of onSuccess that does not call super skips handleResponse. By default neither
     * of them shows anything.
     */
    public boolean onSuccess(int code, Headers headers, T body) {
        return handleResponse(code, headers, body);
    }

    public boolean handleResponse(int code, Headers headers, T body) {
        return false;
    }

    /** code is the Result's code for a failed Result, else the HTTP status. */
    public boolean onOtherError(int code, Headers headers, Result.Error error) {
        return onResultError(code, headers, error);
    }

    public boolean onResultError(int code, Headers headers, Result.Error error) {
        return onError(code, headers, error);
    }

    public boolean onError(int code, Headers headers, Result.Error error) {
        return onErrorResponse(code, headers, error);
    }

    public boolean onErrorResponse(int code, Headers headers, Result.Error error) {
        return onFailure(code, headers, error);
    }

    public boolean onFailure(int code, Headers headers, Result.Error error) {
        return handleResultError(code, headers, error);
    }

    /**
     * This is the end of the failed-reply chain. Returning false lets onFinish and onComplete run
     * after the toast.
     */
    public boolean handleResultError(int code, Headers headers, Result.Error error) {
        showError(error);
        return false;
    }

    /**
     * This overloads onFailure(int, ..) and takes the no-reply errors, so an override must match
     * the right signature.
     */
    public boolean onFailure(Throwable t, Result.Error error) {
        return onException(t, error);
    }

    public boolean onException(Throwable t, Result.Error error) {
        showError(error);
        return false;
    }

    /**
     * A cancelled call shows nothing, and returning false lets onFinish and onComplete still run.
     */
    public boolean onCancel() {
        return false;
    }

    /** Runs after every outcome unless a hook returned true. */
    public void onFinish() {
    }

    /** Runs right after onFinish. */
    public void onComplete() {
    }

    private void showError(Result.Error error) {
        // Nothing is shown for a null error or an empty message, so such a failure ends without a
        // toast.
        if (error != null && !TextUtils.isEmpty(error.getErrorMessage())) {
            ToastHelper.getInstance(getActivity()).show(error.getErrorMessage());
        }
    }
}
