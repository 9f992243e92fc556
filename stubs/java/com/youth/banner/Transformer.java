// Stand-in for banner 1.4 (com.youth.banner.Transformer, not served here): page animations for
// Banner.setBannerAnimation (only the one the app uses).
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
