/*
 * Builds the viewer when the dialog is created: a pager is filled by an adapter over the picture
 * urls, moved to the start page, and set as the whole content view, then the window behind it is
 * painted black. The adapter gets this dialog's dismiss as its callback.
 */
package com.i61.draw.common.course.homeworkupload.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.i61.draw.common.course.common.widgets.photo.PhotoViewAdapter;
import com.i61.draw.common.course.common.widgets.photo.PhotoViewPager;

import java.util.List;

/**
 * Full-screen viewer of pictures: one page per picture, opened at the given one; a tap on a
 * picture closes it.
 */
public class ImageDetailDialog extends Dialog {
    private final List<String> images;
    private final int position;

    public ImageDetailDialog(@NonNull Context context, List<String> images, int position) {
        // The black full-screen theme with no title bar gives the pager the whole screen.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.images = images;
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoViewPager pager = new PhotoViewPager(getContext());
        pager.setAdapter(new PhotoViewAdapter(images, getContext(), this::dismiss));
        pager.setCurrentItem(position);
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        // getWindow can return null, so the black background is set only when a window exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
