package com.company.lepay.app.update;

/**
 * Why an update check ended without an update to offer.
 */
public class UpdateError {
    /** The installed version is the newest. */
    public static final int UPDATE_NO_NEWER = 1002;
    /** The request to the server failed. */
    public static final int CHECK_FAILED = 2001;
    /** Updates are checked on Wi-Fi only, and the phone is not on Wi-Fi. */
    public static final int CHECK_NO_WIFI = 2002;
    /** No network. */
    public static final int CHECK_NO_NETWORK = 2003;
    /** The server answered with an error. */
    public static final int CHECK_SERVER_ERROR = 2004;

    public final int code;
    public final String message;

    /**
     * code is one of the constants above. message is what gets toasted, and it may be null when
     * the failure carried no text.
     */
    public UpdateError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
