/*
 * Registers OkHttp as the way Glide loads GlideUrl models into streams. No builder options are
 * changed.
 */
package com.company.lepay.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * 此module配置GlideUrl使用OkHttpClient加载
 */

public class UnsafeOkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //nothing to apply
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // The factory is made with its no-argument constructor, so image loads use the shared
        // client from OkHttpClientProvider.
        glide.register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }

}
