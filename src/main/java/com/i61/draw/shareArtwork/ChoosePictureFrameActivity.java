/*
 * Builds a framed poster of a shared artwork and lets the user save it to the gallery or share it
 * as an image. initData parses the artwork from the intent's JSON, closes the screen if that
 * fails, adds a FrameFragment whose taps request a QR code from the presenter, and draws the first
 * frame with the QR data already in the artwork. When a QR code arrives, showFrame lays the
 * background, painting, avatar, QR code and nickname onto the card, and place scales each position
 * from the 750 x 1334 base to the card's size. snapshot renders the card as currently shown, and
 * both saving and sharing use it. After a successful share, the current frame is reported to the
 * presenter.
 */
package com.i61.draw.shareArtwork;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.FrameListDatabean;
import com.i61.draw.common.entity.commonWeb.ShareArtworkData;
import com.i61.draw.common.util.ShareUtil;
import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.live.R;
import com.i61.draw.live.databinding.PaintingPhotoFrameLayoutBinding;
import com.i61.draw.shareArtwork.frame.FrameFragment;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.glide.GlideUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 画框分享：选一个画框，把作品、头像和专属二维码放进画框，保存到相册或分享到微信朋友圈
 */
public class ChoosePictureFrameActivity extends BaseActivity<ChoosePictureFrameContract.Presenter> implements ChoosePictureFrameContract.View {
    /**
     * Holds ShareArtworkData as a Gson JSON string, which initData parses back.
     */
    public static final String EXTRA_SHAREARTWORKDATA = "extra_share_artwork_data";
    public static final String EXTRA_FROM_WHERE = "extra_from_where";
    /** Opened from a teacher's appraisal of the work. */
    public static final int FROM_WORK_APPRAISE = 1;
    /** Share business of a framed painting. */
    private static final int SHARE_BUSINESS_FRAME = 7;
    /** Positions of the frame materials are given on a 750 x 1334 canvas. */
    private static final double BASE_WIDTH = 750;
    private static final double BASE_HEIGHT = 1334;

