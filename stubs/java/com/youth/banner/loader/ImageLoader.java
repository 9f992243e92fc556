// Stand-in for banner 1.4 (com.youth.banner.loader.ImageLoader, not served here): banner pages
// are plain ImageViews; subclasses load the image (e.g. with Glide) in displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    public ImageLoader() {
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
