// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient, not served here): only the
// callback and error types the app uses.
package io.rong.imlib;

public class RongIMClient {
    private RongIMClient() {
    }

    public enum ErrorCode { UNKNOWN }

    /** Result of an asynchronous IM call. */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }
}
