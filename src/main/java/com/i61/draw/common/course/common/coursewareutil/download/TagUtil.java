/*
 * Stores and reads per-task values in the task's integer-keyed tag map, so the download state
 * travels with the DownloadTask itself rather than in a separate table. The name is meant to be
 * written once and survives clearProceedTask, while status, offset and total form the progress
 * part that is cleared.
 */
package com.i61.draw.common.course.common.coursewareutil.download;

import com.liulishuo.okdownload.DownloadTask;

/**
 * Keeps a courseware download's name (the resource hash), status and progress on its OkDownload
 * task as tags.
 */
class TagUtil {
    /**
     * Tag keys 0 to 3; each key holds one value, so saving again under a key replaces the earlier
     * one.
     */
    private static final int KEY_TASK_NAME = 0;
    private static final int KEY_STATUS = 1;
    private static final int KEY_OFFSET = 2;
    private static final int KEY_TOTAL = 3;

    static void saveTaskName(DownloadTask task, String name) {
        task.addTag(KEY_TASK_NAME, name);
    }

    static String getTaskName(DownloadTask task) {
        // Any stored object comes back as its toString(); a missing tag gives null.
        Object name = task.getTag(KEY_TASK_NAME);
        return name != null ? name.toString() : null;
    }

    static void saveStatus(DownloadTask task, String status) {
        task.addTag(KEY_STATUS, status);
    }

    static void saveOffset(DownloadTask task, long offset) {
        task.addTag(KEY_OFFSET, offset);
    }

    static void saveTotal(DownloadTask task, long total) {
        task.addTag(KEY_TOTAL, total);
    }

    /**
     * Forgets the progress of a stopped task; its name stays so a late end event can still be
     * matched.
     */
    static void clearProceedTask(DownloadTask task) {
        task.removeTag(KEY_STATUS);
        task.removeTag(KEY_OFFSET);
        task.removeTag(KEY_TOTAL);
    }
}
