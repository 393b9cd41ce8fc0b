/*
 * Shows a bottom-anchored dialog with three actions: cancel, take a photo with the camera, or pick
 * images from the gallery. onClick starts either the capture manager's camera intent or
 * PictureSelector, and onActivityResult turns the returned data into a list of path strings for
 * the registered CameraOperateResult. The capture manager made in onCreateView is shared by
 * onClick and onActivityResult, so the camera case reads back the path recorded for the intent it
 * started. The callback and photo count should be set before the user taps an action. The
 * lifecycle overrides forward each event to Sensors Data tracking helpers after calling super.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.i61.draw.live.R;
import com.i61.module.base.util.pictureselector.GlideEngine;
import com.i61.module.base.util.pictureselector.MeSandboxFileEngine;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.ImageCaptureManager;

/**
 * 相机弹框
 */
public  class CameraDialog extends DialogFragment implements View.OnClickListener {

    private TextView mTvwCancel;
    private TextView mTvwTakePhoto;
    private TextView mTvwSelectPhoto;
    /**
     * Replaced on each onCreateView. onClick builds the camera intent from it and onActivityResult
     * reads the photo path from the same instance.
     */
    private ImageCaptureManager mCaptureManager;
    /**
     * If this is left unset, results are still gathered but then dropped.
     */
    private CameraOperateResult mResultCallback;
    /**
     * Passed to setMaxSelectNum for gallery picks. The default of one allows a single image; for
     * example, setCameraPhotoCount(3) before opening the gallery allows up to three.
     */
    private int maxCount = 1;

    /**
     * Stored without any range check and only read when the gallery is opened.
     */
    public void setCameraPhotoCount(int count){
        maxCount = count;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getLifecycleActivity() is used as the capture manager's context, so this view must be
        // created while the fragment is attached.
        mCaptureManager = new ImageCaptureManager(getLifecycleActivity());

        View view= inflater.inflate(R.layout.dialog_camera,container,false);
        // The title bar is removed here because window features must be requested before the
        // dialog's content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTvwCancel=(TextView) view.findViewById(R.id.tvw_cancel);
        mTvwTakePhoto=(TextView) view.findViewById(R.id.tvw_take_photo);
        mTvwSelectPhoto=(TextView) view.findViewById(R.id.tvw_select_photo);

        // Binds listeners only after all three views have been found, so every click reaches
        // onClick.
        initListener();
        return view;
    }

    private void initListener() {
        mTvwCancel.setOnClickListener(this);
        mTvwTakePhoto.setOnClickListener(this);
        mTvwSelectPhoto.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is adjusted in onStart, when the dialog window exists. Bottom gravity with
        // full width gives a bottom sheet, and the transparent background leaves only the inflated
        // layout's own background visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOperateCallback(CameraOperateResult callback){
        mResultCallback = callback;
    }

    /**
     * The request codes must match those passed in onClick: 1 is the camera, 188 is
     * PictureSelector and 233 is the SELECTED_PHOTOS extra. Any other code yields an empty list.
     * The callback runs even when the list is empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so the callback is not invoked at all.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> list = new ArrayList<>();
        switch (requestCode) {
            // Returns the path the capture manager stored when the camera intent was built.
            case 1: {
                list.add(mCaptureManager.getCurrentPhotoPath());
                break;
            }
            case 188:{
                // Each LocalMedia is mapped to a path through getImgPath. A null or empty result
                // leaves the list empty.
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                ArrayList<String> selectList = new ArrayList<>();
                if (result != null && result.size() > 0) {
                    for (LocalMedia media : result) {
                        selectList.add(PictureSelectorExtKt.getImgPath(media));
                    }
                    list.addAll(selectList);
                }
                break;
            }
            case 233: {
                list.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                break;
            }
        }
        // The list holds one path for the camera and up to maxCount paths for the gallery.
        if (mResultCallback != null) {
            mResultCallback.onGetResult(list);
        }
    }

    /**
     * 选相机操作
     */
    public interface CameraOperateResult {
        /**
         * Receives file path strings, not URIs or media objects.
         */
        void onGetResult(List<String> list);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = null;
        // Read once per click. It may be null when the fragment is detached, and only the gallery
        // branch checks it.
        Activity activity = getLifecycleActivity();
        switch (v.getId()) {
            case R.id.tvw_cancel:
                // Cancel only dismisses and never calls the result callback.
                dismiss();
                break;
            case R.id.tvw_take_photo:
                try {
                    // Building the intent is what makes the capture manager hold the path that
                    // case 1 later returns.
                    intent = mCaptureManager.dispatchTakePictureIntent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If building the intent threw, intent stays null and nothing is started.
                if (intent != null) {
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with code 1.
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.tvw_select_photo:
                // PictureSelector is only opened on a live activity. maxCount caps how many images
                // can be selected.
                if (activity != null && !activity.isFinishing()){
                    PictureSelector.create(activity)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isDisplayCamera(false)
                            .isGif(false)
                            .isPreviewImage(false)
                            .setMaxSelectNum(maxCount)
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(188);
                }
                break;
        }
        // Runs after every branch, cancel included, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override calls super before its tracking call, so tracking sees the state
        // after the framework update.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
