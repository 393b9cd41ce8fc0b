/*
 * Shows the user's artworks in a paged three-column grid so one can be picked for sharing, then
 * opens a share H5 page for the pick. A grid tap or a picked local image stores currentSelectBean
 * and asks the presenter to zip frame data; onZipPaintSuccess then requests the share config with
 * isLocal 0, and onPaintShareConfig builds the link from currentSelectBean. The "choose local"
 * button requests the config with isLocal 1 directly, so that path never reads currentSelectBean.
 * EventBus registration spans onCreate to onDestroy, and a share-success event reloads page 1 and
 * arms a one-shot guide dialog for onRestart.
 */
package com.i61.draw.shareArtwork;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.entity.HomeWorkBaseItem;
import com.i61.draw.common.entity.HomeWorkResponse;
import com.i61.draw.common.entity.HomeWorkTitle;
import com.i61.draw.common.entity.ShareWorkSuccessEvent;
import com.i61.draw.common.entity.share.ZipPaintFrameBean;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.draw.live.R;
import com.i61.draw.shareArtwork.adapter.SelectArtAdapter;
import com.i61.draw.store.GuideStoreStrategy;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择画作页面
 */
public class SelectArtworkAcivity extends BaseActivity<ShareArtworkContract.Presenter> implements View.OnClickListener, ShareArtworkContract.View {
    private final String TAG = SelectArtworkAcivity.class.getSimpleName();

    private RecyclerView rvw_artwork_recycleView;
    private SmartRefreshLayout smartRefreshLayout;
    private View empty_layout;
    private ImageView empty_icon;
    private TextView empty_text;

    private SelectArtAdapter mSelectArtAdapter;
    private String localImagePath;
    /**
     * Set by a grid tap or by a picked local image; onPaintShareConfig reads its schedule id and
     * image URL only when isLocal is 0.
     */
    private HomeWorkResponse.HomeWorkData.HomeWork currentSelectBean;

    private final int ASK_PERMISSION = 1001;
    /**
     * Matched in onActivityResult, where the result carries image paths under the
     * "SELECTED_PHOTOS" extra.
     */
    private final int REQUEST_CODE_ALBUM = 1001;

