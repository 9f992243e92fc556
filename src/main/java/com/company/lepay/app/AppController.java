/*
 * Serves as the application object. It keeps a static reference to itself, starts RongIM and
 * TCAgent, and installs itself as the default handler for uncaught exceptions. When a crash
 * happens, it turns the stack trace into text, opens CrashLogActivity with it, and ends the
 * process.
 */
package com.company.lepay.app;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.company.lepay.ui.activity.CrashLogActivity;
import com.tendcloud.tenddata.TCAgent;

import io.rong.imkit.RongIM;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AppController extends MultiDexApplication implements Thread.UncaughtExceptionHandler {
    private static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first so that getInstance returns this object during the rest of
        // start-up. Before onCreate runs, it returns null.
        instance = this;
        RongIM.init(this);
        // From here on, any thread that dies with an exception calls uncaughtException below. That
        // includes the main thread.
        Thread.setDefaultUncaughtExceptionHandler(this);
        TCAgent.LOG_ON = false;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // After the full trace, each cause in the chain is printed again on its own, so the text
        // holds the main trace followed by every cause trace in order.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String errorInfo = writer.toString();
        CrashLogActivity.start(this, errorInfo);
        // The process exits with status 1 right after starting the crash screen, so nothing after
        // a crash keeps running in this process.
        System.exit(1);
    }

    /**
     * Name of the process
     */
    public String getProcessName(Context context) {
        final int pid = android.os.Process.myPid();
        final ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        // This returns null when no running process has this pid.
        return null;
    }

}
