/*
 * Opens the account switcher with a logged-in stub and checks that the list has at least the
 * current account and the add entry, and that the stub user's name is shown.
 */
package com.i61.draw.personal.setting.changeaccount;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account switcher lists the logged-in account and the entry to add another. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAccountActivityTest {

    @Test
    public void listsTheCurrentAccountAndTheAddEntry() throws Exception {
        loggedInApi();
        ChangeAccountActivity screen = start(ChangeAccountActivity.class);
        settle();
        // At least two rows: one for the logged-in account and one for the add-account entry.
        assertTrue(listItems(screen.findViewById(R.id.account_list)) >= 2);
        assertTrue(text(screen).contains("小明"));
    }
}
