package com.company.lepay.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
	
	// Handler bundled with UI thread
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static boolean post(Runnable r) {
	    // Runnables run on the main thread; returns false if the message could not be queued.
	    return mainHandler.post(r);
	}
	
	public static boolean postDelayed(Runnable r, long delayMillis) {
		return mainHandler.postDelayed(r, delayMillis);
	}

	/** Runs r after the delay, replacing a run of r that is still pending. */
	public static boolean restart(Runnable r, long delayMillis) {
		mainHandler.removeCallbacks(r);
		return mainHandler.postDelayed(r, delayMillis);
	}
	
	public static void removeCallbacks() {
		// A null token clears every pending runnable and message on this shared handler, including
		// those posted by other callers.
		mainHandler.removeCallbacksAndMessages(null);
	}
}
