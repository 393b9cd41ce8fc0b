package com.i61.draw.personal.drawcoinshop;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.live.R;
import com.i61.draw.personal.drawcoinshop.dialog.ConfirmDialog;
import com.i61.draw.personal.drawcoinshop.dialog.ConfirmExchangeDialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeFail3Dialog;
import com.i61.draw.personal.drawcoinshop.dialog.ExchangeSuccess2Dialog;
import com.i61.draw.personal.drawcoinshop.drawcoindetail.DrawCoinDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/**
 * The coin shop shows the balance and the goods; its record entry opens the bill, which lists the coin changes;
 * a recorded lesson already held is not sold again.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawCoinShopActivityTest {

    @Test
    public void shopShowsBalanceAndGoodsAndOpensTheBill() throws Exception {
        loggedInApi();
        DrawCoinShopActivity shop = start(DrawCoinShopActivity.class);
        waitFor("balance and goods", () -> text(shop).contains("320") && text(shop).contains("24色油画棒"));
        shop.findViewById(R.id.record).performClick();
        // getNextStartedActivity takes the intent the record entry started, and the test then
        // builds the bill screen from it, since Robolectric does not start the next activity by
        // itself.
        Intent bill = shadowOf(shop).getNextStartedActivity();
        assertEquals(DrawCoinDetailActivity.class.getName(), bill.getComponent().getClassName());
        DrawCoinDetailActivity detail = start(DrawCoinDetailActivity.class, bill);
        waitFor("bill", () -> listItems(detail.findViewById(R.id.rcv_bill)) == 3);
        assertTrue(text(detail).contains("320"));
    }

    @Test
    public void exchangeSendsTheAddressAndLowersTheBalance() throws Exception {
        ApiStub api = loggedInApi();
        DrawCoinShopActivity shop = start(DrawCoinShopActivity.class);
        waitFor("balance", () -> text(shop).contains("320"));
        DrawCoinShopGiftItem crayons = new Gson().fromJson("{\"id\":301,\"price\":120,\"type\":1}", DrawCoinShopGiftItem.class);
        ExpressInfoBean.DataBean address = new Gson().fromJson("{\"receiverName\":\"张妈妈\",\"receiverPhone\":\"13800000001\","
                + "\"province\":\"广东省\",\"city\":\"广州市\",\"district\":\"天河区\",\"address\":\"体育西路100号\"}", ExpressInfoBean.DataBean.class);

        // The presenter is called directly, skipping the address form and the dialogs; the test
        // needs only the request and the re-read balance.
        new DrawCoinShopPresenter(shop).exchangeGift(crayons, address);

        // the balance is read again after the exchange: 320 - 120
        waitFor("the new balance", () -> !text(shop).contains("320"));
        assertTrue(text(shop).contains("200"));
        ApiStub.Call exchange = api.lastCall("/v1/student/dm/exchangeGoodsV2");
        // The goods id and the address fields go as request fields.
        assertEquals("301", exchange.params.get("commodityId"));
        assertEquals("天河区", exchange.params.get("district"));
    }

    @Test
    public void recordedLessonExchangedTwiceIsRefusedAsHeld() throws Exception {
        loggedInApi();
        DrawCoinShopActivity shop = start(DrawCoinShopActivity.class);
        // the shop ignores a tap on goods until it has the balance
        waitFor("the goods and the balance", () -> text(shop).contains("320") && text(shop).contains("24色油画棒"));
        exchangeButton(shop, "录播课《动物朋友》").performClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmExchangeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor("the second confirm", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor("exchanged", () -> ShadowDialog.getLatestDialog() instanceof ExchangeSuccess2Dialog);
        settle();

        // The same lesson tapped again must be refused as already held, which the app shows with
        // ExchangeFail3Dialog.
        exchangeButton(shop, "录播课《动物朋友》").performClick();
        waitFor("the held-course dialog", () -> ShadowDialog.getLatestDialog() instanceof ExchangeFail3Dialog);
    }

    @Test
    public void aSecondQuickTapOnConfirmAsksOnlyOnce() throws Exception {
        loggedInApi();
        DrawCoinShopActivity shop = start(DrawCoinShopActivity.class);
        waitFor("the goods and the balance", () -> text(shop).contains("320") && text(shop).contains("24色油画棒"));
        exchangeButton(shop, "录播课《动物朋友》").performClick();
        waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmExchangeDialog);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn);
        // Both taps happen in one main-thread turn, with no looper run between them.
        confirm.performClick();
        confirm.performClick();
        // getShownDialogs counts every dialog shown so far in the test, so exactly one
        // ConfirmDialog means the second tap was ignored.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog).count());
    }

    /** The 兑换 button of the goods row with this name, the list scrolled to its end. */
    private static View exchangeButton(DrawCoinShopActivity shop, String goods) {
        RecyclerView list = shop.findViewById(R.id.goods_list);
        // Scrolls to the last row so that the rows near the end are bound; the idle lets that
        // layout run.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = viewWithText(shop.getWindow().getDecorView(), goods);
        // Climbs from the view showing the goods name to the first ancestor that contains an
        // exchange view, which is that goods' row.
        while (row.findViewById(R.id.exchange) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.exchange);
    }
}