    private final int pageSize = 15;
    /**
     * One-based page index: load-more increments it before requesting, and a share-success event
     * puts it back to 1. After a failed page, the retry tap asks for that same page again because
     * the index was already advanced.
     */
    private int currentPage = 1;
    /**
     * Set in onResume and used in onPause to compute the stay length in seconds.
     */
    private long startTimestamp;
    /**
     * Armed by a share-success event and consumed once in onRestart, so the guide dialog shows at
     * most once per success.
     */
    private boolean mShowGuideStoreDialog;

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for shareSuccessRefreshData to receive events; onDestroy unregisters so the
        // finished activity stops receiving them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_select_artwork, null, false);
    }

    @Override
    protected void initData() {
        mPresenter = new ShareArtworkPresenter(this);
        mPresenter.getHomeworkList(currentPage, pageSize);
    }

    @Override
    protected void initView() {
        rvw_artwork_recycleView = findViewById(R.id.rvw_artwork_recycleView);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.choose_local).setOnClickListener(this);

        empty_layout = findViewById(R.id.noframe_empty_layout);
        empty_icon = findViewById(R.id.empty_icon);
        empty_text = findViewById(R.id.empty_text);
        empty_layout.setOnClickListener(view -> {
            // Only the network-error text set in onNoFrameFailed makes the empty view retry; the
            // "no artworks yet" state ignores taps. The string must match that one exactly.
            if ("没⽹啦，点击我重新加载~".equals(empty_text.getText().toString())) {
                mPresenter.getHomeworkList(currentPage, pageSize);
            }
        });

        mSelectArtAdapter = new SelectArtAdapter(this, new ArrayList<>());
        rvw_artwork_recycleView.setAdapter(mSelectArtAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Items of type 2 are section titles (onSetHomeShareTips casts them to HomeWorkTitle) and
        // take all 3 spans, so each title starts a full row. Any other type takes 1 span, e.g. a
        // title followed by five works lays out as a title row, then rows of 3 and 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = mSelectArtAdapter.getData().get(position).getItemType();
                if (itemType == 2) {
                    return 3;
                }
                return 1;
            }
        });
        rvw_artwork_recycleView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; new pages arrive only through load-more, and whole reloads only
        // through the share-success event.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        // This sets a static default and overwrites the static footer loading text, so it affects
        // every refresh layout created after this point, not only this screen.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中...";
            return new ClassicsFooter(context);
        });

        //埋点
        TCAgentUtil.log(mApplication, "B0212-画作选择", "B021201-显示画作选择页", "picture_status", String.valueOf(true));
        TCAgentUtil.log(mApplication, "B01-首页", "B0212-点击画作装裱icon");

        LogUtil.i(TAG, "B0212-画作选择, B021201-显示画作选择页" + ", picture_status:" + true);
    }

    @Override
    protected void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            ++currentPage;
            mPresenter.getHomeworkList(currentPage, pageSize);
        });
        // A tap stores the bean, starts the zip request, and marks only the item with the same
        // homework id as chosen while clearing all others. The analytics button type is "2" for an
        // already shared work and "1" otherwise.
        mSelectArtAdapter.setSelectArtClickCallBack(clickBean -> {
            currentSelectBean = clickBean;
            mPresenter.zipArtPaintFrame(clickBean.getUserHomeworkId(), 1);
            for (HomeWorkBaseItem data : mSelectArtAdapter.getData()) {
                if (data instanceof HomeWorkResponse.HomeWorkData.HomeWork) {
                    HomeWorkResponse.HomeWorkData.HomeWork homeWork = (HomeWorkResponse.HomeWorkData.HomeWork) data;
                    if (homeWork.getUserHomeworkId() == clickBean.getUserHomeworkId()) {
                        homeWork.setChoosed(true);
                    } else {
                        homeWork.setChoosed(false);
                    }
                }
            }
            mSelectArtAdapter.notifyDataSetChanged();
            TCAgentUtil.log(mApplication, "B0212-画作选择", "B021203-点击确定");
            LogUtil.i(TAG, "B0212-画作选择, B021203-点击确定");
            buttonClickEvent(clickBean.isShare() ? "2" : "1");
        });
    }

    //点击取消/选择本地按钮
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            TCAgentUtil.log(mApplication, "B0212-画作选择", "B021202-点击×");
            LogUtil.i(TAG, "B0212-画作选择, B021202-点击×");
            killMyself();
        } else if (id == R.id.choose_local) {
            // Skips the zip step and currentSelectBean; onPaintShareConfig sees isLocal 1 and
            // builds a link with id "0" and no image URL.
            mPresenter.getPaintShareConfig(1);
        }
    }

    @Subscribe
    public void shareSuccessRefreshData(ShareWorkSuccessEvent event) {
        // Resetting to page 1 makes onHomeWorkList replace the list instead of appending to it.
        currentPage = 1;
        mPresenter.getHomeworkList(currentPage, pageSize);
        // onRestart runs when the user comes back from the stopped state, e.g. after leaving the
        // share page, and shows the dialog then.
        mShowGuideStoreDialog = true;
    }

    /**
     * 获取画作列表回调
     */
    @Override
    public void onHomeWorkList(List<HomeWorkBaseItem> dataList) {
        // Hidden on every reply and shown again below only when page 1 comes back empty.
        empty_layout.setVisibility(View.GONE);
        smartRefreshLayout.finishLoadMore();
        if (currentPage == 1) {
            if (dataList.size() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
                empty_text.setText("宝贝还没有画作，\n可以先选择日常照片(^▽^)");
                empty_icon.setBackgroundResource(R.mipmap.home_defeat);
            } else {
                mSelectArtAdapter.setNewData(dataList);
            }
        } else {
            // Later pages are appended after the existing items.
            mSelectArtAdapter.addData(dataList);
        }
        // A page shorter than pageSize is taken as the last one; with 15 per page, a reply of 9
        // items ends load-more until a later full page turns it back on. After that only a
        // share-success reload sets currentPage back to 1.
        if (dataList.size() < pageSize) {
            mSelectArtAdapter.loadMoreEnd();
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 获取画作列表失败
     */
    @Override
    public void onNoFrameFailed(String message) {
        // Shows the retry state that the empty-view click handler checks for. Calling
        // finishLoadMore(false) ends the footer's loading state and marks the attempt as failed.
        empty_layout.setVisibility(View.VISIBLE);
        empty_text.setText("没⽹啦，点击我重新加载~");
        empty_icon.setBackgroundResource(R.mipmap.pic_nonet);
        mSelectArtAdapter.loadMoreComplete();
        smartRefreshLayout.finishLoadMore(false);
        ToastUtils.show("获取失败NoFrameHomeworkList:" + message);
    }

    @Override
    public void onZipPaintSuccess(ZipPaintFrameBean paintData) {
        //第一步:获取用户画作框架数据后，获取画作共通分享信息
        mPresenter.getPaintShareConfig(0);
    }

    /**
     * 画作分享配置content
     */
    @Override
    public void onPaintShareConfig(PaintShareConfig contentData, int isLocal) {
        //第二步：拿到共通分享信息的content字段
        String content = "";
        // Picks the URL of the first entry keyed "painting_share_profile". When no entry matches
        // or its URL is empty, the method returns and no page opens.
        for (int i = 0; i < contentData.getData().size(); i++) {
            if (contentData.getData().get(i).getKey().equals("painting_share_profile")) {
                content = contentData.getData().get(i).getValue().getUrl();
                break;
            }
        }
        if (StringUtils.isEmpty(content)) {
            return;
        }
        String shareH5Link = "";
        //第3步：生成分享链接，跳转到目标页
        if (isLocal == 1) {
            //选择本地图片
            shareH5Link = CourseManager.getShareH5Link("select_art_work", content, "0", "");
        } else {
            //选择列表中的画作
            shareH5Link = CourseManager.getShareH5Link("select_art_work", content, currentSelectBean.getUserTableCourseScheduleId() + "", currentSelectBean.getNoFrameImgUrl());
        }

        CommonWebInterfaceKt.launchNormalH5Page(this, new WebModel(shareH5Link, "画作分享"));
    }

    @Override
    public void onZipPaintFail(String message) {
        ToastUtils.show("获取失败onZipPaintFail:" + message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first: only RESULT_OK reads the request code, a cancel is
        // only logged, and any other code shows the storage and camera permission hint.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // Only the first selected media item is used.
                        ArrayList<LocalMedia> mImageList = PictureSelector.obtainSelectorList(data);
                        if (mImageList != null && mImageList.get(0) != null) {
                            LocalMedia localMedia = mImageList.get(0);
                            localImagePath = PictureSelectorExtKt.getImgPath(localMedia);
                            // A stand-alone HomeWork of item type 3 carries the local path as its
                            // image URL. The zip call uses id 0 and type 3, and its success
                            // reaches onPaintShareConfig with isLocal 0, which reads this bean.
                            // All grid items are unchosen because the picked image is not in the
                            // list.
                            currentSelectBean = new HomeWorkResponse.HomeWorkData.HomeWork();
                            currentSelectBean.setItemType(3);
                            currentSelectBean.setNoFrameImgUrl(localImagePath);
                            currentSelectBean.setTitle("");
                            mPresenter.zipArtPaintFrame(0, 3);
                            for (HomeWorkBaseItem data1 : mSelectArtAdapter.getData()) {
                                if (data1 instanceof HomeWorkResponse.HomeWorkData.HomeWork) {
                                    HomeWorkResponse.HomeWorkData.HomeWork homeWork = (HomeWorkResponse.HomeWorkData.HomeWork) data1;
                                    homeWork.setChoosed(false);
                                }
                            }
                            mSelectArtAdapter.notifyDataSetChanged();
                            //埋点，点击确定
                            TCAgentUtil.log(mApplication, "B021204-图片本地", "B02120402-点击确定");
                            LogUtil.i(TAG, "B021204-图片本地, B02120402-点击确定");
                        }
                        break;
                    case REQUEST_CODE_ALBUM:
                        // Same flow as the picker branch, but the path arrives as the first string
                        // in the "SELECTED_PHOTOS" extra.
                        ArrayList<String> selectList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (selectList != null && selectList.get(0) != null) {
                            localImagePath = selectList.get(0);
                            currentSelectBean = new HomeWorkResponse.HomeWorkData.HomeWork();
                            currentSelectBean.setItemType(3);
                            currentSelectBean.setNoFrameImgUrl(localImagePath);
                            currentSelectBean.setTitle("");
                            mPresenter.zipArtPaintFrame(0, 3);
                            for (HomeWorkBaseItem data1 : mSelectArtAdapter.getData()) {
                                if (data1 instanceof HomeWorkResponse.HomeWorkData.HomeWork) {
                                    HomeWorkResponse.HomeWorkData.HomeWork homeWork = (HomeWorkResponse.HomeWorkData.HomeWork) data1;
                                    homeWork.setChoosed(false);
                                }
                            }
                            mSelectArtAdapter.notifyDataSetChanged();
                            //埋点，点击确定
                            TCAgentUtil.log(mApplication, "B021204-图片本地", "B02120402-点击确定");
                            LogUtil.i(TAG, "B021204-图片本地, B02120402-点击确定");
                        }
                        break;
                }
                break;
            case RESULT_CANCELED:
                TCAgentUtil.log(mApplication, "B021204-图片本地", "B02120403-点击×");
                LogUtil.i(TAG, "B021204-图片本地, B02120403-点击×");
                break;
            default:
                ToastUtils.show("获取图片失败，请检查是否存在SD卡，或者是否开启相机和存储权限");
                break;
        }
    }

    @Override
    public void launchActivity(Intent intent) {
    }


    //选择画作页面按钮点击埋点
    private void buttonClickEvent(String buttonType) {
        // Button types sent in this file are "1" (unshared work tapped), "2" (shared work tapped)
        // and "4" (page destroyed).
        Map<String, String> properties = new HashMap<>();
        properties.put("button_type", buttonType);
        StatisticManager.Companion.getInstance().trackEvent("artwork_choose_click", properties);
    }

    @Override
    public void onSetHomeShareTips(String str) {
        // Only title rows (type 2) whose title is exactly "未分享" get the tip text. The adapter is
        // redrawn once after the loop.
        List<HomeWorkBaseItem> data = mSelectArtAdapter.getData();
        for (HomeWorkBaseItem item : data) {
            if (item.getItemType() == 2) {
                HomeWorkTitle title = (HomeWorkTitle) item;
                if ("未分享".equals(title.getTitle())) {
                    title.setTips(str);
                }
            }
        }
        mSelectArtAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the frame QR-code source marker to "no" when the page closes.
        DrawFrameSourceRecorder.setCurQrCodeSource("no");
        EventBus.getDefault().unregister(this);
        buttonClickEvent("4");
    }

    //选择画作页面可见时长和曝光埋点
    @Override
    protected void onPause() {
        super.onPause();
        // The page state comes from the presenter. The stay length uses integer division, so
        // 95,400 ms since onResume is sent as 95 seconds.
        Map<String, Object> properties = new HashMap<>();
        properties.put("page_state", mPresenter.getHomeWorkState());
        if (startTimestamp > 0) {
            properties.put("length_stay", (System.currentTimeMillis() - startTimestamp) / 1000);
        }
        StatisticManager.Companion.getInstance(this).trackEvent("artwork_choose_exposure", properties);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimestamp = System.currentTimeMillis();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before the dialog is shown, so later restarts do not show it again.
        if (mShowGuideStoreDialog) {
            mShowGuideStoreDialog = false;
            GuideStoreStrategy.sharePainting(this);
        }
    }
}
