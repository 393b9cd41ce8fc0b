/*
 * Supplies a ViewPager with one zoomable PhotoView page per image path, loading each path through
 * Glide and forwarding every tap on a page to a single ItemClickListener. Pages are created in
 * instantiateItem, added to the container and returned as their own key object. isViewFromObject
 * matches that key by identity, and destroyItem removes it again.
 */
package com.i61.draw.common.course.common.widgets.photo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 图片适配器
 */
public class PhotoViewAdapter extends PagerAdapter {

    public static final String TAG = "PhotoViewAdapter";

    private List<String> imagePaths;
    private Context context;
    private ItemClickListener mListener;

    public PhotoViewAdapter(List<String> imagePaths, Context context, ItemClickListener listener) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return null != imagePaths ? imagePaths.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Always recreate pages when the data set changes
       return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String path = imagePaths.get(position);
        // A fresh PhotoView is made for every page, so views are not reused across positions.
        PhotoView photoView = new PhotoView(context);
        Glide.with(context).load(path).into(photoView);
        container.addView(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Log.d(TAG, "onClick: ");
                // The tap carries no position, so the listener only learns that some image was
                // tapped.
                mListener.onImageClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface ItemClickListener {
        void onImageClicked();
    }

}
