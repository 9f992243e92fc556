/*
 * Loads banner images by handing each path, cast to String, to AppUtils.loadImage with the shared
 * loading-or-error drawable, instead of calling Glide directly.
 */
package com.company.lepay.model.util;

import android.content.Context;
import android.widget.ImageView;

import com.company.lepay.R;
import com.company.lepay.util.AppUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    public GlideImageLoader() {
        super();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        AppUtils.loadImage(context, imageView, (String)path, R.drawable.lepay_image_notice_loading_or_error);
    }
}
