/*
 * Shows a share sheet at the bottom of the screen for one ShareAction. The constructor fills a
 * horizontal list with each platform whose app is installed and which supports the content's share
 * type, then adds a local save-picture or copy-link item for some share types. show() refuses to
 * appear when that list is empty. Tapping an item dismisses the dialog, then either hands the
 * share to UmengClient.share with the listener from setListener or runs the local action. The
 * listener is read at tap time, so setListener only has to be called before a tap.
 */
package com.i61.draw.common.web.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.umeng.Platform;
import com.i61.draw.common.umeng.UmengClient;
import com.i61.draw.common.umeng.UmengShare;
import com.i61.draw.common.web.R;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public final class ShareDialog extends AppCompatDialog implements View.OnClickListener {

    private final RecyclerView mRecyclerView;
    private final ShareAdapter mAdapter;
    private final TextView mCancelView;

    private final Activity mActivity;
    /**
     * Read on every item click: its share type picks the local action, and its media supplies the
     * link or image.
     */
    private final ShareAction mShareAction;// 分享信息
    /**
     * Null until setListener is called, and passed as-is to UmengClient.share.
     */
    private UmengShare.OnShareListener mListener;// 分享监听
    public ShareDialog(Activity activity, ShareAction shareAction) {
        super(activity, R.style.ShareDialogTheme);
        mActivity = activity;
        mShareAction = shareAction;

        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.share_dialog);

        // Full width, content height and bottom gravity turn the dialog into a sheet along the
        // screen bottom; this is skipped when getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.horizontalMargin = 0;
            params.verticalMargin = 0;
            window.setAttributes(params);
        }
        mRecyclerView = findViewById(R.id.rv_share_list);
        mCancelView = findViewById(R.id.tv_share_cancel);

        // Created before the platform checks because each check adds its item straight to this
        // adapter, and the order of addItem calls is the display order.
        mAdapter = new ShareAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        // 添加需要分享、且已安装的平台
        Platform wechat = Platform.WECHAT;
        // CIRCLE is checked only inside this branch, so it appears only when the WeChat app is
        // installed and WeChat supports the share type.
        if (UmengClient.isAppInstalled(mActivity, wechat) && UmengClient.isSupportShare(wechat, shareAction.getShareContent().getShareType())) {
            if (UmengClient.isSupportShare(wechat, shareAction.getShareContent().getShareType())) {
                mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_weixin),
                        "\u5fae\u4fe1\u597d\u53cb", wechat));
            }

            Platform circle = Platform.CIRCLE;
            if (UmengClient.isSupportShare(circle, shareAction.getShareContent().getShareType())) {
                mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_pengyouquan),
                        "\u670b\u53cb\u5708", circle));
            }
        }

        // Each remaining platform follows one rule: it is shown only when its app is installed and
        // it supports the share type.
        Platform qzone = Platform.QZONE;
        if (UmengClient.isAppInstalled(mActivity, qzone) && UmengClient.isSupportShare(qzone, shareAction.getShareContent().getShareType())) {
            mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_qzone),
                    "QQ \u7a7a\u95f4", qzone));
        }

        Platform qq = Platform.QQ;
        if (UmengClient.isAppInstalled(mActivity, qq) && UmengClient.isSupportShare(qq, shareAction.getShareContent().getShareType())) {
            mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_qq),
                    "QQ \u597d\u53cb", qq));
        }

        Platform facebook = Platform.FACEBOOK;
        if (UmengClient.isAppInstalled(mActivity, facebook) && UmengClient.isSupportShare(facebook, shareAction.getShareContent().getShareType())) {
            mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_facebook),
                    "Facebook", facebook));
        }

        Platform twitter = Platform.TWITTER;
        if (UmengClient.isAppInstalled(mActivity, twitter) && UmengClient.isSupportShare(twitter, shareAction.getShareContent().getShareType())) {
            mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_twitter),
                    "Twitter", twitter));
        }

        Platform whatsApp = Platform.WHATSAPP;
        if (UmengClient.isAppInstalled(mActivity, whatsApp) && UmengClient.isSupportShare(whatsApp, shareAction.getShareContent().getShareType())) {
            mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_whatsapp),
                    "WhatsApp", whatsApp));
        }

        Platform line = Platform.LINE;
        if (UmengClient.isAppInstalled(mActivity, line) && UmengClient.isSupportShare(line, shareAction.getShareContent().getShareType())) {
            mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_line),
                    "Line", line));
        }

        // Items run left to right in the order they were added: WECHAT, CIRCLE, QZONE, QQ,
        // FACEBOOK, TWITTER, WHATSAPP, LINE, then any local item.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        mCancelView.setOnClickListener(this);

        // Local items carry a null platform, which the item click uses to tell them apart from
        // platforms. They are added whatever apps are installed, so the list is never empty for
        // types 2, 4, 8 and 16. For example, type 4 with no app installed still gives one
        // copy-link item, and the dialog shows.
        switch (shareAction.getShareContent().getShareType()) {
            case 2:
                // 分享图片时，添加保存图片到本地功能
                mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_savepic),
                        "\u4fdd\u5b58\u56fe\u7247", null));

                break;
            case 4:
            case 8:
            case 16:
                mAdapter.addItem(new ShareBean(ContextCompat.getDrawable(activity, R.drawable.share_icon_copylink),
                        "\u590d\u5236\u94fe\u63a5", null));

                break;
            default:
                break;
        }
    }

    /**
     * {@link View.OnClickListener}
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // Only the cancel view is bound to this listener; item taps go to the ViewHolder listener
        // instead.
        if (view.getId() == R.id.tv_share_cancel) {
            dismiss();
        }SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Returns this so the call can be chained with show().
     */
    public ShareDialog setListener(UmengShare.OnShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * {@link ShareDialog#show()}
     */
    @Override
    public void show() {
        // 如果没有符合分享要求的应用时
        if (mAdapter.getItemCount() == 0) {
            // Example: a share type other than 2, 4, 8 or 16 with no matching app installed leaves
            // zero items, so a toast appears, the dialog is dismissed and super.show() is never
            // reached.
            ToastUtils.show("\u5206\u4eab\u5931\u8d25\uff0c\u6ca1\u6709\u627e\u5230\u7b26\u5408\u5206\u4eab\u8981\u6c42\u7684\u5e94\u7528");
            dismiss();
            return;
        }
        super.show();
    }

    /**
     * Non-static inner class, so its holders can read mActivity, mShareAction and mListener from
     * the enclosing dialog and call its dismiss().
     */
    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

        private Context mContext;
        private List<ShareBean> mDataSet;

        private ShareAdapter(Context context) {
            mContext = context;
            mDataSet = new ArrayList<>();
        }

        /**
         * Appends the item, then reports the insert at the new last index; the third item added is
         * reported at position 2.
         */
        public void addItem(ShareBean bean) {
            mDataSet.add(bean);
            notifyItemInserted(mDataSet.size() - 1);
        }

        @Override
        public int getItemCount() {
            return mDataSet == null ? 0 : mDataSet.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.share_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.onBindView(position);
        }

        private final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView mImageView;
            private final TextView mTextView;

            private ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);

                mImageView = itemView.findViewById(R.id.iv_share_image);
                mTextView = itemView.findViewById(R.id.tv_share_text);
            }

            public void onBindView(int position) {
                ShareBean bean = mDataSet.get(position);
                mImageView.setImageDrawable(bean.shareIcon);
                mTextView.setText(bean.shareName);
            }

            /**
             * {@link View.OnClickListener}
             */
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog is closed first for every item, before the share or local action
                // runs.
                dismiss();
                // 如果这项是分享平台选项
                Platform platform = mDataSet.get(getLayoutPosition()).sharePlatform;
                // A platform item hands off to UmengClient.share and returns, skipping the local
                // actions below.
                if (platform != null) {
                    UmengClient.share(mActivity, platform, mShareAction, mListener);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                    return;
                }

                // Otherwise this is the local item, so the share type that added it in the
                // constructor picks its action again here.
                switch (mShareAction.getShareContent().getShareType()) {
                    case 4:
                    case 8:
                    case 16:
                        // Copies the URL of the share media; the toast reports whether
                        // copyToClipboard returned true.
                        if (UmengClient.copyToClipboard(getContext(), mShareAction.getShareContent().mMedia.toUrl())) {
                            ToastUtils.show("\u590d\u5236\u6210\u529f");
                        } else {
                            ToastUtils.show("\u590d\u5236\u5931\u8d25");
                        }SensorsDataAutoTrackHelper.trackViewOnClick(view);

                        break;
                    case 2:
                        // Type 2 is the case in which the constructor adds the save-picture item,
                        // and its media is read as a UMImage.
                        UMImage image = (UMImage) mShareAction.getShareContent().mMedia;
                        // Only bitmap-backed images are saved; any other image style ends the
                        // click with no message.
                        if (image.getImageStyle() != UMImage.BITMAP_IMAGE) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            break;
                        }
                        // 获取这张图片的 Bitmap 对象
                        Bitmap bitmap = image.asBitmap();
                        // A null bitmap also ends the click with no message.
                        if (bitmap == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            break;
                        }

                        // The save runs later, inside the permission callback, so this click
                        // returns before the file is written.
                        XXPermissions.with(mActivity).permission(PictureSelectorExtKt.getReadWritePermissions())
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                                        // all is false when only some of the requested permissions
                                        // were granted; then nothing is saved and no toast
                                        // appears.
                                        if (!all) {
                                            return;
                                        }

                                        // A non-null result from bitmapToFile counts as a saved
                                        // picture; null shows the failure toast.
                                        if (UmengClient.bitmapToFile(getContext(), bitmap, false) != null) {
                                            ToastUtils.show("\u56fe\u7247\u4fdd\u5b58\u6210\u529f");
                                        } else {
                                            ToastUtils.show("\u56fe\u7247\u4fdd\u5b58\u5931\u8d25");
                                        }
                                    }

                                    @Override
                                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                                        // never is true when the user has refused for good, so the
                                        // system permission settings page opens after the toast.
                                        if (never) {
                                            ToastUtils.show("\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u5b58\u50a8\u6743\u9650");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mActivity, permissions);
                                        } else {
                                            // A refusal that is not permanent only shows a toast.
                                            ToastUtils.show("\u83b7\u53d6\u5b58\u50a8\u6743\u9650\u5931\u8d25");
                                        }
                                    }
                                });SensorsDataAutoTrackHelper.trackViewOnClick(view);

                        break;
                    // Other types add no local item in the constructor, so nothing happens here.
                    default:
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        break;
                }
            }
        }
    }

    /**
     * Immutable row data; a null sharePlatform marks a local save or copy item.
     */
    private static class ShareBean {

        final Drawable shareIcon;
        final String shareName;
        final Platform sharePlatform;

        private ShareBean(Drawable icon, String name, Platform platform) {
            shareIcon = icon;
            shareName = name;
            sharePlatform = platform;
        }
    }
}
