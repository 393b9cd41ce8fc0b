package com.i61.draw.personal.drawcoinshop;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.i61.draw.live.R;
import com.i61.draw.personal.drawcoinshop.drawcoindetail.DrawCoinDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P2: the coin shop shows the balance and the goods; its record entry opens the bill, which lists the coin changes. */
@RunWith(RobolectricTestRunner.class)
public class DrawCoinShopActivityTest {

    @Test
    public void shopShowsBalanceAndGoodsAndOpensTheBill() throws Exception {
        loggedInApi();
        DrawCoinShopActivity shop = start(DrawCoinShopActivity.class);
        waitFor("balance and goods", () -> text(shop).contains("320") && text(shop).contains("24色油画棒"));
        shop.findViewById(R.id.record).performClick();
        Intent bill = shadowOf(shop).getNextStartedActivity();
        assertEquals(DrawCoinDetailActivity.class.getName(), bill.getComponent().getClassName());
        DrawCoinDetailActivity detail = start(DrawCoinDetailActivity.class, bill);
        waitFor("bill", () -> listItems(detail.findViewById(R.id.rcv_bill)) == 3);
        assertTrue(text(detail).contains("320"));
    }
}
