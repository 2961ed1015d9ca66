/*
 * Static helpers that start Glide requests into an ImageView. Most loaders build a URL and hand it
 * to loadWithPlaceholder. The URL is either a key appended to the image host base from
 * getImageBaseUrl, often followed by a thumbnail or crop query, or a full URL or local path passed
 * through as is. Each loader returns without starting a request when the target is null or AndUtil
 * rejects its context. No state is kept; the base URL is read from URLSManager on every call.
 */
package com.android.app.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.app.R;
import com.android.lib.utils.AndUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenmetor.ui.net.domain.URLSManager;

@Deprecated
public class ImageLoader {

    /**
     * Shared end point for most loaders: placeholderResId shows while the request runs and
     * errorResId replaces it on failure. loadResizedThumbnail passes 0 for both.
     */
    public static void loadWithPlaceholder(String url, ImageView target,
                                           int placeholderResId,
                                           int errorResId) {

        // Checking the target before calling Glide.with keeps a request from being tied to a
        // context that AndUtil reports as no longer valid.
        if (target == null || !AndUtil.isContextValid(target.getContext())) {
            return;
        }

        Glide.with(target.getContext())
             .load(url)
             .placeholder(placeholderResId)
             .error(errorResId)
             .into(target);
    }

    // ======================================== 快速加载以下 ===========================================
    @Deprecated
    public static void loadThumbnail640x480(String url, ImageView target) {
        // The key is placed between the base (which already ends in "/") and the query, so a key
        // such as "a/b.jpg" becomes base + "/a/b.jpg?imageMogr2/...".
        loadWithPlaceholder(getImageBaseUrl() + url +
                            "?imageMogr2/thumbnail/!640/gravity/Center/crop/640x480",
                            target,
                            R.drawable.swap_img,
                            R.drawable.swap_img);
    }

    @Deprecated
    public static void loadThumbnail640x360(String url, ImageView target) {
        loadWithPlaceholder(getImageBaseUrl() + url +
                            "?imageMogr2/auto-orient/thumbnail/!640x360r/gravity/Center/crop/640x360",
                            target,
                            R.drawable.swap_img,
                            R.drawable.swap_img);
    }

    @Deprecated
    public static void loadWithoutDiskCache(String url, ImageView target) {

        if (target == null || !AndUtil.isContextValid(target.getContext())) {
            return;
        }
        // DiskCacheStrategy.NONE stops the result from being read from or written to the disk
        // cache. Glide's memory cache is not turned off here, and dontAnimate drops the default
        // transition.
        Glide.with(target.getContext())
             .asDrawable()
             .dontAnimate()
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .load(url)
             .into(target);
    }

    @Deprecated
    public static void loadImage(String url, ImageView target) {
        loadWithPlaceholder(url, target, R.drawable.swap_img, R.drawable.swap_img);
    }

    @Deprecated
    public static void loadCroppedThumbnail(String url, ImageView target, boolean byWidth, int width, int height) {
        String urlStr = null;
        if (byWidth) {
            // Width-driven thumbnail, e.g. width 300, height 200 gives
            // "...thumbnail/!300/gravity/Center/crop/300x200".
            urlStr = getImageBaseUrl() + url + "?imageMogr2/auto-orient/thumbnail/!" + width + "/gravity/Center/crop/" + width + "x" + height;
        } else {
            // Height-driven thumbnail: the "!x" form fixes only the height, e.g. height 200 gives
            // "...thumbnail/!x200/..." with the same crop.
            urlStr = getImageBaseUrl() + url + "?imageMogr2/auto-orient/thumbnail/!x" + height + "/gravity/Center/crop/" + width + "x" + height;
        }
        loadWithPlaceholder(urlStr, target, R.drawable.swap_img, R.drawable.swap_img);
    }

    @Deprecated
    public static void loadActivityThumbnail(String url, ImageView target, Activity activity) {
        loadWithPlaceholder(getImageBaseUrl() + url +
                            "?imageMogr2/auto-orient/thumbnail/!640x360r/gravity/Center/crop/640x360",
                            target,
                            R.drawable.swap_img,
                            R.drawable.swap_img);
    }

    public static void loadResizedThumbnail(String url, ImageView target, int resizeLongSide,
                                            boolean loadOrigin) {

        // The size is followed by a bare "x" with no height, e.g. 800 gives
        // "?imageMogr2/thumbnail/800x".
        String urlStr = getImageBaseUrl() + url +
                        "?imageMogr2/thumbnail/" +
                        resizeLongSide +
                        "x";

        // True loads with no placeholder or error drawable. False goes through
        // loadWithCacheStrategy, which skips the disk cache.
        if (loadOrigin) {
            loadWithPlaceholder(urlStr, target, 0, 0);
        } else {
            loadWithCacheStrategy(urlStr, target, loadOrigin);
        }
    }

    /** The whole picture of a key (or a full URL), for the zoomable photo pages. */
    public static void loadNetImage(String url, ImageView target, Activity activity) {
        // Anything starting with "http" (https included) is used as is; any other value, null
        // included, is treated as a key and prefixed with the base URL.
        String urlStr = url != null && url.startsWith("http") ? url : getImageBaseUrl() + url;
        loadWithPlaceholder(urlStr, target, R.drawable.swap_img, R.drawable.swap_img);
    }

    /** A person's head picture (a key or a full URL); defaultResId shows until it loads or when it fails. */
    public static void loadHeaderPic(String url, ImageView target, int defaultResId) {
        String urlStr = url != null && url.startsWith("http") ? url : getImageBaseUrl() + url;
        loadWithPlaceholder(urlStr, target, defaultResId, defaultResId);
    }

    /** A picture from a path on this device. */
    public static void loadLocalImage(String path, ImageView target) {
        loadWithPlaceholder(path, target, R.drawable.swap_img, R.drawable.swap_img);
    }

    private static String getImageBaseUrl() {
        // Appending "/" here is why keys passed to the loaders are joined without a separator.
        return URLSManager.INSTANCE.getQiNiuUrl() + "/";
    }

    private static void loadWithCacheStrategy(String url, ImageView target, boolean loadOrigin) {

        // The strategy is fixed at NONE, so every request made here bypasses the disk cache.
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;

        // A null or detached target makes this a no-op, as in the public loaders.
        if (target == null || !AndUtil.isContextValid(target.getContext())) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(target.getContext()).load(url);
        requestBuilder.diskCacheStrategy(strategy).into(target);
    }
}
