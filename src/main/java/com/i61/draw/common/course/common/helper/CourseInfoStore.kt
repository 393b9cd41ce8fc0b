/*
 * Keeps one shared, lazily created map from room code to LogCourseInfo for the current lesson. The
 * first save for a room marks its info as a first join. A later save for the same room copies the
 * rejoin flags and selfStudyTab from the stored entry into the new object before replacing it.
 * clearCourseInfo drops the map, so the next save starts over as a first join, and lookups or
 * updates do nothing when the map or entry is absent.
 */
package com.i61.draw.common.course.common.helper

import com.i61.draw.common.course.common.entity.live.LogCourseInfo

class CourseInfoStore {

    private var courseInfoMap: HashMap<String, LogCourseInfo>? = null

    companion object {
        private var courseInfoStore: CourseInfoStore? = null
            get() {
                // The instance is built on the first read of this property and reused on every
                // later read.
                if (field == null) {
                    field = CourseInfoStore()
                }
                return field
            }

        val instance get() = courseInfoStore
    }

    fun clearCourseInfo() {
        courseInfoMap?.let {
            it.clear()
            // Setting the map to null, not just emptying it, is what sends the next save down the
            // first-join branch.
            courseInfoMap = null
        }
    }

    fun getCourseInfoByRoomCode(roomCode: String?): LogCourseInfo? {
        if (roomCode.isNullOrEmpty()) {
            return null
        }

        return courseInfoMap?.get(roomCode)
    }

    //根据roomCode 保存所有LogCourseInfo信息，保护旧的ActiveRejoin，AutoRejoin信息
    //此方法可以避免所有地方 都单独维护自己的代码，此方法主要适用于courseInfo 不需要
    //独立维护，只需要共享
    fun saveCourseInfoByRoomCode(roomCode: String?, logCourseInfo: LogCourseInfo?) {
        if (roomCode.isNullOrEmpty() || logCourseInfo == null) {
            return
        }

        if (courseInfoMap == null) {
            //此数据为这节课中第一次加入课，
            courseInfoMap = HashMap()
            logCourseInfo.isFirstJoin = true
        } else {
            //此方法为第二次加入 课，直接复制 第一次加入课中的 数据：
            val info = courseInfoMap!![roomCode]
            if (info != null) {
                logCourseInfo.isActiveRejoin = info.isActiveRejoin
                logCourseInfo.isAutoRejoin = info.isAutoRejoin
                logCourseInfo.isFirstJoin = false
                logCourseInfo.selfStudyTab = info.selfStudyTab
            } else {
                //该roomCode尚无记录，视为第一次加入
                logCourseInfo.isFirstJoin = true
            }
        }

        courseInfoMap?.put(roomCode, logCourseInfo)
    }

    fun saveSelfStudyTabByRoomCode(roomCode: String?, selfStudyTab: Int?) {
        if (roomCode.isNullOrEmpty() || selfStudyTab == null) {
            return
        }

        val info = courseInfoMap?.get(roomCode)
        if (info != null) {
            info.selfStudyTab = selfStudyTab
            // The entry is mutated in place, so this put only stores the same object again under
            // its key.
            courseInfoMap?.put(roomCode, info)
        }
    }
}
