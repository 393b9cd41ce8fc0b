/*
 * Stand-in for the Banner 1.4-style fork com.youth.bannerlibrary (not served): the members the app calls,
 * written from those calls.
 */
package com.youth.bannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.bannerlibrary.listener.OnBannerListener;
import com.youth.bannerlibrary.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/** A pager of item pages made by its image loader; start() shows them and turns a page every 3 s. */
public class BannerView extends FrameLayout {
    private static final long DELAY_MS = 3000;

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                // From the last page this scrolls back over every page to 0 (3 images: 0, 1, 2,
                // 0); Banner 1.4 adds a page at each end so its loop wraps seamlessly.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size(), true);
                mHandler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only the plain style (no indicator) is offered. */
    public BannerView setBannerStyle(int bannerStyle) {
        // Ignored here; Banner 1.4 uses the style to pick its indicator and title layout.
        return this;
    }

    public BannerView setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public BannerView setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public BannerView setBannerPageMargin(int margin) {
        mPager.setPageMargin(margin);
        return this;
    }

    public BannerView setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    @SuppressWarnings("unchecked")
    public BannerView start() {
        mHandler.removeCallbacks(mTurn);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mImageLoader.createImageView(getContext());
                mImageLoader.displayImage(getContext(), mImages.get(position), page);
                page.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // A touch does not pause these turns here, unlike Banner 1.4.
        mHandler.postDelayed(mTurn, DELAY_MS);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