    /**
     * A shared no-op listener for the GlideUtils.fitGlideImage calls in showFrame, which do not
     * react to load results.
     */
    private static final GlideUtils.OnLoadImageListener IGNORE_RESULT = new GlideUtils.OnLoadImageListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailed() {
        }
    };

    /**
     * Null only when the extra is empty or parses to null, and in that case the activity finishes
     * in initData.
     */
    private ShareArtworkData mShareArtworkData;
    private PaintingPhotoFrameLayoutBinding mFrame;
    /**
     * The frame whose id share reports: set to the first frame at start, and on a tap before that
     * frame's QR code has arrived.
     */
    private FrameListDatabean mCurrentFrame;

    @Override
    protected View initRootView() {
        return View.inflate(this, R.layout.activity_choose_picture_frame, null);
    }

    @Override
    protected void initView() {
        ((android.widget.TextView) findViewById(R.id.tvw_title)).setText("专属画框");
    }

    @Override
    protected void initData() {
        // BaseActivity runs initData before initView
        mPresenter = new ChoosePictureFramePresenter(this);
        // The card view that place sizes and snapshot draws.
        mFrame = PaintingPhotoFrameLayoutBinding.bind(findViewById(R.id.rl_artwork));
        String json = getIntent().getStringExtra(EXTRA_SHAREARTWORKDATA);
        mShareArtworkData = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ShareArtworkData.class);
        if (mShareArtworkData == null) {
            ToastUtils.show("作品信息有误");
            // Returns so that no fragment or presenter call runs with null artwork data.
            finish();
            return;
        }
        FrameFragment frameFragment = new FrameFragment();
        frameFragment.setShareArtworkData(mShareArtworkData);
        // The presenter passes frameListDatabean back to onGetQrCodeSuccesss, which draws that
        // frame with the new QR code.
        frameFragment.setOnClickInterface((frameListDatabean, pos) -> {
            mCurrentFrame = frameListDatabean;
            mPresenter.getQrCode(frameListDatabean.getData().getId(), mShareArtworkData.getHomeworkId(), frameListDatabean);
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_frame_list, frameFragment).commit();
        PaintFrameData frames = mShareArtworkData.getPaintFrameData();
        if (frames != null && frames.getData() != null && !frames.getData().isEmpty() && frames.getData().get(0) != null) {
            // Wraps the first DataBean in a FrameListDatabean, the type the fragment's taps
            // deliver, so showFrame and share handle both alike.
            FrameListDatabean first = new FrameListDatabean();
            first.setData(frames.getData().get(0));
            mCurrentFrame = first;
            // placed by the card's size, known once it is laid out
            mFrame.getRoot().post(() -> showFrame(first, mShareArtworkData.getQrData()));
        }
        // The presenter's answer arrives in onCheckShareCountLimit, which shows it only when it is
        // non-empty.
        mPresenter.checkShareCountLimit();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tvw_back).setOnClickListener(v -> finish());
        // Each save renders a new snapshot, so it holds whatever the card shows at the moment of
        // the click.
        findViewById(R.id.tv_frame_save).setOnClickListener(v -> ToastUtils.show(saveToAlbum(snapshot()) ? "保存成功" : "保存失败"));
        findViewById(R.id.tv_frame_share).setOnClickListener(v -> share());
    }

    private void share() {
        // Checked before any snapshot is rendered.
        if (!ShareUtil.checkWeixin()) {
            ToastUtils.show("分享失败，未安装微信");
            return;
        }
        // The callback returns Unit because it is a Kotlin function type called from Java; the
        // share is reported only when it succeeded and a frame is set.
        ShareUtil.shareCommonImage(SHARE_BUSINESS_FRAME, 1, snapshot(), shared -> {
            if (shared && mCurrentFrame != null) {
                mPresenter.saveHomeworkFrameShare(String.valueOf(mCurrentFrame.getData().getId()), mShareArtworkData.getHomeworkId(), 1);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Into the album's pictures as a JPEG (image/jpeg), as the web screens save theirs. */
    private boolean saveToAlbum(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // A random name on every save, so repeated saves add new entries.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, UUID.randomUUID() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API 29, so older versions insert without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        // A null uri means the insert failed, and the method reports false.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // try-with-resources closes the stream; a null stream, a failed compress or an IOException
        // all give false. Quality is 90.
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The framed painting as it shows. */
    private Bitmap snapshot() {
        View card = mFrame.getRoot();
        // createBitmap throws for a zero size, so a card that is not yet laid out gives a 1 x 1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, card.getWidth()), Math.max(1, card.getHeight()), Bitmap.Config.ARGB_8888);
        // Renders the view tree as it is now, so images still loading appear as their
        // placeholders.
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lays the painting, the avatar and the QR code out in the frame by its material positions. */
    private void showFrame(FrameListDatabean frame, PosterCodeData qrData) {
        PaintFrameData.DataBean data = frame.getData();
        // The background loads whatever the positions say.
        GlideUtils.fitGlideImage(this, mFrame.imvBackground, data.getMaterialPicUrl(), R.drawable.shell_image_placeholder, IGNORE_RESULT);
        // place returns true only for a shown slot, so images load only into visible views.
        if (place(mFrame.imvPaint, data.getPaintPosition())) {
            GlideUtils.fitGlideImage(this, mFrame.imvPaint, mShareArtworkData.getSourceUrl(), R.drawable.shell_image_placeholder, IGNORE_RESULT);
        }
        // The avatar also needs user info; without it the slot stays visible but is not loaded.
        if (place(mFrame.imvAvatar, data.getHeadUrlPosition()) && UserInfoManager.getInstance().getUserInfo() != null) {
            GlideUtils.glideCircleImage(this, mFrame.imvAvatar, UserInfoManager.getInstance().getUserInfo().getAvatarUrl(), R.drawable.shell_image_placeholder);
        }
        // The QR code is Base64 image bytes; a null or empty string leaves the view's current
        // image unchanged.
        if (place(mFrame.imvQrcode, data.getQrCodePosition()) && qrData != null && qrData.getData() != null
                && !TextUtils.isEmpty(qrData.getData().getQrcode())) {
            byte[] bytes = Base64.decode(qrData.getData().getQrcode(), Base64.DEFAULT);
            // decodeByteArray returns null for unreadable bytes, which leaves the view without an
            // image.
            mFrame.imvQrcode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        // The nickname is set whatever the positions, whenever user info exists.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            mFrame.tvwUserName.setText(UserInfoManager.getInstance().getUserInfo().getNickName());
        }
    }

    /** Shows the view where the position says (scaled to the card), or hides it; true when shown. */
    private boolean place(ImageView view, PaintFrameData.PositionBean position) {
        // Only show == 1 displays the view; null or any other value hides it.
        if (position == null || position.getShow() != 1) {
            view.setVisibility(View.GONE);
            return false;
        }
        view.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A positive layout width is a fixed size; MATCH_PARENT or WRAP_CONTENT fall back to the
        // measured width, which is 0 before layout, hence the post in initData.
        int cardWidth = mFrame.getRoot().getLayoutParams().width > 0 ? mFrame.getRoot().getLayoutParams().width : mFrame.getRoot().getWidth();
        int cardHeight = mFrame.getRoot().getLayoutParams().height > 0 ? mFrame.getRoot().getLayoutParams().height : mFrame.getRoot().getHeight();
        // Example: on a card 375 x 667 px, x 150 gives 150 / 750 × 375 = 75 px, and y 267 gives
        // 267 / 1334 × 667 = 133.5, truncated to 133 px.
        params.setMargins((int) (position.getXCrood() / BASE_WIDTH * cardWidth), (int) (position.getYCrood() / BASE_HEIGHT * cardHeight), 0, 0);
        params.width = (int) (position.getWidth() / BASE_WIDTH * cardWidth);
        params.height = (int) (position.getHeight() / BASE_HEIGHT * cardHeight);
        // Setting the params again requests a new layout with the new margins and size.
        view.setLayoutParams(params);
        return true;
    }

    @Override
    public void onGetQrCodeSuccesss(PosterCodeData posterCodeData, FrameListDatabean frameBean) {
        hideLoading();
        // Draws frameBean, the frame the request was made for, with the QR data just received.
        showFrame(frameBean, posterCodeData);
    }

    @Override
    public void onGetQrFail(String string) {
        hideLoading();
        // On failure the card keeps showing the frame it showed before.
        ToastUtils.show("获取二维码失败：" + string);
    }

    @Override
    public void onCheckShareCountLimit(String data) {
        // An empty string means there is no limit message to show.
        if (!TextUtils.isEmpty(data)) {
            ToastUtils.show(data);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
