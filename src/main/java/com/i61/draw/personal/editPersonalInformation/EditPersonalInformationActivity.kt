/*
 * Lets the user edit a child's profile (nickname, sex, birthday and avatar) and submit it through
 * the presenter. initData loads the cached user info and requests the allowed birthday range, and
 * onSignUpAgeLimit builds the date picker from that reply. Choosing an avatar goes through a
 * permission dialog, then the camera or gallery picker, and stores the result in imageCropFile. On
 * save, a new avatar is uploaded first and onOssUploadSuccess submits the profile with the
 * returned URL; otherwise the profile is submitted at once with the existing URL. uploadSuccess
 * posts refresh events and closes the screen.
 */
package com.i61.draw.personal.editPersonalInformation

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.widget.ActionSheetDialog
import com.i61.draw.course.CoursePageFragment
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityEditPersonalInformationBinding
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.entity.oss.OssUploadBean
import com.i61.module.base.mvp.BaseViewHelper
import com.i61.module.base.network.ossUpload.OssPresenter
import com.i61.module.base.network.ossUpload.OssView
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.user.entity.UserInfoData
import com.i61.module.base.util.SharedPreferencesUtil
import com.i61.module.base.util.pictureselector.GlideEngine
import com.i61.module.base.util.pictureselector.MeSandboxFileEngine
import com.i61.module.base.util.pictureselector.getCameraPermissions
import com.i61.module.base.util.pictureselector.getCompressFileEngine
import com.i61.module.base.util.pictureselector.getCropFileEngine
import com.i61.module.base.util.pictureselector.getImgPath
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.widget.dialog.MessageDialog
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the view for both the profile presenter and the upload presenter, so callbacks from
 * either one arrive here.
 */
