/*
 * Lets the user take a photo of a piece of work, or pick one from the gallery, then compress it,
 * crop it and return the path of the final file to the caller. Shutter taps go through a throttled
 * Flowable, so at most one picture is taken per second. Each JPEG is decoded on an IO thread,
 * turned upright if it is wider than tall, compressed and passed to PhotoCropActivity along with
 * the current device orientation. Gallery picks need a storage permission grant and are compressed
 * before cropping with orientation 0. The crop result is compressed once more and returned under
 * INTENT_PHOTO_PATH with RESULT_OK, and sensor angles are snapped to 0/90/180/270 to rotate the
 * bottom buttons.
 */
package com.i61.draw.common.course.homeworkupload;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.helper.DLCompressHelper;
import com.i61.draw.common.course.homeworkupload.widget.CameraPreviewHollowView;
import com.i61.draw.common.course.homeworkupload.widget.GuideDialog;
import com.i61.library.dlcompressor.listener.CompressListener;
import com.i61.module.base.base.BaseActivity;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.pictureselector.GlideEngine;
import com.i61.module.base.util.pictureselector.MeSandboxFileEngine;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.log.LogUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 作品上传，拍照页面
 */
public class HomeWorkCameraActivity extends BaseActivity {

    /**
     * Extra key under which the absolute path of the final compressed, cropped file is returned
     * with RESULT_OK.
     */
    @Keep
    public static final String INTENT_PHOTO_PATH = "intent_photo_path";

    /**
     * Extra key read by initView and initGuideView. When it equals the personal-info activity's
     * class name, the frame tips, help button and album button are hidden, and initGuideView opens
     * nothing.
     */
    @Keep
    public static final String INTENT_JUMP = "intent_jump";

    public static final int RESULT_CODE_CROP_PHOTO = 2001;

    private final String TAG = HomeWorkCameraActivity.class.getSimpleName();
    /**
     * Root content view, resized to the screen in onConfigurationChanged.
     */
    private View mRootView;

    private CameraPreviewHollowView mCameraPreviewHollowView;
    private CameraView mCameraView;
    private TextView mTvwAlbumUpload;
    private ImageView mIvwTakePhoto;
    private TextView mTvwBack;
    private ImageView mIvwHelp;
    /**
     * Overlay shown while a picture is decoded or compressed. It is hidden by compression
     * onComplete or by the decode error handler.
     */
    private FrameLayout mLoadingLayout;

    //手机自身方向传感器
    private OrientationEventListener mOrientationEventListener;
    //将手机方向按照手机自身方向的0,90,180,270转换为生活中常见的设备方向
    //即0表示手机的初始状态(也就是垂直状态)
    //90为手机逆时旋转90度后的方向
    private short currentOrientation = 0;
    //根据传感器角度换算出的临时方向
    private short tempOrientation = 0;

    //方向传感器无法判断方向(如手机平放)时为true
    private boolean isVertical = false;

    /**
     * Request code for the branch that reads a "SELECTED_PHOTOS" string list in onActivityResult.
     */
    private final int REQUEST_CODE_ALBUM = 1001;
    private final int REQUEST_CODE_TAKE_PHOTO = 1001;

    /**
     * Holds the shutter throttle subscription and each pending bitmap decode. It is cleared in
     * onDestroy so that late results don't reach the destroyed views.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set when initData subscribes to the throttle Flowable. The shutter click checks it for null
     * because it is unset before then.
     */
    private FlowableEmitter<Boolean> functionEmitter;


    /**
     * Plain explicit intent with no extras, so INTENT_JUMP is absent and the full UI with guide
     * and album button is shown.
     */
    @Keep
    public static Intent getHomeWorkIntent(Context context) {
        Intent intent = new Intent(context, HomeWorkCameraActivity.class);
        return intent;
    }

