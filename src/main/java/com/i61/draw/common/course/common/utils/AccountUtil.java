/*
 * Classifies numeric uids into account kinds by fixed inclusive ranges, generates random uids in
 * the student range, and extracts the uid from a dash-separated account string.
 */
package com.i61.draw.common.course.common.utils;

import java.util.Random;

public class AccountUtil {

    /**
     * 老师系列uid取值范围 1 ~ 1000
     */
    public static final int ACCOUNT_TYPE_TEACHER = 0;

    /**
     *
     * 老师分享链接系列uid取值范围 1001 ~ 2000
     */
    public static final int ACCOUNT_TYPE_TEACHER_SHARE = 1;

    /**
     * 助教
     * uid 2001 ~ 3000
     */
    public static final int ACCOUNT_TYPE_ASSISTANT = 2;

    /**
     * 学生
     * 3001 ~ 65535
     */
    public static final int ACCOUNT_TYPE_STUDENT = 3;

    public static final int ACCOUNT_TYPE_ERROR = -1;

    public static int generateStudentUid() {
        int min = 3001;
        int max = 65536;

        Random random = new Random();
        // nextInt(62535) yields 0 to 62534; adding 3001 gives 3001 to 65535 inclusive, the student
        // range.
        return random.nextInt(max - min) + min;
    }

    public static String[] decodeAccount(String str) {
        return str.split("-");
    }

    public static boolean isNormalStudent(int uid) {
        return getAccountType(uid) == ACCOUNT_TYPE_STUDENT;
    }

    public static int getUidFromAccount(String account) {
        String[] decodedInfoList = AccountUtil.decodeAccount(account);
        // Fewer than three dash-separated parts gives -1, which getAccountType maps to
        // ACCOUNT_TYPE_ERROR.
        if (decodedInfoList.length < 3) {
            return -1;
        }
        // The uid is the second segment, e.g. "a-3005-b" gives 3005; a non-numeric segment throws
        // NumberFormatException.
        return Integer.valueOf(decodedInfoList[1]).intValue();
    }

    /**
     * Upper bounds are inclusive: 1000 is teacher, 1001 teacher share, 3001 student; anything
     * above 3000, including values past 65535, counts as student.
     */
    public static int getAccountType(int uid) {
        if (uid <= 0) {
            return AccountUtil.ACCOUNT_TYPE_ERROR;
        }

        if (uid <= 1000) {
            return AccountUtil.ACCOUNT_TYPE_TEACHER;
        } else if (uid <= 2000) {
            return AccountUtil.ACCOUNT_TYPE_TEACHER_SHARE;
        } else if (uid <= 3000) {
            return AccountUtil.ACCOUNT_TYPE_ASSISTANT;
        } else {
            return AccountUtil.ACCOUNT_TYPE_STUDENT;
        }
    }
}