class EditPersonalInformationActivity : BaseActivity<EditPersonalInformationContract.Presenter>(),
    EditPersonalInformationContract.View, OssView {

    /**
     * Inflated in onCreate before super.onCreate, so it exists before any base-class setup that
     * asks initRootView for the content view.
     */
    private lateinit var binding: ActivityEditPersonalInformationBinding

    private val TAG = "EditPersonalInformationActivity"
    /**
     * Not read by any code in this class; the permission flows go through XXPermissions callbacks
     * instead.
     */
    internal val ASK_PERMISSION = 1010
    /**
     * Snapshot of the cached user taken in initData; onOssUploadSuccess writes the new avatar URL
     * back into it before saving it.
     */
    private var userInfo: UserInfoData? = null
    /**
     * Starts as true; selectedBoyOrGirl only redraws when the value changes, so the boy state on
     * screen comes from the layout until a girl is selected.
     */
    private var isBoy: Boolean = true

    /*生日选择*/
    private var pvTime: TimePickerView? = null
    /**
     * Birthday in yyyy-MM-dd form as sent to the server; filled either from the stored birthMonth
     * or by getTime when the picker is confirmed.
     */
    private var selectCal = ""
    /**
     * Current avatar URL, sent unchanged when the user saves without picking a new image.
     */
    private var defaultUrl = ""
    /**
     * Lower bound of the birthday picker; replaced in onSignUpAgeLimit before the picker is built.
     */
    private var serStartDate: Calendar = Calendar.getInstance()
    /**
     * Upper bound of the birthday picker and also its initial selection.
     */
    private var serEndDate: Calendar = Calendar.getInstance()
    /**
     * Circle-crop Glide options used to preview a freshly picked avatar; set in initGlide.
     */
    private var options: RequestOptions? = null
    private var mOssPresenter: OssPresenter? = null
    /**
     * Becomes true once a birthday is known, either from stored data or from a picker
     * confirmation; save is refused while it is false.
     */
    private var isHasSelectBir = false

    companion object {
        /**
         * Held in the companion, so it outlives a recreated activity instance. Non-null means a
         * new avatar was picked, and save uploads it before submitting the profile.
         */
        var imageCropFile: File? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEditPersonalInformationBinding.inflate(layoutInflater)
        // Cleared only on a fresh start, so an avatar picked before a configuration change or
        // process restore is kept.
        if (savedInstanceState == null) {
            imageCropFile = null
        }
        super.onCreate(savedInstanceState)
    }

    override fun initRootView(): View {
        return binding.root
    }

    override fun initData() {
        // Both presenters are created here, before initView and initListener use mPresenter and
        // mOssPresenter.
        mPresenter = EditPersonalInformationPresenter(this)
        mOssPresenter = OssPresenter(this, this)
        userInfo = UserInfoManager.getInstance().userInfo
        userInfo?.apply {
            // Only the exact value "女" switches to girl; a null user, null sex or any other value
            // leaves the boy default.
            if (sex == "女") {
                selectedBoyOrGirl(false)
            }
        }
        // The birthday picker is built only when this reply reaches onSignUpAgeLimit; until then
        // pvTime is null and tapping the birthday row does nothing.
        mPresenter.getSignUpAgeLimit()
    }

    private fun checkSaveIsClick(): Boolean {

        // Save needs both a birthday and a non-empty nickname; sex and avatar always have a value.
        return isHasSelectBir && binding.etPassword.text.isNotEmpty()
    }

    override fun initView() {
        initGlide()
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the nickname in bold when there is text and in normal weight when the
                // field is empty.
                if (s.toString() != "") {
                    binding.etPassword.setTypeface(
                        Typeface.create(binding.etPassword.typeface, Typeface.BOLD),
                        Typeface.BOLD
                    )
                } else {
                    binding.etPassword.setTypeface(
                        Typeface.create(binding.etPassword.typeface, Typeface.NORMAL),
                        Typeface.NORMAL
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // This local set shadows the field options: it has no circle crop and disables the disk
        // cache, so the remote avatar is fetched again on each load.
        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.head_default)
            .error(R.drawable.head_default)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        // The existing avatar is only loaded, and defaultUrl only set, when the stored URL is
        // non-empty; otherwise defaultUrl stays "".
        if (!TextUtils.isEmpty(userInfo?.avatarUrl)) {
            Glide.with(this).load(userInfo?.avatarUrl).apply(options).into(binding.riUserAvatar)
            defaultUrl = userInfo!!.avatarUrl
        }
        // The stored nickname is pre-filled only for accounts that are not newly registered, so a
        // new user starts with an empty field.
        if (!UserInfoManager.getInstance().checkIsNewRegistration()) {
            binding.etPassword.setText(userInfo?.nickName)
        }
        // A stored birthday locks the row so it can no longer be changed. The row is shown in bold
        // and counts as filled for save.
        userInfo?.birthMonth.takeIf { !it.isNullOrEmpty() }?.let {
            binding.clBirthdayBg.isEnabled = false
            binding.clBirthdayBg.isClickable = false
            // Reformats the stored value from yyyy-MM-dd into yyyy年MM月dd日, keeping the same year,
            // month and day digits.
            val sdfFormat = SimpleDateFormat("yyyy年MM月dd日")
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val curDate = sdf.parse(userInfo?.birthMonth)
            val period = sdfFormat.format(curDate)
            binding.etBabyBirthday.setText(period)
            binding.etBabyBirthday.setTypeface(
                Typeface.create(
                    binding.etBabyBirthday.typeface,
                    Typeface.BOLD
                ), Typeface.BOLD
            )
            isHasSelectBir = true
            // Keeps the server format so a save without touching the picker sends back the same
            // birthday.
            selectCal = userInfo!!.birthMonth
        }
    }

    override fun initListener() {
        binding.clBirthdayBg.setOnClickListener {
            pvTime?.show()
        }
        binding.ivHeadLeftBtn.setOnClickListener {
            finish()
        }
        binding.clRadioBoySelect.setOnClickListener {
            selectedBoyOrGirl(true)
        }
        binding.clRadioGirlSelect.setOnClickListener {
            selectedBoyOrGirl(false)
        }
        binding.clAvatarZone.setOnClickListener {
            clickToReplaceAva()
        }
        // Save path: validate, show loading, then either upload the new avatar (the result comes
        // back in onOssUploadSuccess or onOssUploadFail) or submit the profile directly with
        // defaultUrl.
        binding.tvEditPersonalSaveBtn.setOnClickListener {
            if (checkSaveIsClick()) {
                showLoading()
                if (imageCropFile != null) {
                    val mImages: ArrayList<String> = arrayListOf()
                    // The upload API takes a list of paths, so the single picked file is wrapped
                    // in a one-element list.
                    mImages.add(imageCropFile!!.absolutePath)
                    // startOssUpload is run on a separate thread rather than on the click
                    // handler's thread.
                    Thread {
                        mOssPresenter!!.startOssUpload(
                            1,
                            mImages,
                            null,
                            ""
                        )
                    }.start()
                } else {
                    mPresenter.uploadBadyMessage(
                        selectCal,
                        binding.etPassword.text.toString(),
                        defaultUrl,
                        if (isBoy) "男" else "女"
                    )
                }
            } else {
                // Shown when either the nickname or the birthday is missing.
                ToastUtils.show("宝贝昵称或生日未填写，请填写后保存")
            }
        }
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Tells the course page to refresh, may trigger the expand bubble, then closes the editor.
     */
    override fun uploadSuccess() {
        LiveEventBus
            .get<String>(CoursePageFragment.REFRESH_MAIN_VIEW)
            .post("")
        // The key is the account plus "readRet"; a missing value comes back as "", and only in
        // that case is the bubble event posted.
        val isShowExtendFrame = SharedPreferencesUtil.getInstance()
            .getString(UserInfoManager.getInstance().getUserInfo().account + "readRet", "")
        if (isShowExtendFrame == "") {
            LiveEventBus.get<String>("show_bubble_on_expend").post("")
        }
        finish()
    }

    override fun onSignUpAgeLimit(dates: List<String>?) {
        // Needs at least two entries: the first is the earliest allowed birthday and the second is
        // the latest. Any shorter or null list takes the fixed fallback below.
        if (dates != null && dates.size > 1) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val date = sdf.parse(dates[0])
                serStartDate = Calendar.getInstance()
                serStartDate.setTime(date)

                val date1 = sdf.parse(dates[1])
                serEndDate = Calendar.getInstance()
                serEndDate.setTime(date1)
                initTimePicker()
            } catch (e: ParseException) {
                // If either string fails to parse, both bounds are reset to the current moment, so
                // the picker is still built but offers only today.
                serStartDate = Calendar.getInstance()
                val startYear = serStartDate.get(Calendar.YEAR)
                val month: Int = serStartDate.get(Calendar.MONTH)
                serEndDate = Calendar.getInstance()
                val endYear: Int = serEndDate.get(Calendar.YEAR)
                initTimePicker()
                e.printStackTrace()
            }
        } else {
            serStartDate = Calendar.getInstance()
            // Calendar is lenient, so the negative month rolls into the previous year. For
            // example, with current month index 4 the month becomes -7, which normalizes to index
            // 5 thirteen years back. The start is therefore 12 years and 11 months before today.
            serStartDate.set(serStartDate.get(Calendar.YEAR) - 12, serStartDate.get(Calendar.MONTH) - 11, serStartDate.get(Calendar.DAY_OF_MONTH))
            serEndDate = Calendar.getInstance()
            // The latest allowed birthday is exactly six years before today.
            serEndDate.set(Calendar.YEAR, serEndDate.get(Calendar.YEAR) - 6)
            initTimePicker()
        }
    }

    override fun onOssUploadFail(msg: String?) {
        // Hides the loading dialog and shows the upload error; the profile is not submitted and
        // imageCropFile is kept, so the next save retries the upload.
        hideLoadingDialog()
        ToastUtils.show(msg)
    }

    override fun onOssUploadSuccess(bean: MutableList<OssUploadBean>?) {
        hideLoadingDialog()
        // Only the first uploaded entry is used. A null or empty result hides the loading dialog
        // but submits nothing.
        if (bean != null && bean.size > 0) {
            // The new avatar URL is saved into the cached user before the profile request, so the
            // local cache holds it even if that request later fails.
            userInfo!!.avatarUrl = bean[0].fileNewUrl
            UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfo)
            mPresenter.uploadBadyMessage(
                selectCal,
                binding.etPassword.text.toString(),
                bean[0].fileNewUrl,
                if (isBoy) "男" else "女"
            )
        }
    }

    override fun enterBadyNickname() {

    }

    override fun selectedBoyOrGirl(selectedBoy: Boolean) {
        // A repeated selection of the current sex is ignored. Otherwise each control of both
        // options is switched together: check mark, background, text colour and icon.
        if (isBoy != selectedBoy) {
            isBoy = selectedBoy
            binding.ivBoySelected.visibility =
                if (selectedBoy) View.VISIBLE else View.GONE
            binding.clBoyBg.setBackgroundResource(
                if (selectedBoy) R.drawable.bg_fce9ec_c_12 else R.drawable.bg_f6f6f6_c_12
            )
            binding.tvBoy.setTextColor(if (selectedBoy) Color.parseColor("#E41E3C") else Color.parseColor("#FF9A9A9A"))
            binding.ivBoyIcon.setImageResource(if (selectedBoy) R.drawable.icon_head_boy_selected else R.drawable.icon_head_boy_default)
            binding.ivGirlSelected.visibility =
                if (selectedBoy) View.GONE else View.VISIBLE
            binding.clGirlBg.setBackgroundResource(
                if (selectedBoy) R.drawable.bg_f6f6f6_c_12 else R.drawable.bg_fce9ec_c_12
            )
            binding.tvGirl.setTextColor(if (!selectedBoy) Color.parseColor("#E41E3C") else Color.parseColor("#FF9A9A9A"))
            binding.ivGirlIcon.setImageResource(if (!selectedBoy) R.drawable.icon_head_girl_selected else R.drawable.icon_head_girl_default)
        }
    }

    /**
     * Same behaviour as tapping the birthday row: nothing happens until the picker has been built.
     */
    override fun selectBadyBirthday() {
        pvTime?.show()
    }

    override fun clickToReplaceAva() {
        // Bottom sheet with two choices; each one goes through its own permission check before
        // opening the camera or the gallery.
        ActionSheetDialog(this).builder()
            ?.setCancelable(true)
            ?.setCanceledOnTouchOutside(true)
            ?.addSheetItem("照相",  ActionSheetDialog.SheetItemColor.Blue,
                ActionSheetDialog.OnSheetItemClickListener {
                    checkCapturePermission()
                })
            ?.addSheetItem("去相册选择",  ActionSheetDialog.SheetItemColor.Blue,
                ActionSheetDialog.OnSheetItemClickListener {
                    checkStoragePermission()
                })
            ?.show()
    }


    private fun initGlide() {
        // Used only for previews of locally picked images, which are decoded bitmaps rather than
        // URLs.
        options = RequestOptions.circleCropTransform()
            .placeholder(R.drawable.head_default)
            .error(R.drawable.head_default)
            .centerCrop()
    }

    @SuppressLint("RestrictedApi")
    private fun initTimePicker() {
        // The confirm callback shows the date in display form and, through getTime, updates
        // selectCal. Only the year, month and day columns are shown. The picker opens on
        // serEndDate and is limited to the range serStartDate..serEndDate, so it must be rebuilt
        // whenever the bounds change.
        pvTime = TimePickerBuilder(this) { date, v ->
            binding.etBabyBirthday.setText(getTime(date))
            binding.etBabyBirthday.setTextColor(Color.parseColor("#FF343434"))
            binding.etBabyBirthday.setTypeface(
                Typeface.create(
                    binding.etBabyBirthday.typeface,
                    Typeface.BOLD
                ), Typeface.BOLD
            )
            isHasSelectBir = true
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { v ->
                LogUtil.i(TAG, "pvTime, onCancelClickListener")
            }
            .setDate(serEndDate)
            .setRangDate(serStartDate, serEndDate)
            .setItemVisibleCount(6)
            .setTitleBgColor(Color.WHITE)
            .setSubmitColor(Color.parseColor("#FF666666"))
            .setCancelColor(Color.parseColor("#FF666666"))
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .build()
        // The picker runs in dialog mode; its container is stretched to full width and anchored to
        // the bottom with a slide animation and a light dim.
        val mDialog: Dialog = pvTime!!.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow: Window? = mDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) // 修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) // 改成Bottom,底部显示
            dialogWindow.setDimAmount(0.3f)
        }
    }

    /**
     * Also sets selectCal as a side effect, so confirming a date updates both the displayed text
     * (yyyy年MM月dd日) and the value sent on save (yyyy-MM-dd).
     */
    private fun getTime(date: Date): String {
        LogUtil.debug(TAG, "getTime() choice date millis: " + date.time)
        val sdf = SimpleDateFormat("yyyy年MM月dd日")

        val cal = SimpleDateFormat("yyyy-MM-dd")
        selectCal = cal.format(date)
        return sdf.format(date)
    }

    /**
     * Opens the camera, then crops, compresses and copies the image into the sandbox; any
     * exception while launching is logged and the avatar stays unchanged.
     */
    internal fun gotoCaptureCrop() {
        try {
            PictureSelector.create(this)
                .openCamera(SelectMimeType.TYPE_IMAGE)
                .setCropEngine(getCropFileEngine(true))
                .setCompressEngine(getCompressFileEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result != null && result.size > 0) {
                            // The file is recorded even if the activity is closing, so a pending
                            // save still uses the new image.
                            imageCropFile = File(getImgPath(result[0]))
                            if (this@EditPersonalInformationActivity.isFinishing || this@EditPersonalInformationActivity.isDestroyed) {
                                //如果Activity被回收
                            } else {
                                // The preview decodes the full image file into a bitmap and loads
                                // it through Glide with the circle options.
                                Glide.with(this@EditPersonalInformationActivity)
                                    .load(BitmapFactory.decodeFile(getImgPath(result[0])))
                                    .apply(options!!)
                                    .into(binding.riUserAvatar)
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error(TAG, "gotoCaptureCrop()" + ",error:" + e.message)
        }
    }

    // 从相册中选择
    internal fun gotoGallery() {
        // Single-image gallery pick without camera tile, GIFs or preview, using the same crop,
        // compress and sandbox engines as the camera path.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.TYPE_IMAGE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(getCropFileEngine(true))
            .setCompressEngine(getCompressFileEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(false)
            .isGif(false)
            .isPreviewImage(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.size > 0) {
                        // Same handling as the camera result: record the file first, then preview
                        // only while the activity is alive.
                        imageCropFile = File(getImgPath(result[0]))
                        if (!this@EditPersonalInformationActivity.isFinishing && !this@EditPersonalInformationActivity.isDestroyed) {
                            Glide.with(this@EditPersonalInformationActivity)
                                .load(BitmapFactory.decodeFile(getImgPath(result[0])))
                                .apply(options!!).into(binding.riUserAvatar)
                        }

                    }
                }

                override fun onCancel() {}
            })
    }

    fun checkCapturePermission() {
        // When permission is missing, an explanation dialog comes first; the wording also mentions
        // storage below Android Q.
        if (!XXPermissions.isGranted(this, getCameraPermissions())) {
            var message: String
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                message =
                    "星光学园需要相机、存储权限，以便您拍摄、编辑图片进行头像更换"
            } else {
                message = "星光学园需要相机权限，以便您拍摄图片进行头像更换"
            }
            MessageDialog(this)
                .apply {
                    setMessage(message)
                    setConfirm("授权")
                    setCancel("以后再说")
                    setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: Dialog?) {
                            XXPermissions.with(this@EditPersonalInformationActivity)
                                .permission(getCameraPermissions())
                                .request(object : OnPermissionCallback {
                                    // The camera opens only when every requested permission is
                                    // granted; a partial grant, a denial or "以后再说" leaves the
                                    // screen as it is.
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        if (all) {
                                            gotoCaptureCrop()
                                        }
                                    }
                                })
                        }

                        override fun onCancel(dialog: Dialog?) {
                        }
                    })
                }
                .show()
        } else {
            gotoCaptureCrop()
        }
    }

    fun checkStoragePermission() {
        // Same flow as the camera check, but for read/write storage, and it leads to the gallery
        // picker.
        if (!XXPermissions.isGranted(this, getReadWritePermissions())) {
            MessageDialog(this).apply {
                setMessage("\t星光学园需要存储权限，以便您选择相册图片进行头像更换")
                setConfirm("授权")
                setCancel("以后再说")
                setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: Dialog?) {
                        XXPermissions.with(this@EditPersonalInformationActivity)
                            .permission(getReadWritePermissions())
                            .request(object : OnPermissionCallback {
                                // The gallery opens only when all storage permissions are granted.
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        gotoGallery()
                                    }
                                }
                            })
                    }

                    override fun onCancel(dialog: Dialog?) {
                    }
                })
            }.show()
        } else {
            gotoGallery()
        }
    }

    override fun showLoading() {
        // Paired with hideLoading and the hideLoadingDialog calls in the upload callbacks, which
        // close this dialog.
        showLoadingDialog("加载中...")
    }

    /**
     * The remaining view contract methods are handed to BaseViewHelper with this activity as the
     * context.
     */
    override fun launchActivity(intent: Intent) {
        BaseViewHelper.launchActivity(this, intent)
    }

    override fun killMyself() {
        BaseViewHelper.killMyself(this)
    }

    override fun showMessage(message: String) {
        BaseViewHelper.showMessage(this, message)
    }

}
