/*
 * Drives a screen where a student photographs up to three drawings, titles them, adds a text or
 * recorded audio description and submits them as homework for one room schedule. Photos come back
 * from a camera screen, are compressed on a worker thread into a cache folder, and are held in
 * tempWorkPathList (real photos only) and in workPathList (the same photos plus a trailing null
 * add slot), which backs the adapter. Submitting first asks the presenter for the homework status,
 * then gathers local photo and audio paths, uploads them through one of two upload paths chosen by
 * a server switch, and finally sends the title, description and remote URLs. A success dialog then
 * refreshes course data, may open the course evaluation and loads a share config to open a share
 * page. Intent flags select first-submit, re-upload or read-only comment mode, which change the
 * visible buttons, edit rights and the page names sent to analytics.
 */
package com.i61.draw.common.course.homeworkupload;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.AudioMessage;
import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.draw.common.course.common.utils.RegexUtil;
import com.i61.draw.common.course.common.widgets.DisableActiveScrollerView;
import com.i61.draw.common.course.courseevaluate.CourseEvaluateUtil;
import com.i61.draw.common.course.courseevaluate.JudgeHadCommitEvaluateContract;
import com.i61.draw.common.course.courseevaluate.JudgeHadCommittedPresenter;
import com.i61.draw.common.course.homeworkupload.adapter.CourseWorkUploadListAdapter;
import com.i61.draw.common.course.homeworkupload.introfragment.CourseHomeWorkIntroAudioFragment;
import com.i61.draw.common.course.homeworkupload.introfragment.CourseHomeWorkIntroTextFragment;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.entity.oss.AliOssMultiFilePathResponseData;
import com.i61.module.base.entity.oss.OssDataResponseDataBean;
import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.CourseDataRefreshMessage;
import com.i61.module.base.monitor.MonitorErrorCode;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.network.ossUpload.OssPresenter;
import com.i61.module.base.network.ossUpload.OssView;
import com.i61.module.base.thread.ThreadPoolManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.AntiShakeUtils;
import com.i61.module.base.util.CacheFileManager;
import com.i61.module.base.util.FileUtils;
import com.i61.module.base.util.ImageUtils;
import com.i61.module.base.util.RouterUtils;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.base.widget.dialog.InteractiveDialog;
import com.i61.module.base.widget.dialog.MessageDialog;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for its own presenter, for OssPresenter's direct upload and for the evaluation
 * check, and as the click listener for every button wired in initListener and initTab.
 */
