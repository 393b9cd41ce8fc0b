/*
 * A manual test screen for WxShareUtils in which each button fills in one shared
 * WxShareUtils.WxShareInfoModel and passes it to WxShareUtils.sendMessage2Wx, or to
 * jump2MiniProgram for the last button. The button label usually becomes the share text and title.
 * Buttons come in pairs that differ only in the scene value, 0 or 1. The model is created once in
 * initView and never reset, so fields set by an earlier tap are still present when a later button
 * sends it.
 */
package com.i61.test

import android.view.LayoutInflater
import android.view.View
import com.i61.draw.common.util.WxShareUtils
import com.i61.draw.live.R
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_testwxshareutils.*

class WxShareActivityTest : BaseActivity<IPresenter>() {

    // Inflating with a null parent and attachToRoot false returns the bare layout root; the root's
    // layout params are then not resolved against any container.
    override fun initRootView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_testwxshareutils, null, false)
    }

    override fun initView() {
        // One instance is captured by every listener below. Each tap overwrites only the fields it
        // names. For example, tapping a music button and then a text button sends a type 1 model
        // that still carries musicUrl, songAlbumUrl and description from the first tap.
        val model = WxShareUtils.WxShareInfoModel()
        btn_text_share1.setOnClickListener {
            // Text share: type 1 with the button label as the text. Every sendMessage2Wx call in
            // this method passes null as its second argument.
            model.shareWxMsgType = 1
            model.scene = 0
            model.shareText = btn_text_share1.text.toString()
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_text_share2.setOnClickListener {
            model.shareWxMsgType = 1
            model.scene = 1
            model.shareText = btn_text_share2.text.toString()
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_img_share1.setOnClickListener {
            // Image share sets type 2 and copies the label into both shareText and title.
            model.shareWxMsgType = 2
            model.scene = 0
            model.shareText = btn_img_share1.text.toString()
            model.title = btn_img_share1.text.toString()
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_img_share2.setOnClickListener {
            model.shareWxMsgType = 2
            model.scene = 1
            model.shareText = btn_img_share1.text.toString()
            model.title = btn_img_share1.text.toString()
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_music_share1.setOnClickListener {
            // Music share adds a fixed description plus musicUrl and songAlbumUrl. Nothing reads
            // the model until the send call, so the order of the setters does not matter.
            model.shareWxMsgType = 3
            model.shareText = btn_img_share1.text.toString()
            model.scene = 0
            model.title = btn_img_share1.text.toString()
            model.description = "音乐分享描述"
            model.musicUrl = "https://music.163.com/song?id=436514312&userid=100000000"
            model.songAlbumUrl = "http://note.youdao.com/noteshare?id=00000000000000000000000000000000"
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_music_share2.setOnClickListener {
            model.shareWxMsgType = 3
            model.scene = 1
            model.shareText = btn_music_share2.text.toString()
            model.title = btn_music_share2.text.toString()
            model.description = "音乐分享描述"
            model.musicUrl = "https://music.163.com/song?id=436514312&userid=100000000"
            model.songAlbumUrl = "http://note.youdao.com/noteshare?id=00000000000000000000000000000000"
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_video_share1.setOnClickListener {
            // Video share sets type 4, a fixed description and videoUrl.
            model.shareWxMsgType = 4
            model.scene = 0
            model.shareText = btn_video_share1.text.toString()
            model.title = btn_video_share1.text.toString()
            model.description = "视频分享描述"
            model.videoUrl = "http://media.sample.example/rbkd/introduce/introduce_video_01.mp4"
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_video_share2.setOnClickListener {
            model.shareWxMsgType = 4
            model.scene = 1
            model.shareText = btn_video_share2.text.toString()
            model.title = btn_video_share2.text.toString()
            model.description = "视频分享描述"
            model.videoUrl = "http://media.sample.example/rbkd/introduce/introduce_video_01.mp4"
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_web_share1.setOnClickListener {
            // Type 5 sets description and videoUrl, like the video case.
            model.shareWxMsgType = 5
            model.scene = 0
            model.shareText = btn_web_share1.text.toString()
            model.title = btn_web_share1.text.toString()
            model.description = "wx网页类型分享朋友示例"
            model.videoUrl = "http://media.sample.example/rbkd/introduce/introduce_video_01.mp4"
            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_share3.setOnClickListener {

            // Type 6 fills userName and path. Description is read back from the title just
            // assigned, so it equals the button label.
            model.shareWxMsgType = 6
            model.scene = 0
            model.shareText = btn_share3.text.toString()
            model.title = btn_share3.text.toString()
            model.description = model.title
            model.userName = "YOUR_MINI_PROGRAM_ID"//小程序原始id
            model.path = "pages/summary/summary"//小程序页面路径

            WxShareUtils.sendMessage2Wx(model, null)
        }

        btn_share4.setOnClickListener {

            // The model content matches btn_share3, but it goes through jump2MiniProgram instead
            // of sendMessage2Wx.
            model.shareWxMsgType = 6
            model.scene = 0
            model.shareText = btn_share4.text.toString()
            model.title = btn_share4.text.toString()
            model.description = model.title
            model.userName = "YOUR_MINI_PROGRAM_ID"//小程序原始id
            model.path = "pages/summary/summary"//小程序页面路径

            WxShareUtils.jump2MiniProgram(model, null)
        }
    }

    // All click wiring happens in initView, so initData and initListener have nothing to do.
    override fun initData() {

    }

    override fun initListener() {

    }
}
