/*
 * Supplies the banner widget's image loader: Glide loads each banner slot's path into that slot's
 * ImageView.
 */
package com.company.lepay.model.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    public BannerImageLoader() {
        super();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The cast needs every banner path to be a String, and one drawable serves as both the
        // placeholder and the error image.
        Glide.with(context)
                .load((String) path)
                .placeholder(R.drawable.lepay_image_notice_loading_or_error)
                .error(R.drawable.lepay_image_notice_loading_or_error)
                .into(imageView);
    }
}
