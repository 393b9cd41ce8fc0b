/*
 * Covers two artwork-sharing flows, with native graphics so bitmaps hold real pixels. The first
 * test lays out the artwork list itself, taps one work and checks the share page URL, the requests
 * made and that only the tapped work shows the selection mask. The second builds a
 * ShareArtworkData from the stubbed frame and QR answers. It opens the exclusive-frame screen
 * through WebEventListenerImp as a web page would, decodes the QR image with ZXing and saves the
 * framed work to the album.
 */
package com.i61.draw.shareArtwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.ScreensTestSupport;
import com.i61.draw.common.web.BaseWebActivity;
import com.google.gson.Gson;
import com.i61.draw.common.entity.commonWeb.ShareArtworkData;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.service.CommonWebService;
import com.i61.draw.common.webListener.WebEventListenerImp;
import com.i61.module.base.network.NetWorkManager;
import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;

/** The student picks one of the artworks to share; its share page opens with the work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectArtworkAcivityTest {

    /**
     * Looks only at the rows the RecyclerView has laid out, so it returns null until the list has
     * been measured and laid out. Titles are matched with the 《》 brackets the row shows around
     * them.
     */
    private static View artwork(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView name = item.findViewById(R.id.painting_name);
            if (name != null && name.getText().toString().equals("《" + title + "》")) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void aPickedArtworkOpensItsSharePageAndIsTheOnlyOneMarked() throws Exception {
        ApiStub api = ScreensTestSupport.loggedInApi();
        SelectArtworkAcivity screen = ScreensTestSupport.start(SelectArtworkAcivity.class);
        RecyclerView list = screen.findViewById(R.id.rvw_artwork_recycleView);
        ScreensTestSupport.waitFor("the artworks", () -> {
            // Robolectric runs no layout pass on its own. Each poll therefore measures the list at
            // exactly 720 wide and at most 4000 tall and lays it out, which binds rows for
            // whatever items the adapter has by then.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, 4000);
            return artwork(list, "小火车") != null && artwork(list, "向日葵") != null;
        });

        artwork(list, "小火车").findViewById(R.id.imv_artwork).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // one found instead of losing it on the next poll.
        ScreensTestSupport.waitFor("the share page", () -> next.updateAndGet(i -> i != null ? i : shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(BaseWebActivity.class.getName(), next.get().getComponent().getClassName());
        String page = next.get().getStringExtra(CommonWebInterfaceKt.EXTRA_TARGET_URL);
        // The prefix holds the scheduleId and image URL of the tapped work from the stub's answer;
        // startsWith allows further query parameters after it.
        assertTrue(page, page.startsWith(api.url() + "/h5/painting-share?from=app&page_source=select_art_work&scheduleId=79008&img="
                + api.url() + "/img/work-6008.png&isFromLocal=0"));
        assertTrue(ScreensTestSupport.called(api, "/v1/student/getUserPaintMessage"));
        assertTrue(ScreensTestSupport.called(api, "/v1/student/getPaintFrameMessage"));

        // Layout runs again so the rows are rebound with the selection state the tap changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        assertEquals(View.VISIBLE, artwork(list, "小火车").findViewById(R.id.rl_mask).getVisibility());
        // The other work's mask staying GONE shows that exactly one work is marked.
        assertEquals(View.GONE, artwork(list, "向日葵").findViewById(R.id.rl_mask).getVisibility());
    }

    /** The exclusive-frame screen shows the work in the first frame with the QR code of its share link, and saves it to the album. */
    @Test
    public void theExclusiveFrameScreenShowsTheWorkInTheFirstFrameWithItsQrCode() throws Exception {
        ApiStub api = ScreensTestSupport.loggedInApi();
        // The service calls block with blockingFirst, so the frame and QR data are complete before
        // the frame screen starts.
        CommonWebService service = NetWorkManager.getHttpInstance().create(CommonWebService.class);
        ShareArtworkData work = new ShareArtworkData();
        work.setHomeworkId(61011);
        work.setSourceUrl(api.url() + "/img/work-6011.png");
        work.setPaintFrameData(service.getPaintFrameMessage().blockingFirst());
        work.setQrData(service.getQrCodeMessage(1, 61011, "app_jgq").blockingFirst());
        // A bare Activity hosts the call, so the intent it starts can be read from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new WebEventListenerImp().goToChoosePictureFrame(host, new Gson().toJson(work));
        // The screen is started with the exact intent goToChoosePictureFrame built, so the Gson
        // JSON reaches it as a web page's would.
        ChoosePictureFrameActivity screen = ScreensTestSupport.start(ChoosePictureFrameActivity.class, shadowOf(host).getNextStartedActivity());

        ScreensTestSupport.settle();
        assertTrue(ScreensTestSupport.text(screen), ScreensTestSupport.text(screen).contains("专属画框"));
        Bitmap qr = ((BitmapDrawable) ((android.widget.ImageView) screen.findViewById(R.id.imv_qrcode)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with ARGB ints, width times height of them, and
        // RGBLuminanceSource reads that layout as is. HybridBinarizer then turns it into black and
        // white for QRCodeReader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The decoded link ends with the homework id 61011 set above, showing the code was built
        // for this work.
        assertEquals(api.url() + "/h5/share/61011", new QRCodeReader().decode(code).getText());

        screen.findViewById(R.id.tv_frame_save).performClick();
        ScreensTestSupport.waitFor("the saved frame", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(screen.getContentResolver()).getInsertStatements();
        // The save is checked through the latest insert the resolver recorded; its MIME type shows
        // a JPEG went to the media store.
        assertEquals("image/jpeg", saved.get(saved.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }
}
