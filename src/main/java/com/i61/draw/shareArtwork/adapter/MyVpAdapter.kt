/*
 * Builds one ViewPager page for each LikePaintData in list: a share card with a background frame,
 * the painting, a QR code, an avatar and several text fields. instantiateItem inflates a page and
 * waits until its artwork container is laid out. It then resizes the container to the 750:1334
 * design ratio and runs the init* steps in a fixed order. Each step places its view from a
 * PositionData given in design pixels: x and width scale by container width / 750, y and height by
 * container height / 1334, and show == 0 hides the view. Text values come from the shared
 * userOriginDataV2Dto, and setPrimaryItem records the visible page for getCurrentView.
 */
package com.i61.draw.shareArtwork.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.i61.draw.common.entity.share.LikePaintData
import com.i61.draw.common.entity.share.PaintFrameMaterialInfoDTO
import com.i61.draw.common.entity.share.PositionData
import com.i61.draw.common.entity.share.QrCodeData
import com.i61.draw.common.entity.share.UserOriginDataV2Dto
import com.i61.draw.live.R
import com.i61.module.base.user.UserInfoManager
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.base.util.glide.GlideUtils
import com.i61.module.log.LogUtil

/**
 * Each page captures its own LikePaintData when it is instantiated, so assigning a new list
 * changes getCount but not pages that already exist.
 */
