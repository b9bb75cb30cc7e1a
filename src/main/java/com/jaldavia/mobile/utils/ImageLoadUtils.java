/*
 * Builds Glide requests for the app's images: callers pass a Context, a source (URL string,
 * drawable resource, Uri or File) and an ImageView or Target, and get caching, placeholders and
 * crop, circle or rounded-corner transforms set the same way each time. Before any request is
 * built, isContextDestroyed is checked, and the load is abandoned for a finishing or destroyed
 * Activity. String URLs pass through resolveUrl, which can move them onto UriProvider.picDomain.
 * The thumbnail helpers append sizing parameters for one image host, and the avatar and generic
 * loaders chain them into loadCircleWithPlaceholder or loadImageWithPlaceholder. In several
 * loaders, a URL containing '.gif' takes an asGif branch cached with DiskCacheStrategy.ALL, while
 * most other requests use RESOURCE.
 */
package com.jaldavia.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavia.mobile.glide.GlideApp;
import com.base.core.UriProvider;
import com.base.core.utils.StrUtils;
import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.glide.FitXYTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.io.File;
import java.net.URL;

import kotlin.jvm.functions.Function1;

// 统一图片加载类
public class ImageLoadUtils {

    // 加载Resource资源 R.drawable
    public static void loadResource(Context context, @DrawableRes int resId, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            // dontTransform keeps into(ImageView) from adding its own crop or fit transform based
            // on the view's scale type, so the view scales the drawable itself. Any exception
            // while building the request is dropped.
            GlideApp.with(context)
                    .load(resId)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(view);
        } catch (Exception ignored) {}
    }

    /**
     * Decodes the resolved URL as a Bitmap and hands it to the caller's CustomTarget rather than
     * to a view, so the caller's onResourceReady and onLoadCleared decide what happens to the
     * bitmap.
     */
    public static void loadBitmapInto(Context context, String url, CustomTarget<Bitmap> target) {
        if (isContextDestroyed(context)) return;
        try {
            GlideApp.with(context).asBitmap()
                    .load(resolveUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .into(target);
        } catch (Exception ignored) {}
    }

    // 加载400size缩略图
    public static void loadImage400(Context context, String url, ImageView view, int cornerRadius) {
        if (isContextDestroyed(context)) return;
        if (StringUtils.isEmpty(url)) return;
        // The 400 rewrite changes only URLs on the fixed image host; other URLs reach
        // loadRoundedImage unchanged.
        String sizedUrl = getThumbUrl400(url);
        // cornerRadius is used as a dimension resource id, not as pixels: loadRoundedImage
        // converts it with getDimensionPixelOffset. A raw pixel count that is not a valid id
        // throws inside that method's try, and nothing is loaded.
        loadRoundedImage(context, sizedUrl, view, R.drawable.I, cornerRadius);
    }

    // 加载自定义size缩略图
    public static void loadImageSized(Context context, String url, int width, int height, ImageView view) {
        if (isContextDestroyed(context)) return;
        if (StringUtils.isEmpty(url)) return;
        String sizedUrl = getSizedUrl(url, width, height);
        // Sized URLs go to loadImageWithPlaceholder with placeholder I, so no crop, circle or
        // corner transform is applied on this path.
        loadImageWithPlaceholder(context, sizedUrl, view, R.drawable.I);
    }

    /**
     * Only URLs containing the fixed image-host string are rewritten; all others are returned
     * unchanged. For width 300 and height 200, a matching URL without '?' gains
     * '?imageslim|imageView2/1/w/300/h/200', while one that already has '?' gains only
     * '|imageView2/1/w/300/h/200'. Applying the rewrite twice appends a second sizing segment. A
     * null url throws a NullPointerException from the StringBuilder constructor.
     */
    public static String getSizedUrl(String url, int width, int height) {
       StringBuilder sb = new StringBuilder(url);
        if (url.contains("pic.media.example")) {//限定域名
            if (!url.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/")
                    .append(width)
                    .append("/h/")
                    .append(height);
        }
        String sizedUrl = sb.toString();
        return sizedUrl;
    }

    // 加载200size缩略图
    public static void loadImage200(Context context, String url, ImageView view, int cornerRadius) {
        if (isContextDestroyed(context)) return;
        if (StringUtils.isEmpty(url)) return;
        // Same flow as loadImage400, but with the 200 thumbnail rewrite.
        String sizedUrl = getThumbUrl200(url);
        loadRoundedImage(context, sizedUrl, view, R.drawable.I, cornerRadius);
    }

    /**
     * 加载圆角图片方法
     * @param context 上下文
     * @param url 图片URL
     * @param view 目标ImageView
     * @param placeResId 占位图资源ID
     * @param cornerRadiusResId 圆角半径资源ID
     */
    public static void loadRoundedImage(Context context,
                                        String url,
                                        ImageView view,
                                        int placeResId,
                                        int cornerRadiusResId) {
        if (isContextDestroyed(context)) return;
        if (isContextDestroyed(context)) return;
        // A null url throws at url.contains inside this try and is dropped by the catch, so no
        // request starts.
        try {
            // Any '.gif' in the URL, query included, selects the animated path, which caches both
            // source and result (ALL). CenterCrop runs before RoundedCorners, so the corners are
            // cut from the already cropped frame.
            if(url.contains(".gif")){
                GlideApp.with(context).asGif().load(resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners( context.getResources()
                                        .getDimensionPixelOffset(cornerRadiusResId))
                        )
                        .placeholder(placeResId)
                        .error(placeResId)
                        .into(view);
            } else{
                // dontTransform is followed by transform, and the later call turns transformation
                // back on with CenterCrop plus RoundedCorners. Static images are therefore still
                // cropped and rounded, with the radius again taken from a dimension resource id.
                GlideApp.with(context).load(resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontTransform()
                        .dontAnimate()
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners( context.getResources()
                                        .getDimensionPixelOffset(cornerRadiusResId))
                        )
                        .error(placeResId)
                        .placeholder(placeResId)
                        .into(view);
            }
        } catch (Exception ignored) { }
    }

    // 加载自适应图片
    public static void loadImageScaled(Context context, String url, ImageView view, int placeResId, int cornerRadiusResId, ImageView.ScaleType scaleType) {
        if (isContextDestroyed(context)) return;

        // The scale type is mapped to a transform: FIT_XY to FitXYTransformation, FIT_CENTER to
        // FitCenter, and every other value, null included, to CenterCrop. On both branches below,
        // RoundedCorners is applied after it.
        BitmapTransformation bitmapTransformation;
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            bitmapTransformation = new FitXYTransformation();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            bitmapTransformation = new FitCenter();
        } else {
            bitmapTransformation = new CenterCrop();
        }

        try {
            // Same GIF and non-GIF split as loadRoundedImage, with the chosen transform in place
            // of CenterCrop; a null url is caught the same way.
            if(url.contains(".gif")){
                GlideApp.with(context).asGif().load(resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .transform(
                                bitmapTransformation,
                                new RoundedCorners( context.getResources()
                                        .getDimensionPixelOffset(cornerRadiusResId))
                        )
                        .placeholder(placeResId)
                        .error(placeResId)
                        .into(view);
            } else{
                GlideApp.with(context).load(resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontTransform()
                        .dontAnimate()
                        .transform(
                                bitmapTransformation,
                                new RoundedCorners( context.getResources()
                                        .getDimensionPixelOffset(cornerRadiusResId))
                        )
                        .error(placeResId)
                        .placeholder(placeResId)
                        .into(view);
            }
        } catch (Exception ignored) { }
    }

    /**
     * Warms Glide's caches without a visible target, so a later request for the same resolved URL
     * can be served from them. ALL keeps the downloaded source as well as the decoded result.
     */
    public static void preloadDynamicWebp(Context context, String url, int width, int height) {
        if (isContextDestroyed(context)) return;
        try {
            RequestBuilder<Drawable> requestBuilder = GlideApp.with(context)
                    .load(resolveUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontTransform();

            // 根据宽高触发预加载
            if (width > 0 && height > 0) {
                requestBuilder.preload(width, height);
            } else {
                // If either side is 0 or negative (for example 300 by 0), preload() runs with no
                // explicit size, and Glide uses the original image size.
                requestBuilder.preload();
            }
        } catch (Exception e) {
            L.g("ImageLoadUtils", "preloadDynamicWebp error: " , e);
        }
    }

    /**
     * Rebuilds the URL from protocol, '://', newHost, the explicit port if there is one, the path,
     * and '?query' when the query is non-empty. User info and any fragment are not copied.
     */
    private static String replaceHost(String originalUrl, String newHost) {
        try {
            URL url = new URL(originalUrl);
            String protocol = url.getProtocol();
            String path = url.getPath();
            String query = url.getQuery();

            StringBuilder newUrl = new StringBuilder();
            newUrl.append(protocol).append("://").append(newHost);
            // getPort returns -1 when the URL names no port, so a default port is never written
            // out.
            if (url.getPort() != -1) {
                newUrl.append(":").append(url.getPort());
            }
            newUrl.append(path);

            if (query != null && !query.isEmpty()) {
                newUrl.append("?").append(query);
            }

            return newUrl.toString();
        } catch (Exception e) {
            // 出现异常时返回原始URL
            return originalUrl;
        }
    }

    // url尝试自定义缩略图
    public static String getThumbUrl400(String url) {
        // Same rule as getSizedUrl with both sides fixed at 400: '?imageslim' is added only when
        // the URL has no '?', then '|imageView2/1/w/400/h/400' is appended.
        StringBuilder sb = new StringBuilder(url);
        if (url.contains("pic.media.example")) {//限定域名
            if (!url.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/400/h/400");
        }
        String sizedUrl = sb.toString();
        return sizedUrl;
    }

    // url尝试缩略图
    public static String getThumbUrl200(String url) {
        // Same rule with both sides 200; the avatar and default image loaders use this size.
        StringBuilder sb = new StringBuilder(url);
        if (url.contains("pic.media.example")) {//限定域名
            if (!url.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/200/h/200");
        }
        String sizedUrl = sb.toString();
        return sizedUrl;
    }

    // url尝试缩略图
    public static String getThumbUrl100(String url) {
        // Same rule with both sides 100.
        StringBuilder sb = new StringBuilder(url);
        if (url.contains("pic.media.example")) {//限定域名
            if (!url.contains("?")) {
                sb.append("?imageslim");
            }
            sb.append("|imageView2/1/w/100/h/100");
        }
        String sizedUrl = sb.toString();
        return sizedUrl;
    }

    /**
     * 清理缓存-内存缓存
     */
    public static void clearMemoryCache(final Context context) {
        // Glide only allows clearMemory on the main thread, so the call is handed to
        // CoreUtils.runInMainThread instead of running on the caller's thread.
        CoreUtils.runInMainThread(() -> clearMemory(context));
    }

    /**
     * Null or empty input gives an empty string. A URL is moved onto UriProvider.picDomain only if
     * it contains both 'http' and 'pic', picDomain is set, and the URL does not already contain
     * picDomain; replaceHost keeps the path, port and query. For example, an http URL with 'pic'
     * in its path on another host is rehosted, while a local path without 'http' is returned as
     * is.
     */
    public static String resolveUrl(String url) {
        if(TextUtils.isEmpty(url)) return "";
        // 校验条件：包含http且包含pic关键词
        if (url.contains("http")
                && url.contains("pic")
                && !TextUtils.isEmpty(UriProvider.picDomain)
                && !url.contains(UriProvider.picDomain)) {

            // 替换目标域名（保留原始路径和参数）
            return replaceHost(url, UriProvider.picDomain);
        }
        return url;
    }

    /**
     * Only an Activity can be reported as destroyed: the result is true once it is finishing or
     * destroyed, and Glide.with throws for a destroyed Activity. Any other Context, a
     * ContextWrapper around an Activity, and null all give false, so those calls reach Glide
     * unchecked.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing()
                    || activity.isDestroyed();
        }
        return false;
    }

    private static void clearMemory(final Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Delegates through loadDefaultImage to loadImageOptionalCircle without the circle, so the URL
     * gets the 200 thumbnail rewrite and placeholder I.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        loadDefaultImage(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view, boolean useCircle) {
        loadImageOptionalCircle(context, url, view, useCircle);
    }

    /**
     * Same result as loadAvatarSmall: 200 thumbnail, circle crop, placeholder K.
     */
    public static void loadAvatar(Context context, String url, ImageView view) {
        loadAvatarSmall(context, url, view);
    }

    /**
     * Same as loadAvatarSmall, but with the caller's placeholder. The destroyed-context check
     * happens later, inside loadCircleWithPlaceholder.
     */
    public static void loadAvatar(Context context, String url, ImageView view, int placeholder) {
        if (StringUtils.isEmpty(url)) return;
        loadCircleWithPlaceholder(context, getThumbUrl200(url), view, placeholder);
    }

    // 加载图片
    public static void loadDefaultImage(final Context context, final String url, ImageView view) {
        loadImageOptionalCircle(context, url, view, false);
    }

    // 加载图片-是否转圆形
    public static void loadImageOptionalCircle(final Context context, final String url,
                                               final ImageView view, final boolean useCircle) {
        if (isContextDestroyed(context)) return;
        if (StringUtils.isEmpty(url)) return;
        String sizedUrl = getThumbUrl200(url);
        // Both branches receive the 200-rewritten URL; the circle branch uses placeholder K and
        // the plain branch uses placeholder I.
        if(useCircle) {
            loadCircleWithPlaceholder(context, sizedUrl, view, R.drawable.K);
        } else {
            loadImageWithPlaceholder(context, sizedUrl, view, R.drawable.I);
        }
    }

    // 加载圆角图片
    public static void loadRoundedCenterCrop(final Context context,
                                             final String url,
                                             final ImageView view,
                                             final int radius) {
        if (isContextDestroyed(context)) return;
        if (StringUtils.isEmpty(url)) return;
        // radius is a dimension resource id, as in loadRoundedImage. Unlike that method, there is
        // no GIF branch or thumbnail rewrite, and J serves as both placeholder and error image.
        try {
            GlideApp.with(context).load(resolveUrl(url))
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(context.getResources().getDimensionPixelOffset(radius))
                    )
                    .placeholder(R.drawable.J)
                    .error(R.drawable.J)
                    .into(view);
        } catch (Exception ignored) { }
    }

    /**
     * Neither a disk cache strategy nor a transform is set, so the Glide instance's defaults
     * apply. The values the callbacks return are ignored.
     */
    public static void loadBitmapCallback(Context context, String url,
                                          Function1<Bitmap, Object> onSuccess,
                                          Function1<Drawable, Object> onFailure) {
        if (isContextDestroyed(context)) return;
        if (StrUtils.isEmpty(url)) return;

        // Unlike the other loaders, this one goes through Glide.with with no try/catch, so exceptions
        // from building the request reach the caller. Either callback may be null and is then
        // skipped. The failure drawable may itself be null.
        Glide.with(context)
                .asBitmap()
                .load(ImageLoadUtils.resolveUrl(url))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (onSuccess != null) {
                            onSuccess.invoke(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (onFailure != null) {
                            onFailure.invoke(errorDrawable);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
    }

    /**
     * asBitmap decodes a single frame, so an animated GIF URL shows as a still image. There is no
     * placeholder and no empty-URL check.
     */
    public static void loadBitmapDirect(final Context context, final String url, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            GlideApp.with(context).asBitmap()
                    .load(resolveUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .into(view);
        } catch (Exception ignored) { }
    }

    public static void loadAvatarSmall(final Context context, final String url, ImageView view) {
        if (isContextDestroyed(context)) return;
        if (StringUtils.isEmpty(url)) return;
        String sizedUrl = getThumbUrl200(url);
        loadCircleWithPlaceholder(context, sizedUrl, view, R.drawable.K);
    }

    public static void loadDrawable(Context context, int resId, ImageView view) {
        if (isContextDestroyed(context)) return;
        // There is no try/catch and no cache strategy here, so exceptions from building the
        // request reach the caller, and Glide's default caching applies.
        GlideApp.with(context).load(resId).into(view);
    }

    // 加载圆形Resource资源 R.drawable
    public static void loadCircleResource(Context context, int resId, ImageView view, int placeResId) {
        if (isContextDestroyed(context)) return;
        try {
            // As in loadRoundedImage, transform after dontTransform turns transformation back on,
            // so the resource is still circle-cropped.
            GlideApp.with(context)
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .error(placeResId)
                    .placeholder(placeResId)
                    .into(view);
        } catch (Exception ignored) {}
    }

    public static void loadCircleImage(final Context context, final String url, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            // Always takes the static path with placeholder K and has no empty-URL check.
            // loadCircleWithPlaceholder is the variant that handles GIF URLs and takes a
            // placeholder.
            GlideApp.with(context).load(resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.K)
                    .error(R.drawable.K)
                    .into(view);
        } catch (Exception ignored) { }
    }

    // 加载圆形图片
    public static void loadCircleWithPlaceholder(Context context, final String url,
                                                 final ImageView view, int placeholder) {
        if (isContextDestroyed(context)) return;
        try {
            // A null url throws here and is dropped by the catch; loadAvatarSmall and loadAvatar
            // filter out empty URLs before calling.
            if(url.contains(".gif")) {
                GlideApp.with(context).asGif().load(resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .transform(new CircleCrop())
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(view);
            } else {
                GlideApp.with(context).load(resolveUrl(url)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontTransform()
                        .dontAnimate()
                        .transform(new CircleCrop())
                        .error(placeholder)
                        .placeholder(placeholder)
                        .into(view);
            }
        } catch (Exception ignored) { }
    }

    /**
     * 加载动态WEBP到Target
     * @param context 上下文
     * @param url WEBP资源地址
     * @param width 目标宽度（单位：px），宽高均大于0时才指定尺寸
     * @param height 目标高度（单位：px），宽高均大于0时才指定尺寸
     * @param placeholder 占位图资源ID
     */
    public static void loadDynamicWebp(Context context, String url, int width, int height, int placeholder, Target<Drawable> target) {
        if (isContextDestroyed(context)) return;
        try {
            RequestBuilder<Drawable> builder = GlideApp.with(context)
                    .load(resolveUrl(url))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // The size override applies only when both sides are positive; for example, 300 by 0
            // leaves sizing to the target.
            if (width > 0 && height > 0) {
                builder = builder.override(width, height);
            }

            // The same drawable is used while loading and on error. dontTransform leaves the
            // decoded drawable, animated or not, untouched before it reaches the caller's Target.
            builder.placeholder(placeholder)
                    .error(placeholder)
                    .dontTransform()
                    .into(target);
        } catch (Exception e) {
            L.g("ImageLoadUtils", "loadDynamicWebp error: ", e);
        }
    }

    public static void loadWebpIntoView(Context context, String url, ImageView view, int width,
                                        int height, int placeholder) {
        loadDynamicWebp(context, url, width, height, placeholder, new DrawableImageViewTarget(view) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                super.setResource(resource);
                // After DrawableImageViewTarget sets the drawable, a WebpDrawable is started
                // explicitly; any other drawable is only set.
                if (resource instanceof WebpDrawable) {
                    ((WebpDrawable) resource).start();
                }
            }
        });
    }

    // 加载GIF
    public static void loadGifResource(Context context, @DrawableRes int resId, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            // asGif accepts only GIF data, so a resource that is not a GIF ends in a failed load
            // rather than a static image.
            GlideApp.with(context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(resId)
                    .into(view);
        } catch (Exception ignored) {}
    }

    // 加载Resource资源 R.drawable
    public static void loadResourceWithPlaceholder(Context context, @DrawableRes int resId, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            GlideApp.with(context)
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.I)
                    .error(R.drawable.I)
                    .dontTransform()
                    .into(view);
        } catch (Exception ignored) {}
    }

    // 加载Uri资源
    public static void loadUri(Context context, Uri uri, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            // Uri and File sources skip resolveUrl, so they reach Glide exactly as given.
            GlideApp.with(context)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .into(view);
        } catch (Exception ignored) {}
    }

    // 加载Uri资源
    public static void loadUriWithPlaceholder(Context context, Uri uri, ImageView view, int placeholder) {
        if (isContextDestroyed(context)) return;
        try {
            // No error drawable is set, so Glide falls back to this placeholder when the load
            // fails.
            GlideApp.with(context)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .placeholder(placeholder)
                    .into(view);
        } catch (Exception ignored) {}
    }

    // 加载File资源
    public static void loadFile(Context context, File file, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            GlideApp.with(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .into(view);
        } catch (Exception ignored) {}
    }

    // 加载File资源
    public static void loadFileResized(Context context, File file, ImageView view, int width, int height) {
        if (isContextDestroyed(context)) return;
        try {
            // override decodes the file at width by height pixels instead of the ImageView's
            // measured size.
            GlideApp.with(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .override(width, height)
                    .into(view);
        } catch (Exception ignored) {}
    }

    // 加载图片，GIF单独处理
    public static void loadImageAuto(Context context, String url, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            // Neither branch sets a placeholder, error image or transform. A null url throws at
            // contains and is dropped.
            if(url.contains(".gif")){
                GlideApp.with(context).asGif().load(resolveUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            } else {
                GlideApp.with(context).load(resolveUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontTransform()
                        .into(view);
            }
        } catch (Exception ignored) {}
    }

    // 默认 占位图+应用层Glide加载
    public static void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        // The URL check comes before the context check here. This method is the shared endpoint
        // for loadImageSized and the non-circle loadImageOptionalCircle path, both of which pass
        // in URLs that are already sized. Exceptions are passed to L.g instead of being dropped.
        if (TextUtils.isEmpty(url)) return;
        if (isContextDestroyed(context)) return;
        try {
            if (url.contains(".gif")) {
                GlideApp.with(context).asGif().load(resolveUrl(url))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(view);
            } else {
                GlideApp.with(context).load(resolveUrl(url))
                        .dontTransform()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(view);
            }
        } catch (Exception e) {
            L.g("ImageLoadUtils", "loadImage exception: ", e);
        }
    }

    // 加载图片，分别指定占位图和错误图
    public static void loadImageWithErrorPlaceholder(Context context, String url,
                                                     ImageView view, int placeholder, int errorRes) {
        if (isContextDestroyed(context)) return;
        try {
            // Placeholder and error image are set separately. There is no empty-URL check, GIF
            // branch or thumbnail rewrite.
            GlideApp.with(context).load(resolveUrl(url))
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholder)
                    .error(errorRes)
                    .into(view);
        } catch (Exception e) {
            L.g("ImageLoadUtils", "loadImage error: " , e);
        }
    }


    // 加载图片-基于宽高确定缩放类型
    public static void loadAutoScaleType(Context context, String url, ImageView view) {
        if (isContextDestroyed(context)) return;
        try {
            // Decodes as a Bitmap so the listener can read the pixel size. The listener sets the
            // view's scale type and returns false, so Glide still puts the bitmap in the view.
            // Width equal to height counts as landscape: 800 by 600 and 500 by 500 get FIT_CENTER,
            // while 600 by 800 gets CENTER_CROP. dontTransform stops into(ImageView) from fixing a
            // crop from the scale type the view had before the size was known.
            GlideApp.with(context).asBitmap().load(resolveUrl(url))
                    .listener(new RequestListener<Bitmap>() {  // 注意这里使用Bitmap类型的监听器
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                         Object model,
                                         Target<Bitmap> target,
                                         boolean isFirstResource) {
                            return false; // 加载失败，交由Glide处理
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource,
                                         Object model,
                                         Target<Bitmap> target,
                                         DataSource dataSource,
                                         boolean isFirstResource) {
                            // 横图完整显示，竖图居中裁剪
                            if (resource.getWidth() >= resource.getHeight()) {
                                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            return false; // 加载成功，交由Glide处理
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontTransform()
                    .into(view);
        } catch (Exception ignored) {}
    }
}
