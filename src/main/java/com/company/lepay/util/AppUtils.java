package com.company.lepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.company.lepay.model.prefs.ServerIpStore;
import com.company.lepay.ui.activity.WebViewActivity;

/**
 * App-wide shortcuts: opening server pages in WebViewActivity, loading server images, the service
 * phone and the emoji check of free-text fields.
 */
public final class AppUtils {

    /** The service number, the same one AboutActivity shows. */
    private static final String SERVICE_PHONE = "400-555-0100";

    private AppUtils() {
    }

    /**
     * Opens a page the server sent (a notice, a message). A url without a scheme is relative to the
     * resource URL; an empty url opens nothing.
     */
    public static void openRelativePage(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        openPage(context, title, resolve(ServerIpStore.getInstance(context).getResourceUrl(), url));
    }

    /**
     * Opens the agreement/help page number n (2 to 6, as the screens pass it), served as
     * page/protocol_n.html under the base URL.
     */
    public static void openProtocolPage(Context context, String title, int n) {
        openPage(context, title, resolve(ServerIpStore.getInstance(context).getBaseUrl(), "page/protocol_" + n + ".html"));
    }

    private static void openPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRAS_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRAS_URL, url);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Joins base and a relative path with exactly one slash; absolute urls are returned as they
     * are.
     */
    private static String resolve(String base, String url) {
        // Only http and https, in any case, count as absolute; a null url is passed back as it is.
        if (url == null || url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8)) {
            return url;
        }
        // With no base the path is used as it is.
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        // E.g. base "x/" with "/a.png", base "x" with "a.png" and base "x/" with "a.png" all give
        // "x/a.png".
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    /**
     * Loads a server image; the placeholder shows while loading and when the url is empty or fails.
     * Relative urls are read against the resource URL like the pages.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderResId);
            return;
        }
        // Glide ties the request to the given context's lifecycle.
        Glide.with(context)
                .load(resolve(ServerIpStore.getInstance(context).getResourceUrl(), url))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * Opens the dialer with the service number; the user places the call.
     */
    public static void callServicePhone(Context context) {
        // ACTION_DIAL needs no call permission; the dialer only shows the number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * true when the text holds an emoji or another symbol the server cannot store: characters
     * outside the basic plane, the symbol and dingbat blocks, variation selectors and the
     * zero-width joiner that emoji sequences use.
     */
    public static boolean containsInvalidChar(String text) {
        // A null text holds nothing to reject.
        if (text == null) {
            return false;
        }
        // Steps by code point, so a surrogate pair is checked as one character.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                    || codePoint == 0x200D
                    || codePoint == 0x20E3) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
