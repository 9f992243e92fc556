/*
 * Writes Android log lines tagged with the caller's file name and prefixed with its method and
 * line, taken from a fresh stack trace. isEnabled returns a constant false, so error, info and
 * debug skip all work. When enabled, captureCaller must run before formatMessage because both
 * share the three static fields.
 */
package com.company.lepay.ui.helper;

import android.util.Log;

public class DebugLogger {

	static String fileName;
	static String methodName;
	static int lineNumber;
	
	public static boolean isEnabled() {
		return false;
	}
	
	private static String formatMessage(String message) {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(methodName);
		// This gives, for example, onCreate(MainActivity.java:42) followed directly by the
		// message, with no separator.
		buffer.append("(").append(fileName).append(":").append(lineNumber).append(")");
		buffer.append(message);
		
		return buffer.toString();
	}
	
	private static void captureCaller(StackTraceElement[] stack) {
		
		// Index 0 is the logging method that created the Throwable, so index 1 is the code that
		// called it.
		fileName = stack[1].getFileName();
		methodName = stack[1].getMethodName();
		lineNumber = stack[1].getLineNumber();
	}
	
	public static void error(String message) {
		
		if(isEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.e(fileName, formatMessage(message));
		}
	}
	
	public static void info(String message) {
		
		if(isEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.i(fileName, formatMessage(message));
		}
	}
	
	public static void debug(String message) {
		
		if(isEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.d(fileName, formatMessage(message));
		}
	}

}
