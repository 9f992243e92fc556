/*
 * Fetches one image URL for Glide over OkHttp. It copies the URL and its headers into a request
 * and runs that request on the calling thread. On success it returns the response body as a
 * stream. Glide calls loadData first and cleanup afterwards: cleanup closes the stream and body
 * that loadStream stored in fields, and cancel does nothing.
 */
package com.company.lepay.app;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp stream fetcher
 */

public class OkHttpStreamFetcher implements DataFetcher {


    private final OkHttpClient client;
    private final GlideUrl glideUrl;

    private InputStream stream;
    /**
     * The body and stream are kept in fields so that cleanup can close what the last load opened.
     */
    private ResponseBody responseBody;


    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }


    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        // Glide uses the URL's cache key as this fetch's identity.
        return glideUrl.getCacheKey();
    }

    @Override
    public Object loadData(Priority priority) throws Exception {
        return loadStream(priority);
    }


    public InputStream loadStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // Every header attached to the GlideUrl is added to the request, and duplicate keys are
        // kept as separate header lines.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // execute blocks until the response arrives, so this must run off the main thread.
        Response response = client.newCall(request).execute();
        // The body is stored before the status check so that cleanup also closes it when the
        // request fails.
        responseBody = response.body();
        if (response.isSuccessful()) {
            long contentLength = responseBody.contentLength();
            // The body stream is wrapped together with the declared length from the response.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            return stream;
        } else {
            // A non-2xx status, such as 404, becomes an IOException that carries the code, and
            // Glide treats it as a failed load.
            throw new IOException("Request failed with code: " + response.code());
        }

    }

    /**
     * Each close is guarded and its failure ignored, so a failure closing the stream still lets
     * the body be closed.
     */
    @Override
    public void cleanup() {

        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (responseBody != null) {
            try {
                responseBody.close();
            } catch (Exception e) {
                // Ignored
            }
        }
    }
}
