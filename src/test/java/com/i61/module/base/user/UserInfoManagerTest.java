/*
 * Checks that UserInfoManager keeps the current user as a string in the preferences under
 * USER_INFO_KEY. Every saved user is also recorded as a history account in the greenDAO store, and
 * that record outlives deleteUserInfo. The second test fills the HistoryAccount table directly and
 * reads it back through HistoryUserInfoDataUtil, which puts the account last refreshed first and
 * leaves out accounts whose expiry time has passed.
 */
package com.i61.module.base.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.database.entity.HistoryAccountDao;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.HistoryUserInfoDataUtil;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The logged-in user is kept in the preferences, the accounts used before in greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    @Test
    public void savesReadsAndDeletesTheUser() {
        UserInfoManager manager = UserInfoManager.getInstance();
        // Before any user is saved, the manager reports a visitor.
        assertTrue(manager.isVisitorUser());
        UserInfoData user = new UserInfoData();
        user.setUid(7);
        user.setAccount("13800000001");
        user.setNickName("小红");
        manager.saveOrUpdateUserInfo(user);

        assertEquals("小红", manager.getUserInfo().getNickName());
        // The stored preference string contains the account, so the user was written to the
        // preferences and not only held in memory.
        assertTrue(SharedPreferencesUtil.getInstance().getString(manager.USER_INFO_KEY).contains("13800000001"));
        // Saving the user also creates its history account record.
        assertEquals("13800000001", HistoryUserInfoDataUtil.findHistoryUserInfoData().get(0).getAccount());

        manager.deleteUserInfo();
        assertNull(manager.getUserInfo());
        // Deleting the user removes the preference key itself, not just its value.
        assertFalse(SharedPreferencesUtil.getInstance().exists(manager.USER_INFO_KEY));
        // the account stays offered for switching back
        assertEquals(1, HistoryUserInfoDataUtil.findHistoryUserInfoData().size());
    }

    @Test
    public void historyAccountsLatestFirstWithoutExpiredOnes() {
        HistoryAccountDao dao = GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao();
        // 100_000 ms, about 100 seconds, ahead, so a and b have not expired while the test runs.
        long future = System.currentTimeMillis() + 100_000;
        dao.insert(new HistoryAccount("a", null, "A", "", "+86", future, 1_000L));
        dao.insert(new HistoryAccount("b", null, "B", "", "+852", future, 2_000L));
        // c's expiry of 1 ms after the epoch is long past, so c is left out below even though it
        // was inserted with the largest last value, 3_000.
        dao.insert(new HistoryAccount("c", null, "C", "", "+86", 1L, 3_000L));

        // Refreshing a moves it ahead of b, which was inserted with the larger last value, 2_000
        // against 1_000.
        UserInfoManager.getInstance().refreshHistoryAccount("a");

        List<String> accounts = HistoryUserInfoDataUtil.findAllHistoryAccount().stream()
                .map(HistoryAccount::getAccount).collect(Collectors.toList());
        assertEquals(List.of("a", "b"), accounts);
        assertEquals("a", HistoryUserInfoDataUtil.findLatelyHistoryAccount().getAccount());
        // An expired account is not found by its name either.
        assertNull(HistoryUserInfoDataUtil.findHistoryAccount("c"));

        HistoryUserInfoDataUtil.deleteHistory("a");
        // Once a is deleted, b is the latest, and its area code "+852" comes back without the
        // plus.
        assertEquals("852", HistoryUserInfoDataUtil.findLatelyHistoryAccount().getAreaCodeWithOutPlus());
    }
}