@Route(path = "/homework/CourseHomeWorkUploadActivity")
public class CourseHomeWorkUploadActivity extends BaseActivity<CourseHomeWorkUploadContract.Presenter>
    implements View.OnClickListener, CourseHomeWorkUploadContract.View, OssView, JudgeHadCommitEvaluateContract.View {

  private final String TAG = "CourseHomeWorkUploadActivity";
  private static final String INTENT_COURSE_TITLE = "intent_course_title";
  public static final String COURSE_HOMEWORK_UPLOAD_SUCCESS = "course_homework_upload_success";
  public static final String INTENT_COURSE_DATA = "intent_course_data";

  //再次编辑
  public static final String INTENT_IS_REUPLOAD = "intent_is_upload";
  //点评
  public static final String INTENT_IS_COMMENT = "intent_is_comment";
  /**
   * Private keys that callers fill through getWorkIntent; onPhotoClicked reuses the same keys for
   * the image detail screen.
   */
  private static final String INTENT_ROOMSCHEDULED = "intent_schduled";
  private static final String INTENT_COURSE_ID = "intent_course_id";

  public static final String BEFORE_PAGE = "before_page";
  public static final String INTENT_USER_TABLE_ID = "intent_user_table_course_schedule_id";
  public static final String SOURCE_FROM = "source_from";
  /**
   * Zero means unknown: initData then asks the presenter for it when a room schedule id is
   * present, and onPaintShareConfig puts it into the share link.
   */
  private long userTableCourseScheduleId = 0; // 用户课程id

  public static final String EXIT_JUMP_EVALUATE_PAGE = "exit_jump_evaluate_page"; // 退出 结课 课后 返回评价填写
  /**
   * When true and the evaluation has not been shown yet, leaving the page opens the evaluation
   * screen, and the share page gets source_live_page as its source.
   */
  private boolean exitJumpEvaluatePage;

  private long courseId;//课程id
  /**
   * Stays -1 only when the activity has no intent; otherwise a missing extra becomes 0. Submit is
   * skipped while it is -1.
   */
  private long roomScheduleId = -1;//排课id
  private String courseTitle;//课程标题
  private CourseIntentData mExtraData;

  private OssPresenter mOssPresenter; // oss上传
  private JudgeHadCommittedPresenter judgeHadCommittedPresenter; // 课后评价v2数据


  private EditText mEdtWorkTitle;                      //作品标题
  private TextView mTvCourseName;                      //简介顶部标题
  private Button mBtCouseReview;                       //课程回顾
  private DisableActiveScrollerView mScrollerView;     //整体容器
  private RelativeLayout rlFirstCommit;
  private LinearLayout llRepeatCommit;

  private ImageView ivRecorder;
  private ImageView ivInput;
  private TextView mTvwSubmit;
  private TextView mTvRepeatSubmit;
  private ImageView ivSubmit;
  private ImageView ivShare;
  private TextView mTvShare;
  private TextView mTvwViewTitle;
  private TextView mTvwBack;
  private RecyclerView mWorkList;
  private TextView mTvwTitleCount;

  /**
   * Only a result with this code and RESULT_OK adds a photo in onActivityResult.
   */
  private final int REQUEST_CODE_UPLOAD = 10001;       // 拍照页面请求码

  private CourseWorkUploadListAdapter mWorkAdapter;
  /**
   * Adapter data: the photos followed by one null add slot, which is dropped once three photos are
   * held, e.g. [p1, p2, null] or [p1, p2, p3].
   */
  private List<CourseHomeResponse.DataBean.PicResourceListBean> workPathList;  //存放作品列表图片集合
  /**
   * Real photos only, in the same order as the non-null entries of workPathList; its size drives
   * the three-photo cap and the submit button state. Entries with id "-1" are local files not yet
   * uploaded.
   */
  private List<CourseHomeResponse.DataBean.PicResourceListBean> tempWorkPathList;
  private CourseHomeWorkIntroAudioFragment mAudioIntroFragment;
  private CourseHomeWorkIntroTextFragment mTextIntroFragment;
  private FragmentManager mFragmentManager;
  /**
   * Request code used when opening the app details settings page after a permanent permission
   * denial.
   */
  private static final int ASK_PERMISSION = 1010;

  /**
   * Label of the last tapped submit or share control, sent with submit tracking from showMessage,
   * showSuccess and the upload failure callbacks.
   */
  private String clickIconName = "";
  /**
   * Set in initView; trackPaintingContentSubmit reports the milliseconds since then as
   * standing_time.
   */
  private long startTime;

  @Override
  public void launchActivity(Intent intent) {
  }

  /**
   * With super skipped, neither view nor fragment state is written into outState.
   */
  @Override
  @SuppressLint("MissingSuperCall")
  protected void onSaveInstanceState(Bundle outState) {
    // 有意不调用super
  }

  /**
   * Launch intent without a user course schedule id, so initData looks it up when roomScheduleId
   * is positive.
   */
  public static Intent getWorkIntent(Context context, long roomScheduleId, long couserId, String courseTitle) {
    Intent intent = new Intent(context, CourseHomeWorkUploadActivity.class);
    intent.putExtra(INTENT_ROOMSCHEDULED, roomScheduleId);
    intent.putExtra(INTENT_COURSE_ID, couserId);
    intent.putExtra(INTENT_COURSE_TITLE, courseTitle);
    return intent;
  }

  /**
   * Same as the other overload but also carries the user course schedule id, which spares the
   * lookup in initData.
   */
  public static Intent getWorkIntent(Context context, long roomScheduleId, long couserId, String courseTitle,
      long userTableCourseScheduleId) {
    Intent intent = new Intent(context, CourseHomeWorkUploadActivity.class);
    intent.putExtra(INTENT_ROOMSCHEDULED, roomScheduleId);
    intent.putExtra(INTENT_COURSE_ID, couserId);
    intent.putExtra(INTENT_COURSE_TITLE, courseTitle);
    intent.putExtra(INTENT_USER_TABLE_ID, userTableCourseScheduleId);
    return intent;
  }

  /**
   * Local paths still to upload, kept in insertion order with no duplicates; rebuilt by
   * uploadHomework and emptied one path at a time in onUploadFileSuccess, which submits once the
   * set is empty.
   */
  private LinkedHashSet<String> multiUploadFilePath = new LinkedHashSet<>();
  /**
   * Remote audio entries with url and mediaLength keys, filled in onGetOssData.
   */
  private LinkedHashSet<HashMap<String, Object>> audioFileUrl = new LinkedHashSet<>();
  /**
   * Remote picture entries with a url key, filled in onGetOssData or onOssUploadSuccess and read
   * again for the share image after success.
   */
  private LinkedHashSet<HashMap<String, String>> picFileUrl = new LinkedHashSet<>();

  /**
   * Set by any title edit, added photo or deleted photo; while true, back and the back button open
   * the discard dialog instead of leaving.
   */
  private boolean hasChanged = false;
  /**
   * Held from onEvaluateSuccessV2; when it carries data, dismissing the success dialog records the
   * evaluation and opens the evaluation page.
   */
  private CourseEvaluateSurveyV2Response courseEvaluateSurveyV2Response;
  private String source_from;

  /**
   * Last status from the presenter; statuses 6 and 2 stop a submit in updateHomeworkStatus.
   */
  private int homeworkStatus = -1;
  /**
   * Picks the upload path in uploadHomework; true until onHomeworkOssSwitchSuccess reports the
   * server switch.
   */
  private boolean isOpenOss = true;
  /**
   * True when the share flag says the work has not been shared, which shows the coin icons and is
   * reported as is_coin.
   */
  private boolean hasCoin = false;
  private String beforePage; // 页面来源

  @Override
  protected void initData() {
    // Reads the launch extras and picks the first-submit or repeat-submit button bar; missing
    // numeric extras default to 0 and missing booleans to false. initView later reads courseTitle
    // and mExtraData and calls mPresenter, all of which are set here.
    Intent intent = getIntent();
    if (null != intent) {
      courseTitle = intent.getStringExtra(INTENT_COURSE_TITLE);
      courseId = intent.getLongExtra(INTENT_COURSE_ID, 0);
      userTableCourseScheduleId = intent.getLongExtra(INTENT_USER_TABLE_ID,0);
      roomScheduleId = intent.getLongExtra(INTENT_ROOMSCHEDULED, 0);
      beforePage = intent.getStringExtra(BEFORE_PAGE);
      mExtraData = (CourseIntentData) intent.getSerializableExtra(INTENT_COURSE_DATA);
      source_from = intent.getStringExtra(SOURCE_FROM);
      exitJumpEvaluatePage = intent.getBooleanExtra(EXIT_JUMP_EVALUATE_PAGE, false);
      rlFirstCommit = findViewById(R.id.rl_first_commit);
      llRepeatCommit = findViewById(R.id.ll_repeat_commit);
      if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {//页面展示
        rlFirstCommit.setVisibility(View.GONE);
        llRepeatCommit.setVisibility(View.VISIBLE);
      } else {
        rlFirstCommit.setVisibility(View.VISIBLE);
        llRepeatCommit.setVisibility(View.GONE);
      }
    }
    // workPathList starts as [null], just the add slot, so the first photo is inserted at index 0.
    workPathList = new ArrayList<>();
    tempWorkPathList = new ArrayList<>();
    workPathList.add(null);
    mPresenter = new CourseHomeWorkUploadPresenter(this);
    // The reply lands in onHomeworkOssSwitchSuccess; until then isOpenOss keeps its default of
    // true.
    mPresenter.getHomeworkOssSwitch();
    mOssPresenter = new OssPresenter(this, this);
    judgeHadCommittedPresenter = new JudgeHadCommittedPresenter(this);
    // Only fetches the user course schedule id when the caller passed none; the result arrives in
    // onUserTableCourseScheduleIdSucceed.
    if (roomScheduleId > 0 && userTableCourseScheduleId == 0) {
      mPresenter.getUserTableCourseScheduleId(roomScheduleId);
    }
    trackPaintingEditView();
  }

  @Override
  protected void initListener() {
    mBtCouseReview.setOnClickListener(this);
    mTvwSubmit.setOnClickListener(this);
    mTvRepeatSubmit.setOnClickListener(this);
    mTvShare.setOnClickListener(this);
    mTvwBack.setOnClickListener(this);
    mEdtWorkTitle.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any typing marks the page dirty and posts a stop to audio playback over the event bus,
        // so a playing description halts while the title is edited.
        hasChanged = true;
        RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index", "all_stop_right_now"));
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The counter shows the current length over 12, e.g. a 5-character title shows 5/12;
        // submit is re-checked because an empty title disables it.
        int curLength = TextUtils.isEmpty(s) ? 0 : s.length();
        checkSubmitBtnState();

        mTvwTitleCount.setText(curLength + "/12");
      }
    });
    mEdtWorkTitle.setOnClickListener(this);
    // In comment mode the title and both submit buttons are locked, and checkSubmitBtnState keeps
    // the buttons off afterwards as well.
    if (getIntent().getBooleanExtra(INTENT_IS_COMMENT, false)) {
      mEdtWorkTitle.setEnabled(false);
      mTvwSubmit.setEnabled(false);
      mTvRepeatSubmit.setEnabled(false);
    }
  }

  @Override
  protected View initRootView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_homework_upload, null, false);
  }

  @Override
  protected void initView() {
    UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.content));
    // Start of the stay measured for standing_time in submit tracking.
    startTime = System.currentTimeMillis();
    // ADJUST_PAN matches the audio tab shown first; onClick switches to ADJUST_RESIZE for the text
    // tab and back to ADJUST_PAN for audio.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    mEdtWorkTitle = findViewById(R.id.edt_work_title);
    mTvCourseName = findViewById(R.id.tv_coursename);
    mBtCouseReview = findViewById(R.id.bt_coursereview);
    mScrollerView = findViewById(R.id.scrollView);
    mTvwSubmit = findViewById(R.id.tvw_submit);
    mTvRepeatSubmit = findViewById(R.id.tv_repeat_commit);
    mTvShare = findViewById(R.id.tv_share_paint);

    mTvwViewTitle = findViewById(R.id.tvw_title);
    mTvwBack = findViewById(R.id.tvw_back);
    mTvwTitleCount = findViewById(R.id.tvw_title_count);
    mWorkList = findViewById(R.id.rvw_work_list);
    ivSubmit = findViewById(R.id.iv_coin_submit);
    ivShare = findViewById(R.id.iv_coin_repeat_submit);

    mFragmentManager = getSupportFragmentManager();
    mTvwViewTitle.setText("上传作品");
    // A passed course title fills the title box and counter; the header prefers the course name
    // from mExtraData when that is present.
    if (!TextUtils.isEmpty(courseTitle)) {
      mEdtWorkTitle.setText(courseTitle);
      if (mExtraData != null) {
        mTvCourseName.setText(mExtraData.getCourseName());
      } else {
        mTvCourseName.setText(courseTitle);
      }
      mTvwTitleCount.setText(courseTitle.length() + "/12");
    }

    // Submit starts disabled until checkSubmitBtnState sees at least one photo and a non-empty
    // title.
    mTvwSubmit.setEnabled(false);
    // Both description fragments get the same bundle, carrying the comment-mode flag under
    // isCommenting.
    Bundle bundle = new Bundle();
    bundle.putBoolean("isCommenting", getIntent().getBooleanExtra(INTENT_IS_COMMENT, false));
    mAudioIntroFragment = new CourseHomeWorkIntroAudioFragment();
    mAudioIntroFragment.setArguments(bundle);
    mTextIntroFragment = new CourseHomeWorkIntroTextFragment();
    mTextIntroFragment.setArguments(bundle);
    mAudioIntroFragment.setParentScrollerView(mScrollerView);
    initRecyclerView();
    initTab();
    // With neither fragment added yet, this adds the audio fragment under its tag, matching the
    // recorder tab selected in initTab.
    switchContent(mTextIntroFragment, mAudioIntroFragment);
    // The coin icons stay hidden until onGetHomeworkShareFlagSuccess reports a share flag of zero
    // or less.
    ivSubmit.setVisibility(View.INVISIBLE);
    ivShare.setVisibility(View.INVISIBLE);
    mPresenter.getHomeworkShareFlag(roomScheduleId, UserInfoManager.getInstance().getUserInfo().getUid());
    // Re-upload loads the saved homework into showSubmittedHomework; a first submit opens the
    // camera 100 ms later on the main thread.
    if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {
      mPresenter.getOldHomework(roomScheduleId);
    } else {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          openCameraTakePic();
        }
      }, 100);
    }
  }

  private void initRecyclerView() {
    // Horizontal scrolling is turned off, so the row of at most three photos plus the add slot
    // never scrolls on its own.
    mWorkList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
      @Override
      public boolean canScrollHorizontally() {
        return false;
      }
    });
    mWorkList.setNestedScrollingEnabled(false);
    mWorkList.setHasFixedSize(true);
    mWorkList.setFocusable(false);
    // The adapter gets the inverse of the comment flag, so its second argument is true only when
    // editing is allowed.
    mWorkAdapter = new CourseWorkUploadListAdapter(workPathList, !getIntent().getBooleanExtra(INTENT_IS_COMMENT, false));
    mWorkAdapter.setCallback(new CourseWorkUploadListAdapter.ItemOperateCallback() {
      @Override
      public void onDelete(int index) {
        // Removes the same index from both lists, which line up because the add slot, when
        // present, is always last.
        hasChanged = true;
        tempWorkPathList.remove(index);
        workPathList.remove(index);
        mWorkAdapter.notifyDataSetChanged();
        // A size of 2 here means the list was full: e.g. [p1, p2, p3] after deleting index 0
        // becomes [p2, p3], and a null is appended at index 2 to bring back the add slot, giving
        // [p2, p3, null].
        if (tempWorkPathList.size() == 2) {
          workPathList.add(2, null);
          mWorkAdapter.notifyDataSetChanged();
        }
        checkSubmitBtnState();
        trackPaintingEditClick("删除画作icon");
      }

      @Override
      public void onNeedAddPhoto(int index) {
        trackPaintingEditClick("上传画作icon");
        openCameraTakePic();
      }

      @Override
      public void onPhotoClicked(int index, String url) {
        // The detail screen gets every photo URL or local path from tempWorkPathList plus the
        // tapped index, which matches since the add slot never sits before a photo.
        List<String> paths = new ArrayList<>();
        for (CourseHomeResponse.DataBean.PicResourceListBean picResourceListBean : tempWorkPathList) {
          paths.add(picResourceListBean.getPicUrl());
        }

        // roomScheduleId
        Intent intent = new Intent(CourseHomeWorkUploadActivity.this, CourseHomeWorkImageDetailActivity.class);
        // The ids are read from the intent again, not from the fields, so the detail screen sees
        // what this screen was launched with.
        intent.putExtra(INTENT_ROOMSCHEDULED, getIntent().getLongExtra(INTENT_ROOMSCHEDULED, 0));
        intent.putExtra(INTENT_COURSE_ID, getIntent().getLongExtra(INTENT_COURSE_ID, 0));
        intent.putExtra(INTENT_COURSE_TITLE, courseTitle);
        intent.putExtra("PHOTO_URLS", (ArrayList<String>) paths);
        intent.putExtra("CUR_POS", index);
        startActivity(intent);
      }
    });
    mWorkList.setAdapter(mWorkAdapter);
    mWorkAdapter.notifyDataSetChanged();
  }

  private void initTab() {
    ivRecorder = (ImageView) findViewById(R.id.iv_recorder);
    ivRecorder.setSelected(true);
    ivRecorder.setOnClickListener(this);
    ivInput = (ImageView) findViewById(R.id.iv_input);
    ivInput.setOnClickListener(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    if (v.getId() == R.id.bt_coursereview) {
      trackPaintingEditClick("课程回顾icon");
      if (mExtraData != null) {
        CommonWebInterfaceKt.launchHomeworkH5Page(this, mExtraData.courseDetailUrl, 3, mExtraData);
      }
    } else {
      if (v.getId() == R.id.tvw_submit || v.getId() == R.id.tv_repeat_commit) {
        // Taps within 500 ms of the previous one are dropped; the click is still reported to the
        // analytics helper, as on every exit from this method.
        if (AntiShakeUtils.isInvalidClick(v, 500)) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        if (v.getId() == R.id.tvw_submit) {
          clickIconName = "提交icon";
        } else if (v.getId() == R.id.tv_repeat_commit) {
          clickIconName = "重新提交icon";
        }
        // Audio playback is stopped before the submit flow starts.
        RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index", "all_stop_right_now"));
        // Re-upload overwrites the saved homework, so it asks for confirmation first; either way
        // getHomeworkStatus leads to updateHomeworkStatus, which decides whether the upload
        // starts.
        if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {
          //弹窗提示
          InteractiveDialog.builder(this, R.style.PopupDialog)
              .setCancel(true, "取消")
              .setConfirm(true, "确定")
              .setContent("提交后将覆盖上次保存的内容，是否确定？")
              .setTitle(false, null)
              .setListener((dialog, isConfirm) -> {
                if (isConfirm) {
                  dialog.dismiss();
                  if (roomScheduleId != -1) {
                    mPresenter.getHomeworkStatus(roomScheduleId);
                  }
                }
              })
              .show();
        } else {
          if (roomScheduleId != -1) {
            mPresenter.getHomeworkStatus(roomScheduleId);
          }
        }
      } else if (v.getId() == R.id.tvw_back) {
        // With unsaved changes the discard dialog opens; otherwise onBackPressed closes the page,
        // since hasChanged is false there, and the evaluation screen may open afterwards.
        if (hasChanged) {
          giveUpConfirmCommit();
        } else {
          onBackPressed();
          if (exitJumpEvaluatePage) {
            if (!CourseEvaluateUtil.Companion.isHadShowCourseEvaluate()) { //课后评价是否弹出框
              CourseEvaluateUtil.Companion.jumpToEvaluateV2Activity(this);
            }
          }
        }
      } else if (v.getId() == R.id.iv_recorder) {
        // The recorder tab shows the audio fragment and hides the text one; the input tab below
        // does the reverse.
        ivRecorder.setSelected(true);
        ivInput.setSelected(false);
        switchContent(mTextIntroFragment, mAudioIntroFragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      } else if (v.getId() == R.id.iv_input) {
        ivRecorder.setSelected(false);
        ivInput.setSelected(true);
        switchContent(mAudioIntroFragment, mTextIntroFragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      } else if (v.getId() == R.id.edt_work_title) {
        RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index", "all_stop_right_now"));
      } else if (v.getId() == R.id.tv_share_paint) {
        clickIconName = "分享画作icon";
        trackPaintingContentSubmit("分享画作icon", "");
        // Sharing needs a photo already on the server: local paths do not start with http, so an
        // unsubmitted new photo never qualifies and the toast below is shown instead.
        String shareImageUrl = "";
        if (getIntent().getBooleanExtra(INTENT_IS_COMMENT, false)) {
        } else if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {
        }
        // 取第一张照片做分享
        for (int i = 0; i < workPathList.size(); i++) {
          if (workPathList.get(i) != null && !StringUtils.isEmpty(workPathList.get(i).getPicUrl())) {
            if (workPathList.get(i).getPicUrl().startsWith("http")) {
              shareImageUrl = workPathList.get(i).getPicUrl();
              break;
            }
          }
        }
        if (StringUtils.isEmpty(shareImageUrl)) {
          ToastUtils.show("请先提交作品再分享画作");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        // The chosen URL waits in shareImg until onPaintShareConfig builds the share link.
        shareImg = shareImageUrl;
        mPresenter.getPaintShareConfig(0);
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void checkSubmitBtnState() {
    boolean disable = getIntent().getBooleanExtra(INTENT_IS_COMMENT, false);
    // Each submit button is enabled only with at least one photo, a non-empty title and comment
    // mode off.
    mTvwSubmit.setEnabled(tempWorkPathList.size() != 0 && !TextUtils.isEmpty(mEdtWorkTitle.getText()) && !disable);
    mTvRepeatSubmit.setEnabled(tempWorkPathList.size() != 0 && !TextUtils.isEmpty(mEdtWorkTitle.getText()) && !disable);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result from the camera request adds a photo; other codes and cancelled
    // results are ignored.
    if (requestCode == REQUEST_CODE_UPLOAD && resultCode == RESULT_OK) {
      // The decoding and compression run on a pool thread because the Glide future below blocks in
      // get(); hasChanged is set here even if that later fails.
      ThreadPoolManager.getInstance().execute(() -> {
        try {
          hasChanged = true;
          String photoPath = data.getStringExtra("intent_photo_path");
          String picDirPath = CacheFileManager.getInstance().getPicDirPath();
          String picName = System.currentTimeMillis() + ".jpg";
          File file = new File(picDirPath, picName);

          // Glide decodes the photo path into a bitmap that compressFile writes as a new file
          // named by the current time in milliseconds in the cache picture folder.
          Future<Bitmap> future = Glide.with(this)
              .asBitmap()
              .load(photoPath)
              .submit();
          CourseHomeResponse.DataBean.PicResourceListBean picResourceListBean = new CourseHomeResponse.DataBean.PicResourceListBean();
          // The id "-1" marks a local photo; the upload code leaves such ids out of the kept-photo
          // ids and uploads the file instead.
          picResourceListBean.setId("-1");
          picResourceListBean.setPicUrl(compressFile(file, future.get()));

          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // List updates go back to the main thread. Below three photos the new one goes just
              // before the trailing null, e.g. [p1, null] becomes [p1, p2, null]; the third
              // replaces the null at index 2, giving [p1, p2, p3] with no add slot.
              tempWorkPathList.add(picResourceListBean);// 本地拍照的在未点提交之前都是本地图片地址
              if (tempWorkPathList.size() < 3) {
                int curSize = workPathList.size();
                workPathList.add(curSize - 1, picResourceListBean);
                mWorkAdapter.notifyDataSetChanged();
              } else {
                workPathList.set(2, picResourceListBean);
                mWorkAdapter.notifyDataSetChanged();
              }
              checkSubmitBtnState();
            }
          });
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    }
  }

  /**
   * Creates the target file if needed, downsamples the bitmap to fit 1024 by 1024 and saves it as
   * JPEG, returning the absolute path, or an empty string when the file cannot be made or any step
   * throws.
   */
  private String compressFile(File picFile, Bitmap bitmap) {
    try {
      if (!picFile.exists() && !picFile.createNewFile()) {
        return "";
      }

      bitmap = ImageUtils.compressBySampleSize(bitmap, 1024, 1024, 100);
      ImageUtils.save(bitmap, picFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
      return picFile.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Shows to and hides from within one transaction, adding to under a type-based tag the first
   * time; a null or identical pair does nothing. commitAllowingStateLoss lets the switch go
   * through even after state saving.
   */
  public void switchContent(Fragment from, Fragment to) {
    FragmentTransaction transaction = mFragmentManager.beginTransaction();
    if (from == null || to == null) {
      return;
    }
    if (from == to) {
      return;
    }
    String tag = "";
    if (to instanceof CourseHomeWorkIntroTextFragment) {
      tag = "CourseHomeWorkIntroTextFragment";
    } else if (to instanceof CourseHomeWorkIntroAudioFragment) {
      tag = "CourseHomeWorkIntroAudioFragment";
    }
    // The tag lookup also catches a fragment the manager already holds under that tag, so it is
    // shown rather than added a second time.
    if (to.isAdded() || mFragmentManager.findFragmentByTag(tag) != null) {
      if (from.isAdded()) {
        transaction.hide(from).show(to);
      } else {
        transaction.show(to);
      }
    } else {
      if (from.isAdded()) {
        transaction.hide(from).add(R.id.flt_introduction_container, to, tag);
      } else {
        transaction.add(R.id.flt_introduction_container, to, tag);
      }
    }
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void killMyself() {
    // Called after the share page is launched; RESULT_OK tells the caller the page ended that way.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void showSubmittedHomework(CourseHomeResponse.DataBean data) {
    // Puts the saved photos ahead of the add slot in both lists, then fills the title, text
    // description and audio; a null data only refreshes the adapter.
    if (workPathList != null && data != null && data.getPicResourceList() != null) {
      tempWorkPathList.addAll(0, data.getPicResourceList());
      workPathList.addAll(0, data.getPicResourceList());
      // A full set of three returned photos makes the list [p1, p2, p3, null]. The trailing null at
      // index 3 is removed to keep the three-photo cap with no add slot.
      if (data.getPicResourceList().size() == 3) {
        workPathList.remove(3);
      }
    }
    if (mWorkAdapter != null) {
      mWorkAdapter.notifyDataSetChanged();
    }
    if (data == null) {
      return;
    }
    mEdtWorkTitle.setText(data.getTitle());
    mTextIntroFragment.setIntroduction(data.getDescription());
    mAudioIntroFragment.setAudioData(data.getAudioResourceList());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops any upload still running through mOssPresenter when the page is destroyed.
    mOssPresenter.cancleOssUpload();
  }

  @Override
  public void showLoading() {
    // The loading dialog is only touched while the activity is alive, since upload callbacks may
    // arrive after it starts finishing.
    if (!isFinishing() && !isDestroyed()) {
      showLoadingDialog("加载中...");
    }
  }

  @Override
  public void showLoading(String loadingText) {
    if (!isFinishing() && !isDestroyed()) {
      showLoadingDialog(loadingText);
    }
  }

  @Override
  public void hideLoading() {
    if (!isFinishing() && !isDestroyed()) {
      hideLoadingDialog();
    }
  }

  @Override
  public void showMessage(String msg) {
    // Any presenter message is tracked with the message as fail_reason, which makes is_success
    // false in trackPaintingContentSubmit.
    ToastUtils.show(msg);
    trackPaintingContentSubmit(clickIconName, msg);
  }

  @SuppressLint("CheckResult")
  @Override
  public void showSuccess() {
    // An empty reason records a successful submit before the success flow runs.
    trackPaintingContentSubmit(clickIconName, "");
    uploadSuccess();
  }

  @Override
  public void onUploadFileSuccess(String remoteFile, OssDataResponseDataBean ossDataResponseDataBean) {
    // Upload callbacks can come from several files, so the pending set is changed and checked
    // under the activity's lock; a call that finds it empty submits. With two files, the first
    // callback leaves one path and the second empties the set and submits. An empty remoteFile,
    // used when nothing was pending, goes straight to the submit.
    synchronized (this) {
      if (multiUploadFilePath.contains(remoteFile)) {
        multiUploadFilePath.remove(remoteFile);
      }
      if (multiUploadFilePath.size() == 0) {
        // 所有文件上传成功后封装 picFileUrl audioFileUrl 提交作业
        showLoading("正在提交作品");
        String description = mTextIntroFragment.getIntroduction();
        String title = RegexUtil.mergeMultipleSpace2SingleSpace(mEdtWorkTitle.getText().toString());
        LogUtil.i(TAG, "onUploadFileSuccess: workTitle = " + title);
        LogUtil.i(TAG, "onUploadFileSuccess: introduction = " + description);

        List<String> titleIds = new ArrayList<>();
        List<String> audioUrlList = new ArrayList<>();
        for (CourseHomeResponse.DataBean.PicResourceListBean picResourceListBean : workPathList) {
          // Photos whose id is not "-1" are ones already on the server; their ids are sent as
          // titleIds, while new photos travel as picFileUrl entries.
          if (picResourceListBean != null && !TextUtils.equals(picResourceListBean.getId(), "-1")) {
            titleIds.add(picResourceListBean.getId());
          }
        }
        // Kept audio comes from the audio fragment, and copies of the two remote URL sets are
        // handed over so later clears do not touch the request.
        audioUrlList = mAudioIntroFragment.getCurrentOldAudio();

        mPresenter.uploadHomeWork(roomScheduleId, title, description, titleIds, audioUrlList, new LinkedList<>(picFileUrl), new LinkedList<>(audioFileUrl));
      }
    }
  }

  @Override
  public void onUploadFileFailed(String errorMsg) {
    // A failed file upload ends the loading state and records the error as the failure reason for
    // the last tapped control.
    hideLoading();
    ToastUtils.show("上传失败:" + errorMsg);
    trackPaintingContentSubmit(clickIconName, errorMsg);
  }

  @Override
  public void onOssUploadFail(String result) {
    // This callback's work is posted to the main thread before touching the dialog, toast and
    // tracking; the failure is also reported to the monitor.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        hideLoading();
        ToastUtils.show(result);
        MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.UploadHomeWork, result, 0);
        trackPaintingContentSubmit(clickIconName, result);
      }
    });

  }

  @Override
  public void onOssUploadSuccess(List<OssUploadBean> imageBeanList) {

    // Only the first entry whose new URL ends in .jpg is recorded in picFileUrl, for the share
    // image; then the success flow runs on the main thread.
    for (OssUploadBean bean : imageBeanList) {
      if (!StringUtils.isEmpty(bean.getFileNewUrl()) && bean.getFileNewUrl().endsWith(".jpg")) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", bean.getFileNewUrl());
        picFileUrl.add(map);
        break;
      }
    }
    runOnUiThread(() -> uploadSuccess());
  }

  @Override
  public void onGetHomeworkShareFlagSuccess(int isShare) {
    // A share flag of zero or less shows both coin icons, sets hasCoin and asks for the tip
    // images.
    if (isShare <= 0) {
      ivSubmit.setVisibility(View.VISIBLE);
      ivShare.setVisibility(View.VISIBLE);
      hasCoin = true;
      mPresenter.getShareTips();
    }
  }

  @Override
  public void onGetShareTipsSuccess(ShareTipsResponse response) {
    // Each tip image loads only when hasCoin is set and its URL is non-empty, falling back to a
    // bundled coin drawable if loading fails.
    if (hasCoin && !TextUtils.isEmpty(response.getData().getCourseList().getShareTip())) {
      Glide.with(this).load(response.getData().getCourseList().getShareTip()).error(R.drawable.icon_get_huacoin).into(ivSubmit);
    }
    if (hasCoin && !TextUtils.isEmpty(response.getData().getMyWork().getShareTip())) {
      Glide.with(this).load(response.getData().getMyWork().getShareTip()).error(R.drawable.icon_add_paintcoin).into(ivShare);
    }
  }

  /**
   * Opens the camera screen for REQUEST_CODE_UPLOAD once the upload permissions are held;
   * otherwise explains why they are needed and requests them only after the user confirms.
   * Cancelling the explanation does nothing.
   */
  void openCameraTakePic() {
    try {
      boolean isCameraAndStoreGranted = XXPermissions.isGranted(this,
          PictureSelectorExtKt.getUploadHomeWorkPermissions());//判断是否有相机和存储权限，有权限则跳转到拍照页
      if (!isCameraAndStoreGranted) {//未授权，弹出权限申请窗，去主动授权
        String msg = "彩虹画室需要相机、录音、存储权限，以便您拍摄图片进行作品提交";
        new MessageDialog(this)
            .setMessage(msg)
            .setConfirm("授权")
            .setCancel("以后再说")
            .setListener(new MessageDialog.OnListener() {
              @Override
              public void onConfirm(Dialog dialog) {
                XXPermissions.with(CourseHomeWorkUploadActivity.this)
                    .permission(PictureSelectorExtKt.getUploadHomeWorkPermissions())
                    .request(new OnPermissionCallback() {
                      @Override
                      public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // Only a grant of every requested permission opens the camera; a partial
                        // grant does nothing.
                        if (all) {
                          startActivityForResult(HomeWorkCameraActivity.getHomeWorkIntent(CourseHomeWorkUploadActivity.this), REQUEST_CODE_UPLOAD);
                        }
                      }

                      @Override
                      public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // If the user chose never to be asked again, the app details settings page
                        // opens so the permissions can be turned on by hand.
                        if (never) {
                          ToastUtils.show("为了提交作品，当前功能需要使用用户的相机、录音、存储权限");
                          Intent appSettIntent = new Intent();
                          appSettIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                          Uri uri = Uri.fromParts("package", getPackageName(), null);
                          appSettIntent.setData(uri);
                          startActivityForResult(appSettIntent, ASK_PERMISSION);
                        }
                      }
                    });
              }

              @Override
              public void onCancel(Dialog dialog) {

              }
            })
            .show();
      } else {//已授权，跳转到拍照界面拍照
        String msg = "已授权相机和存储权限，跳转去拍照页";
        LogUtil.i(TAG, msg);
        startActivityForResult(HomeWorkCameraActivity.getHomeWorkIntent(CourseHomeWorkUploadActivity.this), REQUEST_CODE_UPLOAD);
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.error(TAG, "openCameraTakePic() fail: " + e.getMessage());
    }
  }

  /**
   * Direct upload path: gathers kept photo ids and the kept audio from the audio fragment, then
   * hands the local files, ids, schedule id, title and description to mOssPresenter with type 2.
   * With nothing local to upload it skips straight to the submit through onUploadFileSuccess.
   */
  private void ossFileUpload() {
    showLoading("正在提交作品");
    List<String> titleIds = new ArrayList<>();
    for (CourseHomeResponse.DataBean.PicResourceListBean picResourceListBean : workPathList) {
      if (picResourceListBean != null && !TextUtils.equals(picResourceListBean.getId(), "-1")) {
        titleIds.add(picResourceListBean.getId());
      }
    }
    titleIds.addAll(mAudioIntroFragment.getCurrentOldAudio());

    String description = mTextIntroFragment.getIntroduction();
    String title = RegexUtil.mergeMultipleSpace2SingleSpace(mEdtWorkTitle.getText().toString());
    LogUtil.i(TAG, "ossFileUpload: workTitle = " + title);
    LogUtil.i(TAG, "ossFileUpload: introduction = " + description);
    if (multiUploadFilePath.size() > 0) {
      mOssPresenter.startOssUpload(2, new ArrayList<>(multiUploadFilePath), titleIds, roomScheduleId + "", title, description);
    } else {
      onUploadFileSuccess("", null);
    }
  }

  @Override
  public void updateHomeworkStatus(int homeworkStatus) {
    // Status 6 or 2 only shows a toast and stops here; any other status starts uploadHomework.
    this.homeworkStatus = homeworkStatus;
    if (homeworkStatus == 6) {
      ToastUtils.show("你的作品正在被点评，请耐心等待点评哦~");
    } else if (homeworkStatus == 2) {
      ToastUtils.show("你的作品已被点评啦，快去查看吧~");
    } else {
      uploadHomework();
    }
  }

  @Override
  public void onGetOssData(AliOssMultiFilePathResponseData fileUploadResponse) {
    showLoading("正在上传文件");
    if (fileUploadResponse == null) {
      onUploadFileSuccess("", null);
      return;
    }
    Gson gson = new Gson();
    List<String> uploadUrl = new ArrayList<>();
    List<OssDataResponseDataBean> beans = new ArrayList<>();
    List<String> listNew = new ArrayList<>();
    picFileUrl.clear();
    audioFileUrl.clear();
    // Both URL sets were cleared just above, so a retry does not carry entries from an earlier
    // attempt.
    for (String itemPath : multiUploadFilePath) {
      String fileName = FileUtils.getFileName(itemPath);

      Object mediaObj = fileUploadResponse.getData().get(fileName);
      // Paths with no entry in the response are skipped entirely, neither listed nor uploaded.
      if (mediaObj == null) {
        continue;
      }
      // The untyped map value is turned into an OssDataResponseDataBean through a Gson round trip
      // to JSON and back.
      String mediaStr = gson.toJson(mediaObj);
      OssDataResponseDataBean ossDataResponseDataBean = gson.fromJson(mediaStr, OssDataResponseDataBean.class);
      if (ossDataResponseDataBean.getContentType().contains("image")) {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", ossDataResponseDataBean.getFileUrl());
        picFileUrl.add(map);
      } else {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", ossDataResponseDataBean.getFileUrl());
        long duration = MediaRecorderOrPlayManager.getInstance().getMediaDuration(itemPath, "LOCAL");
        // Rounds the local file's duration to whole seconds: 2499 ms gives (500 + 2499) / 1000 =
        // 2, and 2500 ms gives 3.
        int durationSeconds = (int) ((500 + duration) / 1000);// 四舍五入按照秒
        map.put("mediaLength", durationSeconds);
        audioFileUrl.add(map);
      }

      // The remote URL sets are filled for every matched path, but only files still on disk get an
      // upload URL and are passed to uploadFiles.
      File file = new File(itemPath);
      if (file.exists()) {
        uploadUrl.add(ossDataResponseDataBean.getUploadUrl());
        beans.add(ossDataResponseDataBean);
        listNew.add(itemPath);
      }
    }
    mPresenter.uploadFiles(uploadUrl, beans, listNew);
  }

  // oss方式上传
  private void uploadHomework() {
    // Rebuilt on every submit from the current photos and audio, so paths from an earlier attempt
    // are dropped.
    multiUploadFilePath.clear();

    List<String> audioRealPaths = mAudioIntroFragment.getAudioFilePathList();
    for (CourseHomeResponse.DataBean.PicResourceListBean picResourceListBean : tempWorkPathList) {
      String picUrl = picResourceListBean.getPicUrl();
      // Paths starting with http are already on the server; anything else is a local file that
      // must be uploaded first.
      if (!picUrl.startsWith("http")) {
        multiUploadFilePath.add(picUrl);
      }
    }
    for (String realPath : audioRealPaths) {
      if (!TextUtils.isEmpty(realPath) && !realPath.startsWith("http")) {
        multiUploadFilePath.add(realPath);
      }
    }
    // The server switch decides between the direct upload in ossFileUpload and the presenter path
    // that answers through onGetOssData.
    if (isOpenOss) {
      ossFileUpload();
    } else {
      mPresenter.uploadFileToOss(new ArrayList<>(multiUploadFilePath));
    }
  }

  @SuppressLint("CheckResult")
  private void uploadSuccess() {
    // Ends the loading state and posts a course refresh for this room schedule before clearing the
    // cached photos.
    hideLoading();
    RxEventBus.getInstance().post(new CourseDataRefreshMessage<>("REFRESH_COURSE_DATA", roomScheduleId));
    // 删除本地缓存数据
    String picDirPath = CacheFileManager.getInstance().getPicDirPath();
    // Errors while clearing the cache folder are swallowed so the success flow continues.
    try {
      File file = new File(picDirPath);
      if (file.exists() && file.isDirectory()) {
        FileUtils.deleteAllInDir(file);
      }
    } catch (Exception e) {

    }
    // The first-submit button is turned off so the same work is not sent twice from this screen.
    mTvwSubmit.setEnabled(false);
    // The dialog has neither button, so it closes by an outside tap or the timer below, and its
    // dismiss listener carries the rest of the flow.
    InteractiveDialog successDialog = InteractiveDialog.builder(CourseHomeWorkUploadActivity.this, R.style.PopupDialog)
        .setCancel(false, "")
        .setConfirm(false, "")
        .setContent("作品提交成功！\n请耐心等待老师的点评~")
        .setContentColor(getResources().getColor(R.color.splash_title_left))
        .setTitle(false, null)
        .setIsCanceledOnTouchOutside(true)
        .setListener(new InteractiveDialog.OnClickListener() {
          @Override
          public void onClick(Dialog dialog, boolean isConfirm) {
            if (isConfirm) {
              dialog.dismiss();
              onBackPressed();
            }
          }
        });
    successDialog.setOnDismissListener(dialog -> {
      // With survey data held from onEvaluateSuccessV2, the evaluation is recorded for this room
      // schedule and its page is opened.
      if (courseEvaluateSurveyV2Response != null && courseEvaluateSurveyV2Response.getData() != null) {
        judgeHadCommittedPresenter.insertCourseEvaluate(roomScheduleId);
        judgeHadCommittedPresenter.jumpToEvaluateV2Activity(CourseHomeWorkUploadActivity.this, roomScheduleId, courseEvaluateSurveyV2Response.getData());
      }
      // Broadcasts the upload success on COURSE_HOMEWORK_UPLOAD_SUCCESS for any listeners
      // elsewhere in the app.
      LiveEventBus.get(COURSE_HOMEWORK_UPLOAD_SUCCESS).post("");
      if (getIntent().getBooleanExtra(INTENT_IS_COMMENT, false)) { // 点评中页面

      } else if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) { // 重新上传作品页面

      }

      // Picks the share image: the first http URL among the just-uploaded pictures, else the first
      // http photo in workPathList; if neither exists shareImg stays empty.
      String mainId = "";
      if (!picFileUrl.isEmpty()) {
        for (HashMap<String, String> hashMap : picFileUrl) {
          String path = hashMap.get("url");
          if (!StringUtils.isEmpty(path)) {
            if (path.startsWith("http")) {
              mainId = path;
              break;
            }
          }
        }
      }

      if (TextUtils.isEmpty(mainId)) {
        for (int i = 0; i < workPathList.size(); i++) {
          if (workPathList.get(i) != null && !StringUtils.isEmpty(workPathList.get(i).getPicUrl())) {
            if (workPathList.get(i).getPicUrl().startsWith("http")) {
              mainId = workPathList.get(i).getPicUrl();
              break;
            }
          }
        }
      }

      shareImg = mainId;
      // The share config reply in onPaintShareConfig opens the share page and then closes this
      // screen.
      mPresenter.getPaintShareConfig(0);
    }); //dimiss

    // The timer below is bound to the activity lifecycle, so it does not fire after the page is
    // gone.
    successDialog.show();
    // 2秒后自动关闭成功弹窗
    Flowable.timer(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(RxLifecycleUtils.bindToActivityLifecycle(this))
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            if (successDialog != null) {
              successDialog.dismiss();
            }
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  protected void onPause() {
    super.onPause();
    // Audio playback is stopped whenever the page leaves the foreground.
    RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index", "all_stop_right_now"));
  }

  private String shareImg;
  private String getPaintShareBaseUrl() {
    return "https://static.example/live-h5-multi-page/homeworkShare/";
  }

  @Override
  public void onPaintShareConfig(PaintShareConfig paintShareConfig, int roomScheduleId) {
    String url = "";
    for (int i = 0; i < paintShareConfig.getData().size(); i++) {
      if (paintShareConfig.getData().get(i).getKey().equals("painting_share_profile")) {
        url = paintShareConfig.getData().get(i).getValue().getUrl();
        break;
      }
    }
    if (StringUtils.isEmpty(url)) {
      return;
    }

    String shareLink = CourseManager.getShareH5Link("course_homework_upload", url, "" + userTableCourseScheduleId, shareImg);

    // Coming from a lesson exit whose evaluation has not been shown yet, the share page is told
    // the source is the live page.
    if (exitJumpEvaluatePage && !CourseEvaluateUtil.Companion.isHadShowCourseEvaluate()) {
      source_from = "source_live_page";
    }

    CommonWebInterfaceKt.launchNormalH5Page(this, new WebModel(shareLink, "画作分享"), source_from);
    // The page closes with RESULT_OK right after the share page is launched.
    killMyself();
  }

  @Override
  public void onEvaluateSuccessV2(CourseEvaluateSurveyV2Response courseEvaluateV2) {
    this.courseEvaluateSurveyV2Response = courseEvaluateV2;
  }

  @Override
  public void onHomeworkOssSwitchSuccess(boolean isOpenoss) {
    this.isOpenOss = isOpenoss;
  }

  @Override
  public void onBackPressed() {
    // Without changes the page closes, first routing to the main course screen for the
    // h5_submit_splash_to_login source; with changes the discard dialog decides.
    if (!hasChanged) {
      if (!TextUtils.isEmpty(source_from) && "h5_submit_splash_to_login".equals(source_from)) {
        goCourseMain();
      }
      super.onBackPressed();
    } else {
      giveUpConfirmCommit();
    }
  }

  /**
   * Asks whether to drop all edits; confirming tracks the choice, routes like onBackPressed, may
   * open the evaluation screen and then finishes without saving. Cancel only records the tap.
   */
  private void giveUpConfirmCommit() {
    InteractiveDialog.builder(CourseHomeWorkUploadActivity.this, R.style.PopupDialog)
        .setCancel(true, "取消")
        .setConfirm(true, "确定")
        .setContent("是否放弃所有操作？")
        .setTitle(false, null)
        .setListener(new InteractiveDialog.OnClickListener() {
          @Override
          public void onClick(Dialog dialog, boolean isConfirm) {
            trackPaintingPersuadeClick(isConfirm ? "确定icon" : "取消icon");
            if (isConfirm) {
              dialog.dismiss();

              if (!TextUtils.isEmpty(source_from) && "h5_submit_splash_to_login".equals(source_from)) {
                goCourseMain();
              }

              // 课后评价
              if (exitJumpEvaluatePage) {
                if (!CourseEvaluateUtil.Companion.isHadShowCourseEvaluate()) { //课后评价是否弹出框
                  CourseEvaluateUtil.Companion.jumpToEvaluateV2Activity(CourseHomeWorkUploadActivity.this);
                }
              }

              finish();
            }
          }
        })
        .show();
  }

  /**
   * Goes to the course main screen when user info exists, otherwise to the visitor screen.
   */
  private void goCourseMain() {
    if (UserInfoManager.getInstance().getUserInfo() != null) {
      RouterUtils.INSTANCE.nav("/app/CourseMainActivity");
    } else {
      RouterUtils.INSTANCE.nav("/app/VisitorActivity");
    }
  }

  @Override
  public void onUserTableCourseScheduleIdSucceed(long userTableCourseScheduleId) {
    this.userTableCourseScheduleId = userTableCourseScheduleId;
  }

  @Override
  public void onUserTableCourseScheduleIdFailed(String errorMsg) {
    // A failed lookup is only logged, leaving the id at 0 for the share link.
    LogUtil.error("onUserTableCourseScheduleIdFailed", errorMsg);
  }

  private void trackPaintingPersuadeClick(String icon_name) {
    // This local beforePage hides the field of the same name and holds a fixed page label instead
    // of the launch source.
    String beforePage = "提交作品页";
    if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {
      beforePage = "重新提交作品页";
    } else {
      beforePage = "提交作品页";
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("before_page", beforePage);
    map.put("now_page", "挽留弹窗页");
    map.put("icon_name", icon_name);
    StatisticManager.Companion.getInstance().trackPaintingPersuadeClick(map);
  }

  private void trackPaintingEditView() {
    String pageName = "";
    // Page name precedence: comment mode wins over re-upload, and anything else is the
    // first-submit page; the two tracking methods below use the same rule.
    if (getIntent().getBooleanExtra(INTENT_IS_COMMENT, false)) {
      pageName = "点评中页";
    } else if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {
      pageName = "重新提交作品页";
    } else {
      pageName = "提交作品页";
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("before_page", beforePage);
    map.put("now_page", pageName);
    map.put("course_name", courseTitle);
    map.put("course_id", courseId + "");
    map.put("room_schedule_id", roomScheduleId + "");
    StatisticManager.Companion.getInstance().trackPaintingEditView(map);
  }

  public void trackPaintingEditClick(String icon_name) {
    String pageName = "";
    if (getIntent().getBooleanExtra(INTENT_IS_COMMENT, false)) {
      pageName = "点评中页";
    } else if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {
      pageName = "重新提交作品页";
    } else {
      pageName = "提交作品页";
    }
    HashMap<String, String> map = new HashMap<>();
    map.put("before_page", beforePage);
    map.put("now_page", pageName);
    map.put("icon_name", icon_name);
    StatisticManager.Companion.getInstance().trackPaintingEditClick(map);
  }

  public void trackPaintingContentSubmit(String icon_name, String fail_reason) {
    String pageName = "";
    if (getIntent().getBooleanExtra(INTENT_IS_COMMENT, false)) {
      pageName = "点评中页";
    } else if (getIntent().getBooleanExtra(INTENT_IS_REUPLOAD, false)) {
      pageName = "重新提交作品页";
    } else {
      pageName = "提交作品页";
    }

    // Shared submit event: an empty fail_reason marks success, and the event also reports coin
    // state, course and schedule ids, time on the page and whether audio or a text description was
    // added.
    HashMap<String, Object> map = new HashMap<>();
    map.put("before_page", beforePage);
    map.put("now_page", pageName);
    map.put("icon_name", icon_name);

    map.put("is_coin", hasCoin ? "是" : "否");
    map.put("course_name", courseTitle);
    map.put("course_id", courseId + "");
    map.put("room_schedule_id", roomScheduleId + "");

    // is_success goes in as a boolean, which is why this map holds Object values.
    map.put("is_success", TextUtils.isEmpty(fail_reason));//是否成功
    map.put("fail_reason", fail_reason);
    map.put("standing_time", (System.currentTimeMillis() - startTime) + "");
    // A recording counts when the audio fragment lists any file path, including ones already on
    // the server.
    map.put("is_recording", mAudioIntroFragment.getAudioFilePathList().isEmpty() ? "否" : "是");
    map.put("is_describe", TextUtils.isEmpty(mTextIntroFragment.getIntroduction()) ? "否" : "是");
    StatisticManager.Companion.getInstance().trackPaintingContentSubmit(map);
  }
}
