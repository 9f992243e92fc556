package com.company.lepay.model.api;

import android.os.Handler;
import android.os.Looper;

import com.company.lepay.app.AppController;
import com.company.lepay.model.prefs.ServerIpStore;
import com.company.lepay.model.prefs.UserSession;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * The one HTTP client of the app (API calls and Glide images) and the one API instance built on it.
 * Every request carries the header "token" with the session token of the logged-in user.
 */
public final class OkHttpClientProvider {

    /**
     * The API on the base URL saved in ServerIpStore when it is first used. ApiService.api, service
     * and instance are this same object: the interface builds it (through Factory) and these fields
     * read it, so the order in which the two classes are first used does not matter.
     */
    public static final com.company.lepay.model.api.ApiService apiService = com.company.lepay.model.api.ApiService.api;
    /**
     * A second name for the same API object. Both fields are set once, when this class is first
     * used.
     */
    public static final com.company.lepay.model.api.ApiService ApiService = apiService;

    private OkHttpClientProvider() {
    }

    /**
     * Image loading uses this same client, so the token header goes out on image requests too.
     */
    public static OkHttpClient getClient() {
        return Factory.client();
    }

    /**
     * Builds the client and the API. It is a class of its own because creating the API initialises
     * the ApiService interface, whose constant must not read the fields above while they are being set.
     */
    static final class Factory {

        private static OkHttpClient client;

        private Factory() {
        }

        /**
         * Synchronized, so two threads making the first call at the same time still build only one
         * client.
         */
        static synchronized OkHttpClient client() {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // Read on every request, so a new login's token is sent at once.
                                String token = UserSession.getInstance(AppController.getInstance()).getToken();
                                // header() replaces any "token" header the call already set, so
                                // exactly one is sent.
                                Request request = chain.request().newBuilder().header("token", token).build();
                                return chain.proceed(request);
                            }
                        })
                        .build();
            }
            return client;
        }

        static com.company.lepay.model.api.ApiService create() {
            // One handler per API instance, so callbacks run on the main looper in the order they
            // were posted.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerIpStore.getInstance(AppController.getInstance()).getBaseUrl())
                    .client(client())
                    .addConverterFactory(new ResultConverterFactory())
                    // Callbacks run on the main thread, where they touch the views.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            return retrofit.create(com.company.lepay.model.api.ApiService.class);
        }
    }
}
