/*
 * Drives the message centre against the logged-in API stub. It starts the screen, finds its
 * message list fragment and waits until both the list rows and the unread badge are there. Then it
 * taps the read-all button and waits for the server call and for the badge to hide. Each wait
 * polls through ScreensTestSupport, so the asserts after it hold only once the main looper has
 * handled both answers.
 */
package com.i61.draw.personal.messagecenter;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.i61.draw.live.R;
import com.i61.draw.personal.messagecenter.messagefragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The message centre lists the messages with the unread total; "read all" clears it. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void listsMessagesAndReadsThemAll() throws Exception {
        ApiStub api = loggedInApi();
        MessageCenterActivity screen = start(MessageCenterActivity.class);
        MessageFragment list = fragment(screen.getSupportFragmentManager(), MessageFragment.class);
        // the unread total comes with its own answer, apart from the list's
        waitFor("messages and the unread total", () -> listItems(list.getView()) > 1
                && screen.findViewById(R.id.total_unread_msg_num).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.total_unread_msg_num).getVisibility());
        // This button should post oneClickReadMessage. The badge turning GONE afterwards shows the
        // screen acted on the server's answer, not merely on the tap.
        screen.findViewById(R.id.message_one_readed_btn).performClick();
        waitFor("all read", () -> called(api, "/v1/student/oneClickReadMessage")
                && screen.findViewById(R.id.total_unread_msg_num).getVisibility() == View.GONE);
        assertTrue(api.lastCall("/v1/student/listMessage") != null);
    }
}
