/*
 * Opens the address change screen with a filled ExpressInfoBean extra, edits one field and presses
 * submit. A valid address is sent to deliveryRemind/confirm with the edited text, while a
 * one-character name sends nothing.
 */
package com.i61.draw.course.ExpressInfoChange;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The address screen submits the edited delivery address; short input is refused. */
@RunWith(RobolectricTestRunner.class)
public class ExpressInfoChangeActivityTest {

    /**
     * Every field is filled, so only the field a test changes decides whether submit is accepted.
     */
    private ExpressInfoChangeActivity open() {
        ExpressInfoBean.DataBean address = new ExpressInfoBean.DataBean();
        address.setReceiverName("张妈妈");
        address.setReceiverPhone("13800000001");
        address.setProvince("广东省");
        address.setCity("广州市");
        address.setDistrict("天河区");
        address.setAddress("体育西路100号");
        // The extra key expressInfoBean must match the name the activity reads its address under.
        return start(ExpressInfoChangeActivity.class, new Intent().putExtra("expressInfoBean", address));
    }

    @Test
    public void submitsTheEditedAddress() throws Exception {
        ApiStub api = loggedInApi();
        ExpressInfoChangeActivity screen = open();
        ((EditText) screen.findViewById(R.id.edit_address)).setText("体育东路8号 2栋301");
        screen.findViewById(R.id.btn_submit).performClick();
        // The submission is asynchronous, so the test waits for the call before reading its
        // params.
        waitFor("address submitted", () -> called(api, "/v1/student/deliveryRemind/confirm"));
        assertEquals("体育东路8号 2栋301", api.lastCall("/v1/student/deliveryRemind/confirm").params.get("address"));
    }

    @Test
    public void aShortNameIsRefused() throws Exception {
        ApiStub api = loggedInApi();
        ExpressInfoChangeActivity screen = open();
        ((EditText) screen.findViewById(R.id.edit_name)).setText("张");
        screen.findViewById(R.id.btn_submit).performClick();
        // There is no event to wait for, so settle lets pending work finish before the test checks
        // that no confirm call reached the stub.
        settle();
        assertEquals(null, api.lastCall("/v1/student/deliveryRemind/confirm"));
    }
}
