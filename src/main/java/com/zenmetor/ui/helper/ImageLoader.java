/*
 * Loads remote and resource images into ImageViews through Glide, building each URL from a base
 * address, an image key and an image-processing query that orients, scales, crops and converts to
 * JPEG. Before each Glide call the view is checked for null and its Context for a finishing or
 * destroyed Activity, because Glide.with throws for a destroyed Activity. Most thumbnail helpers
 * only build a URL and delegate to loadImage, which adds center crop, placeholder, error image and
 * the shared cross-fade.
 */
package com.zenmetor.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.zenmetor.ui.R;
import com.zenmetor.ui.net.domain.URLSManager;

public class ImageLoader {

    /**
     * 交叉淡化图片效果
     */
    final static DrawableCrossFadeFactory crossFadeFactory;

    static {
        // With cross-fade enabled the placeholder fades out while the loaded image fades in,
        // rather than staying drawn beneath it; every load shares this one factory.
        DrawableCrossFadeFactory.Builder factoryBuilder = new DrawableCrossFadeFactory.Builder();
        factoryBuilder.setCrossFadeEnabled(true);
        crossFadeFactory = factoryBuilder.build();
    }

    /**
     * placeholder and error are drawable resource ids, shown while loading and on failure.
     */
    public static void loadImage(String imgUrl, ImageView intoImg, int placeholder, int error) {
        if (intoImg == null) return;
        if (!isContextAlive(intoImg.getContext())) {
            return;
        }
        Glide.with(intoImg.getContext())
                .load(imgUrl)
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(intoImg);
    }

    /**
     * dontTransform skips every transformation, so the ImageView's own scale type decides the fit;
     * no placeholder or cross-fade is set.
     */
    public static void loadOriginalImage(String imgUrl, ImageView intoImg) {
        if (intoImg == null) return;
        if (!isContextAlive(intoImg.getContext())) {
            return;
        }
        Glide.with(intoImg.getContext())
                .asDrawable()
                .dontTransform()
                .load(imgUrl).into(intoImg);
    }

    /**
     * The query scales the image to cover 640x360 and center-crops it to exactly that; ids 0 mean
     * no placeholder or error image.
     */
    public static void loadCoverThumbnail(String imageKey, ImageView intoImg) {
        loadImage(getImageBaseUrl() + imageKey + "?imageMogr2/auto-orient/thumbnail/!640x360r/gravity/Center/crop/640x360/format/jpg", intoImg, 0, 0);
    }

    public static void loadSquareThumbnail(String imageKey, ImageView intoImg, int placeholderColor) {
        loadImage(getImageBaseUrl() + imageKey + "?imageMogr2/auto-orient/thumbnail/!360x360r/gravity/Center/crop/360x360/format/jpg", intoImg, placeholderColor, placeholderColor);
    }

    /**
     * The caller's bitmap transformation goes through RequestOptions; the placeholder and error
     * drawables are not transformed.
     */
    public static void loadTransformedImage(String path, ImageView imageView, @NonNull Transformation<Bitmap> transform, int placeholderColorResId) {
        if (imageView == null) return;
        if (!isContextAlive(imageView.getContext())) {
            return;
        }
        //TODO 是否有办法使Gilde的加载动画跟随transForm等效
        Glide.with(imageView.getContext())
                .load(path)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(transform))
                .placeholder(placeholderColorResId)
                .error(placeholderColorResId)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    /**
     * 请求条件不足(Context为空或Activity已结束)时不加载, 避免crash
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) return false;
        // Only an Activity can be checked; any other Context, such as the application, counts as
        // alive, and a wrapper around an Activity is not unwrapped.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * No placeholder or error image is set; the transformed thumbnail request below stands in
     * while the full image loads.
     */
    public static void loadTransformedThumbnail(String imageKey, ImageView imageView, @NonNull Transformation<Bitmap> transform, int placeholderColorResId) {
        String url = getImageBaseUrl() + imageKey + "?imageMogr2/auto-orient/thumbnail/!360x360r/gravity/Center/crop/640x360/format/jpg";
        if (imageView == null) return;
        if (!isContextAlive(imageView.getContext())) {
            return;
        }
        //TODO 是否有办法使Gilde的加载动画跟随transForm等效
        Glide.with(imageView.getContext())
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(transform))
                .thumbnail( //占位资源同样应用transform, 使载入效果与最后的Transform尽量一致
                        buildTransformedRequest(
                                imageView.getContext(),
                                placeholderColorResId,
                                transform)
                )
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .into(imageView);
    }

    //把transform用到占位资源上
    private static RequestBuilder<Drawable> buildTransformedRequest(Context context, int placeholderColorResId, Transformation<Bitmap> transform) {
        return Glide.with(context)
                .load(placeholderColorResId)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(transform));
    }

    public static void loadThumbnail(String imageKey, ImageView intoImg, int placeholderColor) {
        loadImage(getImageBaseUrl() + imageKey + "?imageMogr2/auto-orient/thumbnail/!640x360r/gravity/Center/crop/640x360/format/jpg", intoImg, placeholderColor, placeholderColor);
    }

    /**
     * size feeds both the scale step and a square crop, e.g. 300 gives thumbnail/!300 and
     * crop/300x300; house_default covers loading and failure.
     */
    public static void loadSquareThumbnailWithDefault(String imageKey, ImageView intoImg, int size) {
        loadImage(getImageBaseUrl() + imageKey + "?imageMogr2/auto-orient/thumbnail/!" + size + "/gravity/Center/crop/" + size + "x" + size + "/format/jpg", intoImg, R.drawable.house_default, R.drawable.house_default);
    }

    @Deprecated
    public static void loadWithDefaultPlaceholder(String imageKey, ImageView intoImg) {
        loadImage(getImageBaseUrl() + imageKey + "?imageMogr2/auto-orient/thumbnail/!640/gravity/Center/crop/640x480/format/jpg", intoImg, R.drawable.house_default, R.drawable.house_default);
    }

    public static void loadCroppedThumbnail(String imageKey, ImageView intoImg, int size, int height) {
        // The view must be non-null, since getContext runs before loadImage's null check.
        if (!isContextAlive(intoImg.getContext())) {
            return;
        }
        // No auto-orient here; e.g. size 200 and height 100 give thumbnail/!200 and crop/200x100.
        loadImage(getImageBaseUrl() + imageKey + "?imageMogr2/thumbnail/!" + size + "/gravity/Center/crop/" + size + "x" + height + "/format/jpg", intoImg, 0, 0);
    }

    private static String getImageBaseUrl() {
        // The trailing slash lets a key be appended as a path, e.g. key a.jpg becomes the base
        // followed by /a.jpg.
        return URLSManager.instance.getQiNiuUrl() + "/";
    }

    /**
     * Returns the URL without loading it: scaled by 1080, no crop.
     */
    public static String getImageUrl(String imageKey) {
        return getImageBaseUrl() + imageKey + "?imageMogr2/auto-orient/thumbnail/!1080/format/jpg";
    }
}
