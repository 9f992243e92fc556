package com.company.lepay.model.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.company.lepay.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that loads the slide's path into the ImageView with one drawable shown for
 * both loading and error.
 */
public class BannerImageLoader extends ImageLoader {

    public BannerImageLoader() {
        super();
    }

    @Override
    public void a(Context context, Object path, ImageView imageView) {

        e_2.b(context)
                .a((String) path)
                .a(R.drawable.lepay_image_notice_loading_or_error)
                .b(R.drawable.lepay_image_notice_loading_or_error)
                .a(imageView);
    }
}
