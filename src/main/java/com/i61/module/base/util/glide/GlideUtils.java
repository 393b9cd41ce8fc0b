/*
 * Static helpers that start Glide image loads into ImageViews. Most build their options from one
 * of the two getRequestOptions helpers (center crop and all disk caching, with or without an error
 * drawable), add one transform or size step, then call into. fitGlideImage works differently: it
 * loads through the application context into a custom target that shrinks the decoded bitmap to
 * the view's measured size, and it reports the outcome through OnLoadImageListener. preloadImg
 * only fills the caches and needs no view.
 */
package com.i61.module.base.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.i61.module.base.BaseManager;

public class GlideUtils {
    /**
     * Loads url with defaultPic as both placeholder and error image. The target below paints the
     * placeholder, the error image or the scaled bitmap itself, rather than letting Glide set the
     * view.
     */
    public static void fitGlideImage(Context context, ImageView glideImage, String url, int defaultPic, final OnLoadImageListener onLoadImageListener) {
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                glideImage.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                glideImage.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                // Only bitmap-backed drawables are drawn; any other drawable type leaves the view
                // showing the placeholder set in onLoadStarted.
                if (resource instanceof BitmapDrawable) {

                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;

                    if (bitmapDrawable.getBitmap() != null) {

                        Bitmap targetBitmap = bitmapDrawable.getBitmap();

                        Bitmap scaledBitmap = null;

                        if (targetBitmap != null) {

                            double scaledParam = 1;

                            // The longer side decides the factor. Example: a 2000x1000 bitmap in a
                            // 500-wide view gives 4.0 and becomes 500x250. If the view has not
                            // been measured its size is 0 and that side is not used for scaling.
                            if (targetBitmap.getHeight() >= targetBitmap.getWidth() && glideImage.getHeight() > 0 && targetBitmap.getHeight() > glideImage.getHeight()) {

                                // 以高度为准压缩图片
                                scaledParam = ((double) targetBitmap.getHeight()) / ((double) glideImage.getHeight());


                            } else if (targetBitmap.getWidth() >= targetBitmap.getHeight() && glideImage.getWidth() > 0 && targetBitmap.getWidth() > glideImage.getWidth()) {

                                // 以宽度为准压缩
                                scaledParam = ((double) targetBitmap.getWidth()) / ((double) glideImage.getWidth());


                            }


                            if (scaledParam != 1) {

                                // Both sides are divided by the same factor and truncated, which
                                // keeps the aspect ratio: 1500x1000 in a 400-wide view gives a
                                // factor of 3.75 and a 400x266 bitmap.
                                scaledBitmap = Bitmap.createScaledBitmap(targetBitmap, (int) ((double) targetBitmap.getWidth() / scaledParam), (int) ((double) targetBitmap.getHeight() / scaledParam), true);
                            } else {
                                // The bitmap already fits the view, or the relevant view side was
                                // unmeasured, so the decoded bitmap is shown as is.
                                scaledBitmap = targetBitmap;
                            }


                        }


                        glideImage.setImageBitmap(scaledBitmap);

                    }

                }
            }
        };

        RequestOptions options = new RequestOptions()
                .error(defaultPic)
                .placeholder(defaultPic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        // The application context ties the request to the app's lifecycle rather than a screen's,
        // so it is not cancelled when an activity stops or is destroyed.
        Glide.with(BaseManager.getInstance().getApplication())
                .load(url)
                .apply(options)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        if (onLoadImageListener != null) {
                            onLoadImageListener.onFailed();

                        }

                        // Returning false lets Glide go on to call the target's onLoadFailed,
                        // which shows the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        if (onLoadImageListener != null) {
                            onLoadImageListener.onSuccess();
                        }
                        // Returning false here too, so the target's onResourceReady still runs and
                        // draws the scaled bitmap after the listener is told of success.
                        return false;
                    }


                })
                .into(target);
    }

    /**
     * Outcome callbacks for fitGlideImage, invoked from the request listener before the target
     * draws; a null listener is allowed.
     */
    public interface OnLoadImageListener {
        void onFailed();
        void onSuccess();
    }

    /**
     * Shared base for the URL and resource helpers: center crop and defaultPic on error, with no
     * placeholder. DiskCacheStrategy.ALL keeps both the source data and the transformed result on
     * disk.
     */
    private static RequestOptions getRequestOptions(int defaultPic) {
        return new RequestOptions().centerCrop().error(defaultPic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static void glideBgImage(Context context, ImageView imageView, String url, int defaultPic) {
        RequestOptions requestOptions=getRequestOptions(defaultPic);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Same as glideImage, but the result is drawn through GlideCircleTransform; defaultPic is
     * still the error image.
     */
    public static void glideCircleImage(Context context, ImageView imageView, String url, int defaultPic) {
        RequestOptions requestOptions=getRequestOptions(defaultPic);
        requestOptions.transform(new GlideCircleTransform());
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }


    public static void glideImage(Context context, ImageView imageView, String url, int defaultPic) {
        RequestOptions requestOptions=getRequestOptions(defaultPic);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * override asks Glide to decode to width x height pixels, and centerInside scales the image to
     * fit inside that box without cropping.
     */
    public static void glideImage2(Context context, ImageView imageView, String url, int defaultPic, int width, int height) {
        RequestOptions requestOptions=getRequestOptions(defaultPic);
        requestOptions.override(width, height).centerInside();
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * fitCenter is applied after the shared options, so the image is scaled to fit the view rather
     * than cropped.
     */
    public static void glideImage3(Context context, ImageView imageView, String url, int defaultPic) {
        RequestOptions requestOptions=getRequestOptions(defaultPic);
        requestOptions.fitCenter();
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * @param radian 为0时不加圆角
     */
    public static void glideImageWithCorner(Context context, ImageView imageView, String url, int radian) {
        RequestOptions requestOptions;
        // A radius of 0 falls back to a plain center crop. Neither this path nor the rounded path
        // sets an error or placeholder drawable.
        if (radian == 0) {
            requestOptions = getRequestOptions();
        } else {
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
            // shape; radian is the corner radius in pixels.
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(radian)).diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        Glide.with(context).load(url).apply(requestOptions).into(imageView);

    }

    /**
     * 预加载图片
     */
    public static void preloadImg(Context context, String imgURL) {
        // Fetches the image into Glide's caches without a target view, so a later load of the same
        // URL can be served from cache.
        Glide.with(context)
                .load(imgURL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    private static RequestOptions getRequestOptions() {
        return new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Variant with no error drawable: a failed load leaves the view as Glide's default error
     * handling sets it.
     */
    public static void glideImage(Context context, ImageView imageView, String url) {
        RequestOptions requestOptions=getRequestOptions();
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Loads a drawable resource id instead of a URL, and shows errorDrawableId if that cannot be
     * loaded.
     */
    public static void glideCircleImage(Context context, ImageView imageView, int drawableId, int errorDrawableId) {
        RequestOptions requestOptions=getRequestOptions(errorDrawableId);
        requestOptions.transform(new GlideCircleTransform());
        Glide.with(context).load(drawableId).apply(requestOptions).into(imageView);
    }

    public static void glideImage(Context context, ImageView imageView, int drawableId, int errorDrawableId) {
        RequestOptions requestOptions;
        requestOptions=getRequestOptions(errorDrawableId);
        Glide.with(context).load(drawableId).apply(requestOptions).into(imageView);
    }

}
