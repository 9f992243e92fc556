/*
 * Connects Glide's loading of GlideUrl models to OkHttp. The factory builds loaders that share one
 * OkHttpClient. Each loader makes a new OkHttpStreamFetcher per request, using that client and the
 * requested URL. Width and height are ignored.
 */
package com.company.lepay.app;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.company.lepay.model.api.OkHttpClientProvider;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // One fetcher is made per load because it keeps the stream and body of that single
        // request.
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * The volatile field and the second null check inside the lock ensure that only one client
         * is taken from OkHttpClientProvider, even when two factories are made at once on
         * different threads.
         */
        private static volatile OkHttpClient defaultClient;
        private OkHttpClient client;

        private static OkHttpClient getDefaultClient() {
            if (defaultClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (defaultClient == null) {
                        defaultClient = OkHttpClientProvider.getClient();
                    }
                }
            }
            return defaultClient;
        }

        public OkHttpUrlLoaderFactory() {
            // The no-argument constructor uses the shared default client, so every factory made
            // this way reuses the same client.
            this(getDefaultClient());
        }

        public OkHttpUrlLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Every loader built by this factory shares the factory's client.
            return new OkHttpUrlLoader(client);
        }

        /**
         * Teardown leaves the client open, since the factories share it.
         */
        @Override public void teardown() {
            // Do nothing.
        }
    }
}