    /**
     * Binds the CameraView to this activity's lifecycle and registers the capture callback. It
     * runs at the start of initData, before any throttled tap can call takePicture.
     */
    private void initCameraView() {
        mCameraView = findViewById(R.id.cameraView);
        mCameraView.setLifecycleOwner(this);
        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                //使用设备传感器角度 在结果中进行正常的旋转
                mCameraView.setUseDeviceOrientation(isVertical);
                super.onPictureTaken(result);
                // Results produced while a video is recording are ignored.
                if (mCameraView.isTakingVideo()) {
                    return;
                }

                // With no image bytes there is nothing to decode. The overlay stays hidden because
                // it is only shown after this check.
                if (result.getData() == null) {
                    return;
                }

                // Shown on the main thread before the background work starts.
                mLoadingLayout.setVisibility(View.VISIBLE);

                // 在后台线程中处理位图操作
                Disposable disposable = Single.fromCallable(() -> {
                    // 创建原始位图
                    Bitmap bitmap = BitmapFactory.decodeByteArray(
                            result.getData(),
                            0,
                            result.getData().length
                    );

                    // Logs decoded size, frame orientation and reported rotation, for diagnosing
                    // how captures come out.
                    LogUtil.i(TAG, "initCameraView(),bitmap.getWidth():" + bitmap.getWidth() + ",bitmap.getHeight():" + bitmap.getHeight());
                    LogUtil.i(TAG, "initCameraView(),getCurrentOrientation:" + mCameraPreviewHollowView.getCurrentOrientation());
                    LogUtil.i(TAG, "initCameraView(),result.getRotation():" + result.getRotation());

                    // 处理图片方向
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        // Only a bitmap wider than it is tall goes to rotateBitmap with 90
                        // degrees. For example, a 4000x3000 decode is rotated, while a 3000x4000
                        // or square one is returned unchanged.
                        Bitmap rotatedBitmap = BitmapUtil.rotateBitmap(bitmap, 90);
                        // The source is recycled only when rotateBitmap returned a different
                        // object, so a bitmap that is still going to be returned is never freed.
                        if (rotatedBitmap != bitmap && !bitmap.isRecycled()){
                            bitmap.recycle();
                        }
                        bitmap = rotatedBitmap;
                    }

                    return bitmap;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bitmap -> {
                                    // 主线程更新UI
                                    DLCompressHelper.Companion.get().launch(HomeWorkCameraActivity.this, bitmap, new CompressListener() {
                                        @Override
                                        public void onComplete() {
                                            // Hides the overlay that was shown before decoding.
                                            mLoadingLayout.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError(@NotNull Throwable e) {
                                            // Only shows a retry toast. This callback does not
                                            // hide the overlay itself.
                                            ToastUtils.show("图片处理失败，请再次尝试");
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // The compressed file is cropped as a camera shot.
                                            // currentOrientation is read when compression
                                            // succeeds, not when the shutter was pressed.
                                            openCropper(true, file.getAbsolutePath(), currentOrientation);
                                        }

                                        @Override
                                        public void onStart() {
                                        }
                                    }, str -> {
                                        // Message callback from the compressor: it shows the text
                                        // as a toast and returns null as the lambda's value.
                                        ToastUtils.show(str);
                                        return null;
                                    });
                                },
                                throwable -> {
                                    // 错误处理
                                    LogUtil.error(TAG, "Bitmap processing error: " + throwable.getMessage());
                                    // Compression never starts on this path, so the overlay is
                                    // hidden here directly.
                                    ToastUtils.show("图片处理失败，请再次尝试");
                                    mLoadingLayout.setVisibility(View.GONE);
                                }
                        );
                // Tracked so that onDestroy can dispose a decode that is still running.
                compositeDisposable.add(disposable);

            }
        });
    }


    /**
     * Opens GuideDialog as an activity and stores key_camera_is_guide as true, so later onResume
     * calls open the camera directly. It does nothing when launched from the personal-info page.
     */
    private void initGuideView() {

        // Same INTENT_JUMP check as in initView; a match leaves this branch empty.
        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(INTENT_JUMP)) && getIntent().getStringExtra(INTENT_JUMP).equals("com.i61.draw.personal.personalinfo.PersonalInfoActivity")){

        }else{
            // GuideDialog is started as a separate activity. When it is closed, onResume runs
            // again and, with the flag now set, opens the camera.
            Intent intent = new Intent(this, GuideDialog.class);
            startActivity(intent);
            //记录已显示过引导
            SharedPreferencesUtil.getInstance().putBoolean("key_camera_is_guide", true);
        }

    }

    /**
     * Sets up the camera callback, then a Flowable whose emitter is kept so that shutter clicks
     * can push events into it. throttleFirst(1000 ms) passes the first tap and drops the rest
     * within that second: taps at 0, 300 and 1100 ms take pictures at 0 and 1100 ms.
     */
    @Override
    protected void initData() {
        initCameraView();

        //拍照点击事件的防抖处理
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                        // Flowable.create runs this when subscribe is called below, with no
                        // scheduler switch, so functionEmitter is set before initData returns.
                        functionEmitter = emitter;
                    }
                }, BackpressureStrategy.LATEST)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The captured image arrives asynchronously in the onPictureTaken callback
                        // registered in initCameraView.
                        mCameraView.takePicture();
                    }
                });
        // Disposed with the other subscriptions in onDestroy, which stops further takePicture
        // calls.
        compositeDisposable.add(disposable);
    }

    @Override
    protected void initListener() {
        // Uses mIvwHelp and the menu buttons, so it needs the views found in initView and
        // initMenuView.
        mIvwHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the guide on demand, except when launched from the personal-info page.
                initGuideView();
            }
        });

        // Created here but only enabled in onResume, and only once the guide flag is set. onPause
        // disables it.
        mOrientationEventListener = new OrientationEventListener(HomeWorkCameraActivity.this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // OrientationEventListener reports -1 (ORIENTATION_UNKNOWN) when the phone lies
                // flat. isVertical then becomes true, and the next capture is told to use the
                // device orientation.
                isVertical = orientation == -1;
                // A value of -1 also satisfies the "<= 40" branch, so a flat phone counts as
                // orientation 0.
                changeOrientation(orientation);

            }
        };

        //点击相册上传
        mTvwAlbumUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged for each tap on the album button.
                LogUtil.i(TAG, "上传作品拍照页点击相册上传");

                // Skips opening the picker while the activity is finishing.
                if (!isFinishing()){
                    // Single-selection picker with the camera entry, GIFs and preview turned off.
                    // Its result comes back with request code 188.
                    PictureSelector.create(HomeWorkCameraActivity.this)
                            .openGallery(1)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(PictureSelectorExtKt.getCompressFileEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setSelectionMode(1)
                            .isDisplayCamera(false)
                            .isGif(false)
                            .isPreviewImage(false)
                            .forResult(188);
                }


            }
        });

        //点击拍照
        mIvwTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before initData has subscribed is ignored.
                if (functionEmitter != null) {
                    LogUtil.i(TAG, "上传作品拍照页点击拍照");
                    // Goes through the one-second throttle before reaching takePicture.
                    functionEmitter.onNext(true);
                }
            }
        });

        //点击返回
        mTvwBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without setting a result here.
                finish();
            }
        });
    }

    /**
     * Inflated without a parent, so the returned view has no layout params from a container.
     */
    @Override
    protected View initRootView() {
        View view = LayoutInflater.from(HomeWorkCameraActivity.this).inflate(R.layout.activity_photo_camera, null, false);
        return view;
    }

    /**
     * Finds views, applies the immersion bar to the root and binds and rotates the menu buttons.
     * When launched from the personal-info page, it also hides the frame tips, the help button and
     * the album button.
     */
    @Override
    protected void initView() {

        mRootView = findViewById(R.id.content);
        UiUtils.setImmersionBar(HomeWorkCameraActivity.this, mImmersionBar, mRootView);
        // Must run before the INTENT_JUMP block below, because that block hides mTvwAlbumUpload,
        // which is assigned in initMenuView.
        initMenuView();

        mIvwHelp = findViewById(R.id.ivw_help);
        mLoadingLayout = findViewById(R.id.flt_loading);
        mCameraPreviewHollowView = findViewById(R.id.cphl_photo);

        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(INTENT_JUMP)) && getIntent().getStringExtra(INTENT_JUMP).equals("com.i61.draw.personal.personalinfo.PersonalInfoActivity")){
            //设置相框提示文案不显示
            mCameraPreviewHollowView.setTips(null);
            //设置帮助按钮不显示
            mIvwHelp.setVisibility(View.GONE);
            //设置选取相册不显示
            mTvwAlbumUpload.setVisibility(View.GONE);
        }

    }

    /**
     * Passes the preview frame's height and then its width (in that order), a camera-or-album flag
     * and the orientation to PhotoCropActivity. Its result is handled in the request-203 branch.
     */
    private void openCropper(boolean isCamera, String path, int currentOrientation) {
        Intent cropIntent = PhotoCropActivity.getCropIntent(HomeWorkCameraActivity.this, path, isCamera,
                mCameraPreviewHollowView.getHeight(), mCameraPreviewHollowView.getWidth(), currentOrientation);

        startActivityForResult(cropIntent, 203);
    }

    /**
     * 主要依据不同设备的方向进行逻辑处理，将手机方向的0，90，180，270转换成生活中常用的设备方向
     * 以便UI按照常用设备的方向展示,这样用户更容易接受
     *
     * @param orientation 手机自身方向传感器数据
     */
    private void changeOrientation(int orientation) {

        // Snaps the sensor angle to an orientation: 100 gives 270, 190 gives 180, 260 gives 90,
        // and 350 or 10 gives 0. Angles in the gaps (41–79, 121–159, 201–239, 281–319) leave
        // tempOrientation unchanged, so the buttons don't flicker near a boundary.
        if (orientation >= 80 && orientation <= 120) {
            //这类设备横切竖表示手机逆时针旋转了90度
            tempOrientation = 270;
        } else if (orientation >= 160 && orientation <= 200) {
            //这类设备横切竖表示手机正向旋转了180度
            tempOrientation = 180;
        } else if (orientation >= 240 && orientation <= 280) {
            //这类设备横切竖表示手机顺时针旋转了270度
            tempOrientation = 90;
        } else if (orientation >= 320 || orientation <= 40) {
            //这类设备横切竖表示手机为正常状态
            tempOrientation = 0;
        }

        //这段代码控制按钮是否需要做反转处理
        if (currentOrientation != tempOrientation) {
            // Rotates the buttons only when the snapped orientation actually changes, not for
            // every sensor reading.
            currentOrientation = tempOrientation;
            rotateButton();
        }
    }

    /**
     * 初始化menuView
     */
    private void initMenuView() {
        // These fields must be set before rotateButton below reads them.
        mTvwAlbumUpload = findViewById(R.id.tvw_album);
        mIvwTakePhoto = findViewById(R.id.ivw_take_photo);
        mTvwBack = findViewById(R.id.tvw_back);
        // Applies currentOrientation, which is 0 at this point, as the starting rotation.
        rotateButton();
    }

    /**
     * 反转按钮。一般在竖屏和横屏的时候进行反转动作
     */
    private void rotateButton() {
        // All three buttons get the same angle in degrees, so they stay aligned with each other.
        mTvwAlbumUpload.setRotation(currentOrientation);
        mIvwTakePhoto.setRotation(currentOrientation);
        mTvwBack.setRotation(currentOrientation);
    }

    /**
     * Dispatches on request code: 188 is the picture-selector result, REQUEST_CODE_ALBUM carries a
     * list of path strings, and 203 is the crop result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or crop returns silently. Any other result code other than OK shows a
        // toast.
        if (resultCode != RESULT_OK) {
            if (resultCode != RESULT_CANCELED) {
                //获取图片失败
                LogUtil.i(TAG, "获取图片失败，请检查是否存在SD卡，或者是否开启相机和存储权限");
                ToastUtils.show("获取图片失败，请检查是否存在SD卡，或者是否开启相机和存储权限");
            }
            return;
        }

        if (requestCode == 188) {
            // Only the first selected item is used further down.
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            if (list == null || list.isEmpty()) {
                LogUtil.i(TAG, "获取相册图片回调，list == null");
                return;
            }
            LogUtil.i(TAG, "获取相册图片回调，list" + list.size());
            // Shown before the permission prompt. Compression onComplete hides it later.
            mLoadingLayout.setVisibility(View.VISIBLE);
            // Storage permissions are requested before the file at the picked path is read.
            XXPermissions.with(this)
                    .permission(PictureSelectorExtKt.getReadWritePermissions())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            LogUtil.i(TAG, "相册图片回调，noPermission()");
                            ToastUtils.show("暂无申请权限,无法正常拍照,请去设置打开权限后操作!");
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            // Continues only when every requested permission was granted. A
                            // partial grant does nothing further.
                            if (allGranted) {
                                // Takes the path of the first selected item from the media entry.
                                String path = PictureSelectorExtKt.getImgPath(list.get(0));
                                File currentFile = new File(path);
                                DLCompressHelper.Companion.get().launch(HomeWorkCameraActivity.this,
                                        currentFile, new CompressListener() {
                                            @Override
                                            public void onComplete() {
                                                mLoadingLayout.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onError(@NotNull Throwable e) {
                                                LogUtil.i(TAG, "相册回调图片处理失败，Throwable message：" + e.getMessage());
                                                ToastUtils.show("图片处理失败，请再次尝试");
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                // Album images are cropped with orientation 0,
                                                // because the device angle does not apply to them.
                                                openCropper(false, file.getAbsolutePath(), 0);
                                                LogUtil.i(TAG, "相册图片回调成功，裁剪图片openCropper()：" + file.getAbsolutePath());
                                            }

                                            @Override
                                            public void onStart() {
                                            }
                                        }, str -> {
                                            ToastUtils.show(str);
                                            return null;
                                        });
                            }
                        }
                    });

        } else if (requestCode == REQUEST_CODE_ALBUM) {
            // This branch reads plain path strings from the "SELECTED_PHOTOS" extra, not
            // picture-selector entries.
            ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (list == null || list.isEmpty()) {
                LogUtil.i(TAG, "获取相册图片回调，list == null");
                return;
            }

            LogUtil.i(TAG, "获取相册图片回调，list" + list.size());
            mLoadingLayout.setVisibility(View.VISIBLE);

            XXPermissions.with(this)
                    .permission(PictureSelectorExtKt.getReadWritePermissions())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            LogUtil.i(TAG, "相册图片回调，noPermission()");
                            ToastUtils.show("暂无申请权限,无法正常拍照,请去设置打开权限后操作!");
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                // The first path string is used as is.
                                String path = list.get(0);
                                File currentFile = new File(path);
                                DLCompressHelper.Companion.get().launch(HomeWorkCameraActivity.this,
                                        currentFile, new CompressListener() {
                                            @Override
                                            public void onComplete() {
                                                mLoadingLayout.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onError(@NotNull Throwable e) {
                                                LogUtil.i(TAG, "相册回调图片处理失败，Throwable message：" + e.getMessage());
                                                ToastUtils.show("图片处理失败，请再次尝试");
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                // Same hand-off to the cropper as in the
                                                // picture-selector branch, with orientation 0.
                                                openCropper(false, file.getAbsolutePath(), 0);
                                                LogUtil.i(TAG, "相册图片回调成功，裁剪图片openCropper()：" + file.getAbsolutePath());
                                            }

                                            @Override
                                            public void onStart() {
                                            }
                                        }, str -> {
                                            ToastUtils.show(str);
                                            return null;
                                        });
                            }
                        }
                    });
        } else if (requestCode == 203) {
            // The crop library's result supplies a URI, and its path is treated as a local file.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            File realFile = new File(result.getUri().getPath());
            LogUtil.i(TAG, "图片裁剪回调,file.exists():" + realFile.exists());

            // Compresses the cropped file again. onStart shows the overlay, onSuccess stores the
            // result path, and onComplete hides the overlay and closes the page.
            DLCompressHelper.Companion.get().launch(HomeWorkCameraActivity.this, realFile, new CompressListener() {
                @Override
                public void onComplete() {
                    mLoadingLayout.setVisibility(View.GONE);
                    // Closes the page; when onSuccess ran first, the result it set goes back to
                    // the caller.
                    finish();
                }

                @Override
                public void onError(@NotNull Throwable e) {
                    LogUtil.i(TAG, "裁剪回调图片处理失败,Throwable message:"+e.getMessage());
                    ToastUtils.show("图片处理失败，请再次尝试");
                }

                @Override
                public void onSuccess(File file) {
                    LogUtil.i(TAG, "图片裁剪回调成功:"+file.getAbsolutePath());
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_PHOTO_PATH, file.getAbsolutePath());
                    // The compressed file's absolute path is set as the activity result under
                    // INTENT_PHOTO_PATH.
                    setResult(RESULT_OK, intent);
                }

                @Override
                public void onStart() {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }
            }, str -> {
                ToastUtils.show(str);
                return null;
            });

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //配置变化时按屏幕尺寸重设根布局大小
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // The root is sized to the current screen width and height after each configuration
        // change.
        layoutParams.width = UiUtils.getScreenWidth();
        layoutParams.height = UiUtils.getScreenHeight();
        mRootView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // clear() disposes every tracked subscription, including the throttle and any running
        // decode.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }

        if (mLoadingLayout != null) {
            // Hides the loading overlay as the activity is destroyed.
            mLoadingLayout.setVisibility(View.GONE);
        }

        if (mCameraView != null) {
            // Releases the camera view's resources when the activity is destroyed.
            mCameraView.destroy();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sensor listener is disabled while paused, so button rotation stops when the page is
        // not visible.
        mOrientationEventListener.disable();
        if (mCameraView != null) {
            // Closes the camera while paused. onResume reopens it only once the guide has been
            // seen.
            mCameraView.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //初始化引导视图
        if (!SharedPreferencesUtil.getInstance().getBoolean("key_camera_is_guide")) {
            // Posted so that the guide starts after the camera view is attached. The camera is not
            // opened in this branch; it is opened on the onResume that follows the guide.
            mCameraView.post(new Runnable() {
                @Override
                public void run() {
                    initGuideView();
                }
            });
        } else {
            // Opens the camera and starts orientation tracking together, once the guide has been
            // shown before.
            mCameraView.open();
            mOrientationEventListener.enable();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only defers to the superclass.
        super.onWindowFocusChanged(hasFocus);
    }


}
