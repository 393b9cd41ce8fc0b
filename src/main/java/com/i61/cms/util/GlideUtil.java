/*
 * Starts Glide image loads into an ImageView, with each overload fixing a mix of disk caching, no
 * animation, placeholder and error images, and crop or rounded-corner transforms. isGifImage sends
 * string URLs that end in .gif to the asGif overloads, so animated images keep their frames; other
 * URLs take the drawable or bitmap path. The CallBack overloads attach a RequestListener that
 * forwards Glide's success or failure to the caller. A few loaders resize the view's layout params
 * from the loaded image's intrinsic size. Many loaders wrap request setup in try/catch and report
 * to CrashReport, some only print or log, and the rest have no try, so their exceptions reach the
 * caller.
 */
package com.i61.cms.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.i61.module.log.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载
 */
public class GlideUtil {
    /**
     * Log tag used only by copy for its success and failure messages.
     */
    public static final String TAG = "GlideUtil";

    /**
     * Suffix constants; they are compile-time constants, so they can be read as
     * GlideUtil.PicStyle.PNG without an instance of this inner class.
     */
    public class PicStyle {
        public static final String PNG = ".png";
        public static final String JPG = ".jpg";
    }

    /**
     * Writes bytes to strFilePath only when external storage reports MEDIA_MOUNTED; otherwise it
     * logs the path and writes nothing. A FileOutputStream opened this way replaces any existing
     * content instead of appending. An IOException, such as a missing parent directory, is caught
     * and printed, so the caller gets no failure signal.
     */
    public static void copy(String strFilePath, byte[] bytes) {
        try {
            // 如果手机已插入sd卡
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                FileOutputStream fos = new FileOutputStream(strFilePath);
                fos.write(bytes);
                Log.i(TAG, "" + strFilePath);
                fos.close();
            } else {
                Log.i(TAG, "copy:fail, " + strFilePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks only at the last four characters, lower-cased, so "a.GIF" counts as a GIF but
     * "a.gif?w=1" does not, because the suffix there is "?w=1". Null, empty and strings shorter
     * than four characters return false.
     */
    private static boolean isGifImage(String url) {
        if (url != null && !url.equals("") && url.length() >= 4) {
            String suffix = url.substring(url.length() - 4, url.length())
                    .toLowerCase();
            return suffix.equals(".gif");
        }
        return false;
    }

    /**
     * 加载gif
     */
    public static void loadGifPicture(ImageView view, String url) {
        try {
            // asGif makes Glide decode an animated GifDrawable. DiskCacheStrategy.ALL keeps both
            // the fetched source data and the decoded result on disk.
            Glide.with(view).asGif().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(view);
        } catch (Exception e) {
            e.printStackTrace();
            // Both Exception and Error are caught, so a failure while building the request never
            // propagates; it is printed and then reported to CrashReport.
            CrashReport.postCatchedException(e);
        } catch (Error e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(e2);
        }
    }


    /**
     * 加载图片
     *
     * @param view
     * @param url
     */
    public static void loadPicture(ImageView view, String url) {
        // GIF URLs go to the asGif loader. Everything else, including null, is loaded as a plain
        // drawable with animation turned off.
        if (isGifImage(url)) {
            loadGifPicture(view, url);
        } else {
            try {
                Glide.with(view).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(RequestOptions.noAnimation()).into(view);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            } catch (Error e2) {
                e2.printStackTrace();
                CrashReport.postCatchedException(e2);
            }
        }

    }

    /**
     * 加载图片
     *
     * @param view 要加载的位置
     * @param url  图片地址
     */
    public static void loadPicture(ImageView view, String url, CallBack callBack) {
        if (isGifImage(url)) {
            loadGifPicture(view, url, callBack);
        } else {
            try {
                // The listener only reports the outcome. Returning false from both callbacks
                // leaves Glide to set the image or error drawable on the view as usual.
                Glide.with(view)
                        .load(url)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .apply(RequestOptions.noAnimation())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // callBack may be null; the load still runs and only the
                                // notification is skipped.
                                if (callBack != null) {
                                    callBack.onLoadFailed();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callBack != null) {
                                    callBack.onSucceeded();
                                }
                                return false;
                            }
                        }).into(view);

            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            } catch (Error e2) {
                e2.printStackTrace();
                CrashReport.postCatchedException(e2);
            }
        }
    }

