// Stand-in for banner 1.4 (com.youth.banner.listener.OnBannerListener, not served here).
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the image at position (0-based, in the list given to Banner.setImages). */
    void OnBannerClick(int position);
}
