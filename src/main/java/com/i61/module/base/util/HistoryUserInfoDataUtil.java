/*
 * Reads and edits two greenDAO tables through the shared session, both keyed by account.
 * HistoryAccount rows carry an expiry time and are purged lazily whenever they are read;
 * HistoryUserInfoData rows store a UserInfoData as Gson JSON. Lookups drop expired accounts before
 * returning, and changeHistoryUserInfoData moves the rows of both tables to a new key.
 */
package com.i61.module.base.util;

import com.google.gson.Gson;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.database.entity.HistoryAccountDao;
import com.i61.module.base.database.entity.HistoryUserInfoData;
import com.i61.module.base.database.entity.HistoryUserInfoDataDao;
import com.i61.module.base.database.entity.DaoSession;
import com.i61.module.base.user.entity.UserInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts that logged in on this device: HistoryAccount rows for the login screen (kept until
 * they expire) and HistoryUserInfoData rows for switching accounts.
 */
public class HistoryUserInfoDataUtil {

    /**
     * Fetched on every call, so each operation uses the database singleton's current session.
     */
    private static DaoSession session() {
        return GreenDaoOrmDataBase.getInstance().getDaoSession();
    }

    /** The account, or null when it is unknown or expired. */
    public static HistoryAccount findHistoryAccount(String account) {
        if (account == null) {
            return null;
        }
        HistoryAccount historyAccount = session().getHistoryAccountDao().load(account);
        // An expired row is deleted on the spot and reported as absent.
        if (historyAccount != null && historyAccount.isExpire()) {
            session().getHistoryAccountDao().delete(historyAccount);
            return null;
        }
        return historyAccount;
    }

    /** Accounts that have not expired, the latest login first. */
    public static List<HistoryAccount> findAllHistoryAccount() {
        HistoryAccountDao dao = session().getHistoryAccountDao();
        // Deletes in one query every row whose expiry lies before now; this kind of delete leaves
        // the cached entities in the session.
        dao.queryBuilder().where(HistoryAccountDao.Properties.ExpireTimeStamp.lt(System.currentTimeMillis()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Clears the identity scope, so the list below is built from the database and no deleted
        // row comes back from the cache.
        dao.detachAll();
        return dao.queryBuilder().orderDesc(HistoryAccountDao.Properties.RecordTimeStamp).list();
    }

    public static HistoryAccount findLatelyHistoryAccount() {
        List<HistoryAccount> list = findAllHistoryAccount();
        // An empty list gives null; otherwise the result is the row with the largest
        // RecordTimeStamp.
        return list.isEmpty() ? null : list.get(0);
    }

    public static void deleteHistory(String account) {
        // Removes only the account row; the saved user data of that account stays.
        session().getHistoryAccountDao().deleteByKey(account);
    }

    public static void deleteAllHistory() {
        session().getHistoryAccountDao().deleteAll();
    }

    /** Users saved at their logins, the latest first. */
    public static ArrayList<UserInfoData> findHistoryUserInfoData() {
        ArrayList<UserInfoData> result = new ArrayList<>();
        Gson gson = new Gson();
        // Sorted newest first by RecordTimeStamp.
        List<HistoryUserInfoData> list = session().getHistoryUserInfoDataDao().queryBuilder()
                .orderDesc(HistoryUserInfoDataDao.Properties.RecordTimeStamp).list();
        for (HistoryUserInfoData data : list) {
            UserInfoData userInfoData = gson.fromJson(data.getUserInfoDataJson(), UserInfoData.class);
            // Rows whose JSON decodes to null are skipped; malformed JSON makes Gson throw.
            if (userInfoData != null) {
                result.add(userInfoData);
            }
        }
        return result;
    }

    /** Moves the saved user and history account of a changed phone number to the new number. */
    public static void changeHistoryUserInfoData(String oldAccount, String newAccount) {
        HistoryUserInfoDataDao userDao = session().getHistoryUserInfoDataDao();
        HistoryUserInfoData old = userDao.load(oldAccount);
        if (old != null) {
            Gson gson = new Gson();
            UserInfoData userInfoData = gson.fromJson(old.getUserInfoDataJson(), UserInfoData.class);
            // When the stored JSON decodes to null the user row stays as it is, but the account
            // row below is still moved.
            if (userInfoData != null) {
                userInfoData.setAccount(newAccount);
                // The account is the primary key, so the old row is deleted and a new one is
                // inserted under the new account with the old record time.
                userDao.delete(old);
                userDao.insertOrReplace(new HistoryUserInfoData(newAccount, gson.toJson(userInfoData), old.getRecordTimeStamp()));
            }
        }
        HistoryAccountDao accountDao = session().getHistoryAccountDao();
        HistoryAccount account = accountDao.load(oldAccount);
        if (account != null) {
            // The old row is deleted before the key on the same object changes; insertOrReplace
            // then also overwrites any row already stored under the new account.
            accountDao.delete(account);
            account.setAccount(newAccount);
            accountDao.insertOrReplace(account);
        }
    }
}