class MyVpAdapter(
    var context: Context,
    var list: List<LikePaintData>,
    var userOriginDataV2Dto: UserOriginDataV2Dto
) : PagerAdapter() {
    /**
     * Log tag for every LogUtil.debug call in this adapter.
     */
    private val TAG = this::class.java.simpleName
    /**
     * Written only by setPrimaryItem, and null until the ViewPager first reports a primary page.
     */
    private var currentView: View? = null

    //设计稿的宽度
    private val baseWidth = 750F

    //设计稿的高度
    private val baseHeight = 1334F

    /**
     * Makes the background visible and loads the frame material picture into it. Any exception
     * while reading the URL or loading is caught here, so the steps after it in instantiateItem
     * still run.
     */
    private fun initArtImg(imvBackground: ImageView?, likePainData: LikePaintData) {
        imvBackground?.visibility = View.VISIBLE
        try {
            val artImgPicUrl = likePainData.paintFrameMaterialInfoDTO.materialPicUrl
            LogUtil.debug(TAG, "initArtImg artImgPicUrl = $artImgPicUrl")
            LogUtil.debug(TAG, "initArtImg imvBackground = $imvBackground")
            // no_artwork is the drawable handed to GlideUtils alongside the frame material URL.
            GlideUtils.glideImage3(context, imvBackground, artImgPicUrl, R.drawable.no_artwork)

        } catch (e: Exception) {

        }
    }

    /**
     * 上课时长
     *
     */
    private fun initAttendClass(
        rlArtwork: RelativeLayout,
        tvwAttendClassLength: TextView?,
        likePainData: LikePaintData
    ) {
        // The DTO is read with safe calls, so a null DTO yields a null position. initTextStyle
        // does not hide a view for a null position, and its non-null assertions then throw into
        // the try block in instantiateItem.
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO

        // The text is set before positioning, so initTextStyle only changes layout, size, colour
        // and gravity.
        tvwAttendClassLength?.text = userOriginDataV2Dto.studyMin.toString() + "";
        initTextStyle(
            rlArtwork,
            tvwAttendClassLength,
            paintFrameMaterialInfoDTO?.listenTimePosition
        )

    }


    /**
     * 第几节课
     */
    private fun initClassNumber(
        rlArtwork: RelativeLayout,
        tvwSectionNumber: TextView?,
        likePainData: LikePaintData
    ) {
        // The class number text is placed by openCoursePosition.
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO

        tvwSectionNumber?.text = userOriginDataV2Dto.studyCourse.toString() + ""
        initTextStyle(rlArtwork, tvwSectionNumber, paintFrameMaterialInfoDTO?.openCoursePosition)

    }

    /**
     * Shows level5paint at fivePaintPosition through the shared text layout rules.
     */
    private fun initFifthClassPaint(
        rlArtwork: RelativeLayout,
        tvwFifthClassPaint: TextView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        tvwFifthClassPaint?.text = userOriginDataV2Dto.level5paint.toString() + ""
        initTextStyle(rlArtwork, tvwFifthClassPaint, paintFrameMaterialInfoDTO?.fivePaintPosition)
    }


    /**
     * Shows leastLevel4paint at fourPaintPosition through the shared text layout rules.
     */
    private fun initFourthClassPaint(
        rlArtwork: RelativeLayout,
        tvwFourthClassPaint: TextView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        tvwFourthClassPaint?.text = userOriginDataV2Dto.leastLevel4paint.toString() + ""
        initTextStyle(rlArtwork, tvwFourthClassPaint, paintFrameMaterialInfoDTO?.fourPaintPosition)
    }

    /**
     * 作品名
     */
    private fun initHoweworkName(
        rlArtwork: RelativeLayout,
        tvwHomeworkName: TextView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        // The work title comes from the page's own noFrameImage, not from the shared user data.
        tvwHomeworkName?.text = likePainData.noFrameImage.title
        initTextStyle(rlArtwork, tvwHomeworkName, paintFrameMaterialInfoDTO?.paintTitlePosition)
    }

    /**
     * Places and loads the unframed painting. Example: with a 375×667 container, xCrood 100 gives
     * a left margin of 100*375/750 = 50 and yCrood 200 gives a top margin of 200*667/1334 = 100.
     */
    private fun initPaintImg(
        rlArtwork: RelativeLayout?,
        imvPaint: ImageView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        LogUtil.debug(TAG, "initPaintImg $paintFrameMaterialInfoDTO")
        LogUtil.debug(TAG, "initPaintImg $imvPaint")
        // Only an explicit show == 0 hides the image; a null DTO or position falls through to the
        // placement code.
        if (paintFrameMaterialInfoDTO?.paintPosition?.show == 0) {
            //是否显示。0：不显示；1：显示
            imvPaint?.visibility = View.GONE
            return
        }
        imvPaint?.visibility = View.VISIBLE

        // Starts empty so the log line after the try prints an empty URL when placement fails
        // before the URL is read.
        var paintImgPicUrl = ""
        try {
            // The assertion and cast sit inside the try, so a missing view or a null coordinate
            // skips both placement and loading without stopping instantiateItem.
            val layoutParams = imvPaint!!.layoutParams as RelativeLayout.LayoutParams
            //设置图片的XY坐标等信息
            val xMargin = paintFrameMaterialInfoDTO?.paintPosition?.xCrood!! *
                    rlArtwork?.layoutParams?.width!! / baseWidth

            val yMargin = paintFrameMaterialInfoDTO.paintPosition?.yCrood!! *
                    rlArtwork.layoutParams?.height!! / baseHeight

            layoutParams.setMargins(xMargin.toInt(), yMargin.toInt(), 0, 0)
            // Width scales with the container width and height with the container height, the same
            // factors used for the margins.
            layoutParams.width = (paintFrameMaterialInfoDTO.paintPosition?.width!! *
                    rlArtwork.layoutParams?.width!! / baseWidth).toInt()

            layoutParams.height = (paintFrameMaterialInfoDTO.paintPosition?.height!! *
                    rlArtwork.layoutParams?.height!! / baseHeight).toInt()

            LogUtil.debug(TAG, "initPaintImg xMargin = $xMargin")
            LogUtil.debug(TAG, "initPaintImg yMargin = $yMargin")
            LogUtil.debug(TAG, "initPaintImg layoutParams.width = ${layoutParams.width}")
            LogUtil.debug(TAG, "initPaintImg layoutParams.height = ${layoutParams.height}")

            //设置图片
            paintImgPicUrl = likePainData.noFrameImage.noFrameImgUrl
            // The computed width and height are passed to GlideUtils together with the image view,
            // URL and no_artwork drawable.
            GlideUtils.glideImage2(
                context,
                imvPaint,
                paintImgPicUrl,
                R.drawable.no_artwork,
                layoutParams.width,
                layoutParams.height
            )

        } catch (e: Exception) {
        }
        LogUtil.debug(TAG, "paintImgPicUrl = $paintImgPicUrl")

    }

    /**
     * 作品排序
     */
    private fun initPaintSort(
        rlArtwork: RelativeLayout,
        tvwPaintSort: TextView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        // The sort number comes from the page's noFrameImage and is placed by xPaintPosition.
        tvwPaintSort?.text = likePainData.noFrameImage.sortPaint.toString()

        initTextStyle(rlArtwork, tvwPaintSort, paintFrameMaterialInfoDTO?.xPaintPosition)

    }

    /**
     * 二维码
     */
    private fun initQrCode(
        rlArtwork: RelativeLayout,
        imvQrcode: ImageView?,
        likePainData: LikePaintData,
        qrCodeData: QrCodeData?
    ) {
        // Unlike initPaintImg, this step has no try of its own. A failure here propagates to
        // instantiateItem and skips the avatar and all text steps after it.
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        LogUtil.debug(TAG, "initQrCode $paintFrameMaterialInfoDTO")
        LogUtil.debug(TAG, "initQrCode $imvQrcode")
        if (paintFrameMaterialInfoDTO?.qrCodePosition?.show == 0) {
            //是否显示。0：不显示；1：显示
            imvQrcode?.visibility = View.GONE
            return
        }
        imvQrcode?.visibility = View.VISIBLE
        // Position and size use the same design-to-container scaling as initPaintImg.
        val layoutParams = imvQrcode!!.layoutParams as RelativeLayout.LayoutParams
        //设置图片的XY坐标等信息
        val xMargin = paintFrameMaterialInfoDTO?.qrCodePosition?.xCrood!! *
                rlArtwork.layoutParams?.width!! / baseWidth
        val yMargin = paintFrameMaterialInfoDTO.qrCodePosition?.yCrood!! *
                rlArtwork.layoutParams?.height!! / baseHeight
        layoutParams.setMargins(xMargin.toInt(), yMargin.toInt(), 0, 0)
        layoutParams.width = (paintFrameMaterialInfoDTO.qrCodePosition?.width!! *
                rlArtwork.layoutParams?.width!! / baseWidth).toInt()

        layoutParams.height = (paintFrameMaterialInfoDTO.qrCodePosition?.height!! *
                rlArtwork.layoutParams?.height!! / baseHeight).toInt()

        LogUtil.debug(TAG, "initQrCode xMargin = $xMargin")
        LogUtil.debug(TAG, "initQrCode yMargin = $yMargin")
        LogUtil.debug(TAG, "initQrCode layoutParams.width = ${layoutParams.width}")
        LogUtil.debug(TAG, "initQrCode layoutParams.height = ${layoutParams.height}")

        // A non-empty qrBase64Str on the page data is decoded and shown immediately.
        if (!TextUtils.isEmpty(likePainData.qrBase64Str)) {
            imvQrcode.setImageBitmap(BitmapUtil.Base64ToBitMap(likePainData.qrBase64Str))
        }

        // instantiateItem passes null for qrCodeData, so that call always takes the else branch.
        if (qrCodeData?.data != null) {
            //有新的二维码数据，延迟设置
            imvQrcode.postDelayed(Runnable {
                val bitmap = BitmapUtil.Base64ToBitMap(qrCodeData.data)
                imvQrcode.setImageBitmap(bitmap)
            },500)
        } else {
            // With a non-null DTO, the bitmap decoded from qrBase64Str, if any, is kept.
            if (likePainData.paintFrameMaterialInfoDTO != null) {
                //说明没有新的，使用之前的
            } else {
                imvQrcode.setImageBitmap(null)
            }
        }


    }

    /**
     * 设置提交数
     */
    private fun initSubmitPaintCount(
        rlArtwork: RelativeLayout,
        tvwSubmitPaintCount: TextView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        // The submitted paint count is placed by submitPaintPosition.
        tvwSubmitPaintCount?.text = userOriginDataV2Dto.commitPaint.toString()

        initTextStyle(
            rlArtwork,
            tvwSubmitPaintCount,
            paintFrameMaterialInfoDTO?.submitPaintPosition
        )

    }


    /**
     * Positions and styles one text view. Example: with container width 375, width 300 gives 150.
     * Height 40 with fontSize 24 gives (40*375/750).toInt() = 20 plus 24*1334/750/2 ≈ 21.34,
     * truncated to 41. The text size is then 41*0.73 ≈ 29.9 px.
     */
    private fun initTextStyle(
        rlArtwork: RelativeLayout?,
        textView: TextView?,
        positionBean: PositionData?
    ) {
        LogUtil.debug(TAG, "initTextStyle $positionBean")
        LogUtil.debug(TAG, "initTextStyle $textView")
        // A null positionBean is not hidden; it reaches the assertions below and throws.
        if (positionBean?.show == 0) {
            //是否显示。0：不显示；1：显示
            textView?.visibility = View.GONE
            return
        }

        textView?.visibility = View.VISIBLE
        // The view must sit in a RelativeLayout, or this cast throws.
        val layoutParams = textView!!.layoutParams as RelativeLayout.LayoutParams
        //设置文字的XY坐标等信息

        val xMargin = positionBean?.xCrood!! *
                rlArtwork?.layoutParams?.width!! / baseWidth

        // y scales by container height, matching the other placement steps.
        val yMargin = positionBean.yCrood!! *
                rlArtwork.layoutParams?.height!! / baseHeight

        layoutParams.setMargins(xMargin.toInt(), yMargin.toInt(), 0, 0)
        layoutParams.width = (positionBean.width!! *
                rlArtwork.layoutParams?.width!! / baseWidth * 1.0f).toInt()

        // The box height uses the width scale, not the height scale, plus half of fontSize times
        // 1334/750. The text size below is derived from this height.
        layoutParams.height = ((positionBean.height!! *
                rlArtwork.layoutParams?.width!! / baseWidth).toInt() + positionBean.fontSize!! * baseHeight / baseWidth / 2 * 1.0f).toInt()

        LogUtil.debug(
            TAG, "initTextStyle xMargin = $xMargin " +
                    " yMargin = $yMargin" +
                    " layoutParams.width = ${layoutParams.width}" +
                    " layoutParams.height = ${layoutParams.height}"
        )

        //设置字号（像素）
        val fontSize = layoutParams.height * 0.73f
        // Text size is 73% of the box height, in raw pixels, so the scaling above fixes the text
        // size as well as the box.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)

        //设置位置信息
        textView.layoutParams = layoutParams

        // A null or blank colour falls back to black. A non-blank string that Color.parseColor
        // cannot parse throws IllegalArgumentException to the caller.
        if (positionBean.fontColor.isNullOrBlank()) {
            textView.setTextColor(Color.parseColor("#000000"))
        } else {
            textView.setTextColor(Color.parseColor(positionBean.fontColor))
        }

        // Only "left", "right" and "center" change gravity; any other value keeps the gravity the
        // view already had.
        if (!TextUtils.isEmpty(positionBean.align)) {
            when (positionBean.align) {
                "left" -> {
                    textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                }
                "right" -> {
                    textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                }
                "center" -> {
                    textView.gravity = Gravity.CENTER
                }
            }
        }

    }

    /**
     *  设置奖杯计数
     */
    private fun initTrophyCount(
        rlArtwork: RelativeLayout,
        tvwTrophyCount: TextView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        // The trophy count is placed by brocastAwardPosition.
        tvwTrophyCount?.text = userOriginDataV2Dto.trophyCount.toString()
        initTextStyle(rlArtwork, tvwTrophyCount, paintFrameMaterialInfoDTO?.brocastAwardPosition)
    }

    /**
     * 设置使用时间
     */
    private fun initUseTime(
        rlArtwork: RelativeLayout,
        tvwUseTime: TextView?,
        likePainData: LikePaintData
    ) {

        // The study date text is placed by registerDayPosition.
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        tvwUseTime?.text = userOriginDataV2Dto.studyDate.toString()
        initTextStyle(rlArtwork, tvwUseTime, paintFrameMaterialInfoDTO?.registerDayPosition)

    }

    /**
     * Places the avatar from headUrlPosition and loads the logged-in user's avatar as a circle.
     * The URL comes from UserInfoManager, not from userOriginDataV2Dto.
     */
    private fun initUserHeaderImg(
        rlArtwork: RelativeLayout,
        imvPaint: ImageView?,
        imvAvatar: ImageView?,
        likePainData: LikePaintData
    ) {

        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        LogUtil.debug(TAG, "initUserHeaderImg $paintFrameMaterialInfoDTO")
        LogUtil.debug(TAG, "initUserHeaderImg $imvAvatar")
        // As with the other images, only show == 0 hides the avatar, and the return skips both
        // placement and loading.
        if (paintFrameMaterialInfoDTO?.headUrlPosition?.show == 0) {
            imvAvatar?.visibility = View.GONE
            return
        }

        imvAvatar?.visibility = View.VISIBLE
        val layoutParams = imvAvatar!!.layoutParams as RelativeLayout.LayoutParams
        //设置图片的XY坐标等信息

        val xMargin = paintFrameMaterialInfoDTO?.headUrlPosition?.xCrood!! *
                rlArtwork.layoutParams?.width!! / baseWidth

        val yMargin = paintFrameMaterialInfoDTO.headUrlPosition?.yCrood!! *
                rlArtwork.layoutParams?.height!! / baseHeight

        layoutParams.setMargins(xMargin.toInt(), yMargin.toInt(), 0, 0)
        layoutParams.width = (paintFrameMaterialInfoDTO.headUrlPosition?.width!! *
                rlArtwork.layoutParams?.width!! / baseWidth).toInt()

        layoutParams.height = (paintFrameMaterialInfoDTO.headUrlPosition?.height!! *
                rlArtwork.layoutParams?.height!! / baseHeight).toInt()

        // Logs only the computed width and height; no margins are logged here.
        LogUtil.debug(TAG, layoutParams.width.toString())
        LogUtil.debug(TAG, layoutParams.height.toString())

        // The delayed load is posted through imvPaint, so no avatar is loaded when imvPaint is
        // null. The load starts 500 ms after placement.
        imvPaint?.postDelayed(Runnable {
            GlideUtils.glideCircleImage(
                context, imvAvatar,
                UserInfoManager.getInstance().userInfo.avatarUrl,
                R.drawable.childhead_details_default
            )
        }, 500)


    }

    /**
     * 设置用户名
     */
    private fun initUserName(
        rlArtwork: RelativeLayout,
        tvwUserName: TextView?,
        likePainData: LikePaintData
    ) {
        val paintFrameMaterialInfoDTO = likePainData.paintFrameMaterialInfoDTO
        // nickName from the shared user data is placed by userNamePosition.
        tvwUserName?.text = userOriginDataV2Dto.nickName

        initTextStyle(rlArtwork, tvwUserName, paintFrameMaterialInfoDTO?.userNamePosition)

    }


    /**
     * Removes the page view that instantiateItem returned as the page key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * The page count follows the current size of list.
     */
    override fun getCount(): Int {
        return list.size
    }

    /**
     * Never returns null; before any primary page is set, each call creates a new, unattached
     * empty View.
     */
    fun getCurrentView(): View {
        return if (currentView == null) View(context) else currentView!!
    }

    /**
     * Inflates a page, adds it to the container at once, and defers all content setup to a post on
     * rlArtwork. The real height is known only after layout.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_like_the_painting_view, null)
        // The page index is stored on the root view as its tag.
        view.tag = position
        val rlArtwork = view.findViewById<RelativeLayout>(R.id.rl_artwork)
        val imvBackground = view.findViewById<ImageView>(R.id.imv_background)
        val imvAvatar = view.findViewById<ImageView>(R.id.imv_avatar)
        val imvPaint = view.findViewById<ImageView>(R.id.imv_paint)
        val tvwUserName = view.findViewById<TextView>(R.id.tvw_user_name)
        val imvQrcode = view.findViewById<ImageView>(R.id.imv_qrcode)

        val tvwHomeworkName = view.findViewById<TextView>(R.id.tvw_homework_name)
        val tvwUseTime = view.findViewById<TextView>(R.id.tvw_use_time)
        val tvwSectionNumber = view.findViewById<TextView>(R.id.tvw_section_number)
        val tvwAttendClassLength = view.findViewById<TextView>(R.id.tvw_attend_class_length)
        val tvwSubmitPaintCount = view.findViewById<TextView>(R.id.tvw_submit_paint_count)
        val tvwTrophyCount = view.findViewById<TextView>(R.id.tvw_trophy_count)
        val tvwFourthClassPaint = view.findViewById<TextView>(R.id.tvw_paint_fourth_class)
        val tvwFifthClassPaint = view.findViewById<TextView>(R.id.tvw_paint_five_class)
        val tvwPaintSort = view.findViewById<TextView>(R.id.tvw_paint_sort)

        //获取屏幕尺寸
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)

        // Read now and captured by the posted block, so the page keeps this item even if list
        // changes later.
        val likePainData = list[position]
        // Runs after the container has been laid out; before that rlArtwork.height would be 0 and
        // every scaled coordinate would collapse.
        rlArtwork?.post(Runnable {
            val layoutParams = rlArtwork!!.layoutParams as ViewPager.LayoutParams
            // Keeps the measured height and derives the width at the design ratio. Example: height
            // 1000 gives 1000/1334*750 ≈ 562.2, stored as 562.
            layoutParams.height = rlArtwork.height
            layoutParams.width = (layoutParams.height.toDouble() / baseHeight * baseWidth).toInt()
            rlArtwork.layoutParams = layoutParams
            // These two steps stay outside the try because each catches its own exceptions
            // internally.
            initArtImg(imvBackground, likePainData)
            initPaintImg(rlArtwork, imvPaint, likePainData)

            // The steps run in order, and the first exception skips every step after it on this
            // page.
            try {
                initQrCode(rlArtwork, imvQrcode, likePainData,null)
                initUserHeaderImg(rlArtwork, imvPaint, imvAvatar, likePainData)
                initUserName(rlArtwork, tvwUserName, likePainData)
                initHoweworkName(rlArtwork, tvwHomeworkName, likePainData)
                initUseTime(rlArtwork, tvwUseTime, likePainData)
                initClassNumber(rlArtwork, tvwSectionNumber, likePainData)
                initAttendClass(rlArtwork, tvwAttendClassLength, likePainData)
                initSubmitPaintCount(rlArtwork, tvwSubmitPaintCount, likePainData)
                initTrophyCount(rlArtwork, tvwTrophyCount, likePainData)
                initFourthClassPaint(rlArtwork, tvwFourthClassPaint, likePainData)
                initFifthClassPaint(rlArtwork, tvwFifthClassPaint, likePainData)
                initPaintSort(rlArtwork, tvwPaintSort, likePainData)
            } catch (e: Exception) {
                // The exception is only logged, and the views not yet set up keep their inflated
                // state.
                LogUtil.debug(TAG,e.toString())
            }

        })

        // The view is added synchronously; only its content arrives after the post.
        container.addView(view)
        return view
    }

    /**
     * Page keys are the page views themselves, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Records the page the ViewPager reports as primary, which getCurrentView then returns.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)

        currentView = obj as View
    }

}
