/*
 * Tests sharing to WeChat and opening mini programs, both from the H5 bridge WebEventListenerImp
 * and from WxShareUtils directly. Before each test, the static MyApplicationLike.api is swapped
 * for a dynamic proxy that reports WeChat as installed and records each request passed to sendReq.
 * After the test, the saved api is put back. The tests send JSON strings through the bridge, then
 * check the return value (1 sent, -1 not sent) and the fields of the recorded requests.
 */
package com.i61.draw.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.webListener.WebEventListenerImp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** H5 pages and screens share to WeChat and open mini programs through WxShareUtils. */
@RunWith(RobolectricTestRunner.class)
public class WxShareUtilsTest {
    /**
     * Holds requests in the order sendReq received them. JUnit builds a new test instance per
     * test, so the list starts empty each time.
     */
    private final List<BaseReq> sent = new ArrayList<>();
    private IWXAPI appApi;

    /** WeChat as the app's API sees it: installed, taking every request. */
    @Before
    public void weChatInstalled() {
        appApi = MyApplicationLike.api;
        MyApplicationLike.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isWXAppInstalled":
                            return true;
                        case "sendReq":
                            sent.add((BaseReq) args[0]);
                            return true;
                        default:
                            // Boolean methods get false, because null cannot be unboxed to a
                            // primitive boolean. Every other method gets null.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    @After
    public void appApiBack() {
        MyApplicationLike.api = appApi;
    }

    @Test
    public void anH5PageSharesAWebPageAndOpensAMiniProgram() {
        WebEventListenerImp bridge = new WebEventListenerImp();
        // Type 5 with scene 1 should become a web-page message for the timeline, carrying the
        // title and url from the JSON.
        int shared = bridge.onShareToWx("{\"shareWxMsgType\":5,\"scene\":1,\"title\":\"我的画\","
                + "\"description\":\"来看看\",\"webpageUrl\":\"https://app.example/paint/1\"}");
        assertEquals(1, shared);
        SendMessageToWX.Req share = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("https://app.example/paint/1", ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        assertEquals("我的画", share.message.title);
        // A thumbnail is attached even though the JSON carries no picture.
        assertNotNull(share.message.thumbData);
        // The transaction id starts with the number of the message's type.
        assertTrue(share.transaction.startsWith(String.valueOf(share.message.getType())));

        // miniProgramType in the JSON becomes launch.miniprogramType, and userName and path are
        // copied as given.
        int opened = bridge.onOpenMiniProgram("{\"userName\":\"gh_0123456789ab\",\"path\":\"pages/index?id=3\",\"miniProgramType\":2}");
        assertEquals(1, opened);
        // Index 1 because the share above was recorded first.
        WXLaunchMiniProgram.Req launch = (WXLaunchMiniProgram.Req) sent.get(1);
        assertEquals("gh_0123456789ab", launch.userName);
        assertEquals("pages/index?id=3", launch.path);
        assertEquals(2, launch.miniprogramType);
    }

    @Test
    public void aShareWithoutAResultListenerIsStillSent() {
        WxShareUtils.WxShareInfoModel model = new WxShareUtils.WxShareInfoModel();
        model.setShareWxMsgType(1);
        model.setShareText("你好");
        // With a null result listener the request still reaches sendReq.
        WxShareUtils.INSTANCE.sendMessage2Wx(model, null);
        assertEquals(1, sent.size());
        // For type 1, shareText ends up as the message description.
        assertEquals("你好", ((SendMessageToWX.Req) sent.get(0)).message.description);
    }

    @Test
    public void withoutWeChatNothingIsSentAndThePageHearsMinusOne() {
        // With api null, both bridge calls return -1 and record nothing.
        MyApplicationLike.api = null;
        WebEventListenerImp bridge = new WebEventListenerImp();
        assertEquals(-1, bridge.onShareToWx("{\"shareWxMsgType\":1,\"shareText\":\"你好\"}"));
        assertEquals(-1, bridge.onOpenMiniProgram("{\"userName\":\"gh_0123456789ab\"}"));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void aSharedPictureGoesWithATenthSizeThumbnailAndAnUnknownKindIsNotSent() {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps line breaks out of the base64 text, so it can sit inside the JSON string.
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        WebEventListenerImp bridge = new WebEventListenerImp();

        assertEquals(1, bridge.onShareToWx("{\"shareWxMsgType\":2,\"scene\":0,\"imageBase64\":\"" + base64 + "\"}"));
        SendMessageToWX.Req share = (SendMessageToWX.Req) sent.get(0);
        // Scene 0 maps to WXSceneSession, unlike scene 1 above.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertTrue(share.message.mediaObject instanceof WXImageObject);
        Bitmap thumb = BitmapFactory.decodeByteArray(share.message.thumbData, 0, share.message.thumbData.length);
        // The thumbnail is a tenth of each side: 400 / 10 = 40 wide and 300 / 10 = 30 high.
        assertEquals(40, thumb.getWidth());
        assertEquals(30, thumb.getHeight());

        assertEquals(-1, bridge.onShareToWx("{\"shareWxMsgType\":9,\"shareText\":\"你好\"}"));
        // Still 1: only the picture share was recorded, and type 9 was refused before sendReq.
        assertEquals(1, sent.size());
    }
}
