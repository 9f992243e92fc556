package com.company.lepay.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.ServerIP;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.ServerIpStore;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the replacement server runs on 127.0.0.1 for the whole run and the app
 * reaches it through its own setting (ServerIpStore). Each test starts from fresh server data, a
 * fresh session and the app's singletons dropped, since Robolectric keeps static fields between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so the server and its address outlive each test's fresh Application; the server is
     * started once for the whole run.
     */
    protected static StubServer server;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        // Only the first test starts the server. Later tests reuse it, so baseUrl() stays the same
        // across the run.
        if (server == null) {
            server = StubServer.start();
        }
        // Reset restores the seeded data, so balances, passwords and orders written by an earlier
        // test never reach this one.
        server.reset();
        // Each of these classes keeps its singleton in a static "instance". Nulling it makes the
        // next getInstance build one on this test's Application. This has to run before the
        // ServerIpStore call below, or that call would write through the previous test's store.
        for (Class<?> type : new Class<?>[]{UserSession.class, ServerIpStore.class, com.company.lepay.ui.helper.ToastHelper.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife ignores clicks until its "enable again" runnable runs, which a test may leave queued.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Set directly, so the first click of this test counts even if the previous test left
        // ButterKnife disabled.
        enabled.set(null, true);
        app = RuntimeEnvironment.getApplication();
        // Both the API and the resource base URLs point at the stub, so no request leaves
        // 127.0.0.1.
        ServerIP ip = new ServerIP();
        ip.setId(1);
        ip.setApiBaseUrl(server.baseUrl());
        ip.setApiResourceUrl(server.baseUrl());
        ServerIpStore.getInstance(app).saveServerIp(ip);
        // Granted up front, so screens that check these permissions see them as held.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
    }

    /** Logs in through the app's API and keeps the user in the session, as LoginPresenterImpl does. */
    protected User login(String phone, String password) throws Exception {
        Result<User> result = OkHttpClientProvider.apiService.login(phone, password, "client", "2.1.5", "test", "15").execute().body();
        // The server's description is the failure message, so a refused login shows the server's
        // reason.
        assertNotNull(result.getDescription(), result.getDetail());
        // Saved the same way the app saves it, so screens opened afterwards see a logged-in user.
        UserSession.getInstance(app).saveLogin(result.getDetail());
        return result.getDetail();
    }

    /**
     * Runs the main looper (and its delayed tasks, 20 ms of its clock a round) until the condition
     * holds; at least 10 s of real time are given to the server's answers.
     */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // 1000 rounds × 20 ms give 20 s of looper clock; 1000 × 10 ms of sleep give at least 10 s
        // of real time.
        for (int round = 0; round < 1000; round++) {
            // idleFor advances the paused main looper's clock, so postDelayed tasks up to 20 ms
            // ahead run in this round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The looper clock does not move OkHttp's threads or the server. This real sleep gives
            // them time to answer.
            Thread.sleep(10);
        }
        // Fails the test rather than returning, so no test goes on with its condition unmet.
        fail("condition not reached");
    }

    /** Holds when no API call is queued or running and the main looper has nothing due. */
    protected static Callable<Boolean> settled() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                okhttp3.Dispatcher calls = OkHttpClientProvider.getClient().dispatcher();
                // A queued call has not started yet and a finished call posts its callback to the
                // main looper, so both counts and isIdle are needed.
                return calls.queuedCallsCount() + calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        };
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent nextStarted() throws Exception {
        // A one-element array, since the anonymous class can only capture effectively final
        // locals.
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity takes the intent off the queue. Each started screen is
                // returned once, and a later call gets the one after it.
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name a component. An implicit intent has no component and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen is laid out as if the system had
        // opened it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Puts a WeChat package on the device, as its app would be. */
    protected void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** The payment platform's notice (here at api/<path>) that order sno was paid. */
    protected static void platformSaysPaid(String path, String sno) throws Exception {
        // A separate client has its own dispatcher, so the notice is not counted by settled().
        // execute() is synchronous, so the server has applied the notice on return; close()
        // releases the response.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "api/" + path + "?sno=" + sno).build()).execute().close();
    }

    /** WeChat answers the app's pay request with errCode; returns the screen the app opens. */
    protected Intent weChatAnswers(int errCode, String extData) throws Exception {
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        answer.extData = extData;
        // onResp is called directly on the activity WeChat would open with its answer.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(answer);
        return nextStarted();
    }

    /** Every text the view tree shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Views not VISIBLE are skipped along with all their children.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are left out, so a blank label never appears in the list.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