    /**
     * idFailure is both the placeholder shown while loading and the error image shown on failure.
     * It is passed unchanged to the GIF overload for .gif URLs.
     */
    public static void loadPicture(ImageView view, String url, int idFailure) {
        if (isGifImage(url)) {
            loadGifPicture(view, url, idFailure);
        } else {
            try {
                Glide.with(view).load(url).apply(
                        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                ).apply(RequestOptions.noAnimation()).apply(
                        new RequestOptions().placeholder(idFailure)).apply(
                        new RequestOptions().error(idFailure)
                ).into(view);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            } catch (Error e2) {
                e2.printStackTrace();
                CrashReport.postCatchedException(e2);
            }
        }
    }

    /**
     * 加载gif
     */
    public static void loadGifPicture(ImageView view, String url, int idFailure) {
        try {
            // Placeholder and error are set in one options object here, with the same resource for
            // both.
            Glide.with(view).asGif().load(url).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            ).apply(new RequestOptions().placeholder(idFailure).error(idFailure)).into(view);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Error e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(e2);
        }
    }

    /**
     * 加载gif
     */
    public static void loadGifPicture(ImageView view, String url, CallBack callBack) {
        // Unlike the other URL-based GIF loaders, this one sets no disk cache strategy, so Glide's
        // default applies. Any Throwable is printed and sent to LogUtil instead of CrashReport.
        try {
            Glide.with(view).asGif().load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            if (callBack != null) {
                                callBack.onLoadFailed();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (callBack != null) {
                                callBack.onSucceeded();
                            }
                            return false;
                        }
                    }).into(view);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil.debug("loadGifPicture", throwable.getMessage());
        }
    }

    /**
     * 加载gif
     */
    public static void loadGifPicture(ImageView view, String url, int radius, CallBack callBack) {
        // radius goes to RoundedCornersTransformation as given, with no DensityUtil conversion, so
        // callers pass pixels. The last transform call applies CenterCrop first and then rounds
        // the corners of the cropped result. No disk cache strategy is set, and a throwable is
        // only printed.
        try {
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL); // 圆角
            BaseRequestOptions options = RequestOptions
                    .bitmapTransform(roundedCornersTransformation)
                    .transform(new CenterCrop(), roundedCornersTransformation);
            Glide.with(view).asGif().load(url).apply(options).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    if (callBack != null) {
                        callBack.onLoadFailed();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callBack != null) {
                        callBack.onSucceeded();
                    }
                    return false;
                }
            }).into(view);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * 加载gif
     */
    public static void loadGifPicture(ImageView view, String url, int radius, int idFailure, int error) {
        // There is no try/catch, so a failure while building the request reaches the caller.
        // radius passes through DensityUtil.dip2px before rounding. idFailure shows while loading
        // and error after a failed load. The two-argument transformation constructor leaves the
        // corner type at the library default.
        Glide.with(view).asGif().load(url).apply(
                new RequestOptions().transform(
                        new RoundedCornersTransformation(
                                DensityUtil.dip2px(view.getContext(),
                                        radius), 0))).apply(
                new RequestOptions().placeholder(idFailure)).apply(
                new RequestOptions().error(error)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
        ).into(view);
    }

    //加载原图
    public static void loadDefaultPicture(ImageView view, String url, int placeHOlderId) {
        // Only CenterCrop is applied, wrapped in a one-element MultiTransformation. placeHOlderId
        // serves as both placeholder and error image. No try/catch surrounds this request.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(view)
                .load(url)
                .transform(new MultiTransformation<>(new CenterCrop()));
        drawableRequestBuilder
                .apply(RequestOptions.noAnimation())
                .apply(new RequestOptions()
                        .placeholder(placeHOlderId)
                        .error(placeHOlderId))
                .apply(RequestOptions
                        .diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
    }

    /**
     * 加载 圆形的图片
     *
     * @param view
     * @param url
     */
    public static void loadCirclePicture(ImageView view, String url) {
        try {
            // CircleCrop crops the image to a circle inscribed in the view's bounds.
            RequestOptions options = new RequestOptions().transform(new CircleCrop());
            Glide.with(view).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(RequestOptions.noAnimation()).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Error e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(e2);
        }
    }

    /**
     * 加载 带占位图圆形的图片
     *
     * @param view
     * @param url
     * @param placeHOlderId
     */
    public static void loadCirclePicture(ImageView view, String url, int placeHOlderId) {
        try {
            RequestOptions options = new RequestOptions().transform(new CircleCrop());
            // The circle transform is applied after the placeholder and error options, and
            // placeHOlderId fills both of those roles.
            Glide.with(view).load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).apply(RequestOptions.noAnimation()).apply(
                    new RequestOptions().placeholder(placeHOlderId)).apply(
                    new RequestOptions().error(placeHOlderId)).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Error e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(e2);
        }
    }

    /**
     * 加载 居中裁剪的圆角图片
     *
     * @param view
     * @param url
     * @param radius
     * @param callBack
     */
    public static void loadRoundedCaledPicture(final ImageView view, String url, int radius, final CallBack callBack) {
        // A null view or url returns silently without starting a load, and callBack is not
        // notified in that case.
        if (view == null) {
            return;
        }
        if (url == null) {
            return;
        }
        // The GIF branch uses the same raw-pixel radius and callback, so both branches round their
        // corners alike.
        if (isGifImage(url)) {
            loadGifPicture(view, url, radius, callBack);
        } else {
            // radius is used as pixels with no DensityUtil conversion, unlike the
            // loadRoundedPicture overloads.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL); // 圆角
            BaseRequestOptions options = RequestOptions
                    .bitmapTransform(roundedCornersTransformation)
                    .transform(new CenterCrop(), roundedCornersTransformation);
            // asBitmap decodes a still Bitmap, so the listener is typed on Bitmap. Only non-.gif
            // URLs reach this point.
            Glide.with(view).asBitmap()
                    .load(url)
                    .apply(options)
                    .apply(RequestOptions.noAnimation())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (callBack != null) {
                                callBack.onLoadFailed();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (callBack != null) {
                                callBack.onSucceeded();
                            }
                            return false;
                        }
                    })
                    .into(view);
        }
    }

    /**
     * 加载带圆角的图片
     *
     * @param view
     * @param url
     */
    public static void loadRoundedPicture(ImageView view, String url) {
        // Fixed radius of 8 passed through DensityUtil.dip2px, rounding only the TOP corners.
        // There is no placeholder, error image or try/catch.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtil.dip2px(view.getContext(), 8), 0, RoundedCornersTransformation.CornerType.TOP); // 圆角
        RequestOptions options = new RequestOptions()
                .transform(roundedCornersTransformation);
        Glide.with(view)
                .asBitmap()
                .load(url)
                .apply(options)
                .apply(RequestOptions.noAnimation())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
    }

    /**
     * 加载 带圆角的图片
     *
     * @param view
     * @param url
     * @param radius
     */
    public static void loadRoundedPicture(ImageView view, String url, int radius) {
        // Loads as a Drawable instead of asBitmap. bitmapTransform applies the rounding to the
        // decoded bitmap of the image.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtil.dip2px(view.getContext(), radius), 0, RoundedCornersTransformation.CornerType.ALL); // 圆角
        RequestOptions options = RequestOptions.bitmapTransform(roundedCornersTransformation);
        Glide.with(view).load(url).apply(options).apply(RequestOptions.noAnimation()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(view);
    }

    /**
     * 加载 带占位图圆角的图片
     *
     * @param view
     * @param url
     * @param placeHOlderId
     */
    public static void loadRoundedPicture(ImageView view, String url, int radius, int placeHOlderId) {
        // fallback shows the same resource when url is null, in addition to its use as placeholder
        // and error image.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtil.dip2px(view.getContext(), radius), 0, RoundedCornersTransformation.CornerType.ALL); // 圆角
        RequestOptions options = RequestOptions
                .bitmapTransform(roundedCornersTransformation);
        Glide.with(view).asBitmap()
                .load(url)
                .apply(options)
                .apply(RequestOptions.noAnimation())
                .apply(new RequestOptions().placeholder(placeHOlderId).fallback(placeHOlderId))
                .apply(new RequestOptions().error(placeHOlderId))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
    }

    /**
     * 加载 带占位图圆角的图片
     *
     * @param view
     * @param url
     * @param placeHOlderId
     */
    public static void loadTopRoundedPicture(ImageView view, String url, int radius, int placeHOlderId) {
        // Same as the four-argument rounded loader, except that only the TOP corners are rounded.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(DensityUtil.dip2px(view.getContext(), radius), 0, RoundedCornersTransformation.CornerType.TOP));
        Glide.with(view).asBitmap()
                .load(url)
                .apply(options)
                .apply(RequestOptions.noAnimation())
                .apply(new RequestOptions().placeholder(placeHOlderId).fallback(placeHOlderId))
                .apply(new RequestOptions().error(placeHOlderId))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
    }

    /**
     * 加载 带占位图左侧圆角的图片
     *
     * @param view
     * @param url
     * @param placeHOlderId
     */
    public static void loadLeftRoundedPicture(ImageView view, String url, int radius, int placeHOlderId) {
        // Delegates to the CornerType overload with LEFT, so only the left-side corners are
        // rounded.
        loadRoundedPicture(view, url, radius, RoundedCornersTransformation.CornerType.LEFT, placeHOlderId);
    }

    /**
     * 加载 带占位图圆角的图片
     *
     * @param view
     * @param url
     * @param placeHOlderId
     * @param type          CornerType.ALL TOP等
     */
    public static void loadRoundedPicture(ImageView view, String url, int radius, RoundedCornersTransformation.CornerType type, int placeHOlderId) {
        // type chooses which corners are rounded. For example, ALL rounds every corner and TOP
        // rounds only the upper two.
        RequestOptions options = RequestOptions
                .bitmapTransform(
                        new RoundedCornersTransformation(DensityUtil.dip2px(view.getContext(), radius), 0, type
                        )
                );
        Glide.with(view).asBitmap()
                .load(url)
                .apply(options)
                .apply(RequestOptions.noAnimation())
                .apply(new RequestOptions().placeholder(placeHOlderId).fallback(placeHOlderId))
                .apply(new RequestOptions().error(placeHOlderId))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
    }

    /**
     * Loads a local resource id instead of a URL, with the same cache and no-animation options as
     * the URL loader.
     */
    public static void loadPicture(final ImageView view, int resourceId) {
        try {
            Glide.with(view)
                    .load(resourceId)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.noAnimation())
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Error e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(e2);
        }
    }

    /**
     * 加载 圆角的gif资源
     *
     * @param view
     * @param resourceId
     * @param radius
     */
    public static void loadGifPicture(ImageView view, int resourceId, int radius,
                                      int dwidth, int dheight) {
        // dwidth is passed to placeholder and dheight to error, so both are read as drawable
        // resource ids, not sizes. radius goes through DensityUtil.dip2px, and there is no
        // try/catch.
        Glide.with(view).asGif().load(resourceId).apply(
                new RequestOptions().transform(
                        new RoundedCornersTransformation(
                                DensityUtil.dip2px(view.getContext(),
                                        radius), 0))).apply(
                new RequestOptions().placeholder(dwidth)).apply(
                new RequestOptions().error(dheight)
        ).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
    }

    /**
     * 加载 圆角的图片
     *
     * @param view
     * @param url
     * @param radius
     */
    public static void loadRoundedPicture(ImageView view, String url, int radius,
                                          int dWidth, int dHeight) {
        // Like the GIF overload above, dWidth becomes the placeholder resource and dHeight the
        // error resource. The radius passes through DensityUtil.dip2px.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtil.dip2px(view.getContext(), radius), 0); // 圆角
        RequestOptions options = new RequestOptions()
                .transform(roundedCornersTransformation);
        Glide.with(view).asBitmap()
                .load(url).apply(options)
                .apply(RequestOptions.noAnimation())
                .apply(new RequestOptions().placeholder(dWidth))
                .apply(new RequestOptions().error(dHeight))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(view);
    }

    /**
     * 加载 带宽和高的资源图片
     *
     * @param view
     * @param resourceId
     * @param dWidth
     * @param dHeight
     */
    public static void loadPicture(ImageView view, int resourceId, int dWidth, int dHeight) {
        try {
            // override fixes the decoded size to dWidth and dHeight after DensityUtil.dip2px,
            // instead of Glide sizing to the view's measured bounds.
            Glide.with(view)
                    .load(resourceId)
                    .apply(RequestOptions.overrideOf(DensityUtil.dip2px(view.getContext(), dWidth), DensityUtil.dip2px(view.getContext(), dHeight)))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.noAnimation())
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Error e2) {
            e2.printStackTrace();
            CrashReport.postCatchedException(e2);
        }
    }

    /**
     * Receives the outcome of loads started with a CallBack: onSucceeded from the listener's
     * onResourceReady, and onLoadFailed from its onLoadFailed.
     */
    public interface CallBack {
        void onSucceeded();

        void onLoadFailed();
    }

    /**
     * After a successful load, this chooses layout params by orientation. An image wider than tall
     * uses mHLp; otherwise, including square, it uses mNLp. For example, a 1200x800 image gets
     * mHLp and an 800x800 one gets mNLp. The background resource failure is set only on success. A
     * failed load changes neither params nor background.
     */
    public static void loadPictureWithImageSize(final ImageView mIv, String url, final ViewGroup.LayoutParams mHLp, final ViewGroup.LayoutParams mNLp, @DrawableRes final int failure) {
        try {
            Glide.with(mIv).load(url).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            ).apply(
                    RequestOptions.noAnimation()
            ).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    int width = resource.getIntrinsicWidth();// 源图片的宽度
                    int height = resource.getIntrinsicHeight();// 源图片的高度
                    if (width > height) {
                        mIv.setLayoutParams(mHLp);
                    } else {
                        mIv.setLayoutParams(mNLp);
                    }

                    mIv.setBackgroundResource(failure);
                    return false;
                }
            }).into(mIv);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载 等比显示尺寸
     *
     * @param mIv
     * @param url
     * @param maxWidthSize
     */
    public static void loadRoundPictureScaleSize(final ImageView mIv, String url, final int maxWidthSize, final ViewGroup viewGroup) {
        // With maxWidthSize > 0, the height keeps the source ratio using integer division. For
        // example, an 800x600 source with maxWidthSize 400 gives 600*400/800 = 300. With
        // maxWidthSize of 0 or less, the intrinsic size is used unchanged. No corner transform is
        // applied to the request itself.
        try {
            Glide.with(mIv).load(url).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            ).apply(
                    RequestOptions.noAnimation()
            ).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ViewGroup.LayoutParams mIvLayoutParams = mIv.getLayoutParams();
                    ViewGroup.LayoutParams containerLayoutParams = null;
                    // viewGroup is optional; when it is null, only the ImageView's own params are
                    // resized.
                    if (viewGroup != null) {
                        containerLayoutParams = viewGroup.getLayoutParams();
                    }

                    int sWidth = resource.getIntrinsicWidth();// 源图片的宽度
                    int sHeight = resource.getIntrinsicHeight();// 源图片的高度
                    if (maxWidthSize > 0) {
                        int dstHeight = sHeight * maxWidthSize / sWidth;
                        // The params objects are edited in place with the same width and height,
                        // not replaced through setLayoutParams.
                        mIvLayoutParams.width = maxWidthSize;
                        mIvLayoutParams.height = dstHeight;

                        if (containerLayoutParams != null) {
                            containerLayoutParams.width = maxWidthSize;
                            containerLayoutParams.height = dstHeight;
                        }
                    } else {
                        mIvLayoutParams.width = sWidth;
                        mIvLayoutParams.height = sHeight;
                        if (containerLayoutParams != null) {
                            containerLayoutParams.width = sWidth;
                            containerLayoutParams.height = sHeight;
                        }
                    }
                    return false;
                }
            }).into(mIv);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载 等比显示尺寸
     *
     * @param mIv
     * @param url
     * @param maxWidthSize
     */
    public static void loadRoundPictureScaleSize(final ImageView mIv, String url, final int maxWidthSize) {
        // Same sizing rule as the overload above, but only the ImageView's own params are changed.
        try {
            Glide.with(mIv).load(url).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            ).apply(
                    RequestOptions.noAnimation()
            ).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ViewGroup.LayoutParams mIvLayoutParams = mIv.getLayoutParams();

                    int sWidth = resource.getIntrinsicWidth();// 源图片的宽度
                    int sHeight = resource.getIntrinsicHeight();// 源图片的高度
                    if (maxWidthSize > 0) {
                        // Integer division truncates. For example, a 300x199 source with
                        // maxWidthSize 100 gives 199*100/300 = 66.
                        int dstHeight = sHeight * maxWidthSize / sWidth;
                        mIvLayoutParams.width = maxWidthSize;
                        mIvLayoutParams.height = dstHeight;
                    } else {
                        mIvLayoutParams.width = sWidth;
                        mIvLayoutParams.height = sHeight;
                    }
                    return false;
                }
            }).into(mIv);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载 圆角 mapHPixels = 0.74 * screenWidth 比例显示尺寸
     *
     * @param mIv
     * @param url
     */
    public static void loadRoundPictureWithSize(final ImageView mIv, String url, int failure, int width) {
        // The target width is 74% of the screen width in pixels, truncated; for example, 1080
        // gives 799.
        DisplayMetrics dm = mIv.getResources().getDisplayMetrics();
        int maxWidth = (int) (dm.widthPixels * 0.74);
        try {
            // The width parameter is used as the corner radius, after DensityUtil.dip2px, and not
            // as a view width.
            int radius = DensityUtil.dip2px(mIv.getContext(), width);
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(radius, 0); // 圆角
            RequestOptions options = new RequestOptions()
                    .transform(roundedCornersTransformation)
                    .placeholder(failure);
            Glide.with(mIv).load(url).apply(
                    RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            ).apply(
                    RequestOptions.noAnimation()
            ).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The cast requires mIv's params to be FrameLayout.LayoutParams, or a
                    // ClassCastException is thrown. Height is truncated from maxWidth * 0.445; for
                    // example, 799 * 0.445 = 355.555 gives 355.
                    FrameLayout.LayoutParams mLp = (FrameLayout.LayoutParams) mIv.getLayoutParams();
                    mLp.width = maxWidth;
                    mLp.height = (int) (maxWidth * 0.445f);// 70 / 157f  《 长： 宽 》

                    return false;
                }
            }).into(mIv);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Error e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
