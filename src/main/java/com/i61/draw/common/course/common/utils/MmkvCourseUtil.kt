/*
 * Keeps small course records in the MMKV store with ID "hualala": a cache from room code to room
 * id, per-room lists of socket commands already sent, and a course-downloading flag. Each list
 * method opens the same store, decodes a JSON string into a list with Gson, changes it and writes
 * the whole list back, so every call is a full read-modify-write. Room-code entries carry a
 * timestamp and are dropped once they are older than one day. Every store access uses ?., so a
 * null store makes writes do nothing and reads return an empty result or false.
 */
package com.i61.draw.common.course.common.utils

import com.google.gson.reflect.TypeToken
import com.i61.draw.common.course.common.entity.monitor.JoinRoomCache
import com.i61.module.base.util.GsonUtilskt
import com.i61.module.log.LogUtil
import com.tencent.mmkv.MMKV

/**
 * One day in milliseconds (86,400,000). It is compared with differences between
 * System.currentTimeMillis() values.
 */
private const val ONEDAYSECONDS = 24*60*60*1000

private const val SPLIT = "_"
private const val MMKV_ID = "hualala"
private const val ROOM_CODE_ID = "room_code_id"
private const val SEND_SOCKET = "send_socket"
private const val SEND_SOCKET_STATUS = "send_socket_status"
private const val DOWNING_COURSE = "downing_course"
private val TAG = "MmkvCourseUtil"

object MmkvCourseUtil {

    /**
     * Drops stale entries and any earlier entry for the same code, then appends the new pair with
     * the current time, so the code appears once after the call. JSON that cannot be read is
     * replaced by an empty list, which discards all old entries.
     */
    fun bindRoomCodeAndId(roomCode: String, roomId: String) {
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        val roomCodeJson = mmkv?.decodeString(ROOM_CODE_ID)
        var list: ArrayList<JoinRoomCache>? = if (roomCodeJson.isNullOrEmpty()) {
            ArrayList<JoinRoomCache>()
        } else {
            try {
                GsonUtilskt.jsonToList(
                    roomCodeJson,
                    object : TypeToken<java.util.ArrayList<JoinRoomCache>>() {}.type
                )
            } catch (e: Exception) {
                ArrayList<JoinRoomCache>()
            }
        }
        list = list.checkTime().checkRepeat(roomCode)

        list?.add(JoinRoomCache(roomCode, roomId, System.currentTimeMillis()))

        mmkv?.apply {
            encode(ROOM_CODE_ID, GsonUtilskt.toJson(list))
        }


    }

    /**
     * Removes matching entries in place through the iterator, so removing during the walk is
     * allowed. A null or empty list comes back unchanged.
     */
    private fun ArrayList<JoinRoomCache>?.checkRepeat(roomCode: String): ArrayList<JoinRoomCache>? {
        val list = this
        if (list.isNullOrEmpty()) {
            return this
        }
        var it = list.iterator()
        while (it.hasNext()) {
            val roomCodeCache = it.next()
            if (roomCode.equals(roomCodeCache.roomCode)) {
                it.remove()
            }
        }
        return list
    }

    /**
     * Example: an entry whose age is 90,000,000 ms exceeds 86,400,000 and is removed. An entry
     * exactly one day old is kept.
     */
    private fun ArrayList<JoinRoomCache>?.checkTime(): ArrayList<JoinRoomCache>? {
        var list = this
        if (list.isNullOrEmpty()) {
            return this
        }
        var it = list.iterator()
        while (it.hasNext()) {
            val roomCodeCache = it.next()
            if (System.currentTimeMillis() - roomCodeCache.currentTime > ONEDAYSECONDS) {
                it.remove()
            }
        }
        return list
    }

    /**
     * Returns "" when nothing matches, when the JSON cannot be read, or when the matching entry's
     * roomId is null. Expired entries are skipped in memory only, because the pruned list is not
     * written back here.
     */
    fun getRoomIdByCode(roomCode: String): String {
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        val list = mmkv?.decodeString(ROOM_CODE_ID)?.let {
            try {
                GsonUtilskt.jsonToList(
                    it,
                    object : TypeToken<java.util.ArrayList<JoinRoomCache>>() {}.type
                ) ?: ArrayList<JoinRoomCache>()
            } catch (e: Exception) {
                ArrayList<JoinRoomCache>()
            }
        } ?: run {
            ArrayList<JoinRoomCache>()
        }
        return when {
            list.isNullOrEmpty() -> ""
            else -> {
                // only the first entry with a matching room code is considered
                list.checkTime()?.forEach {
                    if (roomCode.equals(it.roomCode)) {
                        it.roomId?.let {
                            LogUtil.i(TAG, "roomId ---${it}")
                            // Because forEach is inline, this return exits getRoomIdByCode itself,
                            // not just the lambda.
                            return it
                        }
                        return ""
                    }
                }
                ""
            }

        }
    }


    /**
     * 加入 房间+类型 Socket 状态表
     */
    fun saveSokcetCmdStatus(roomId: Long, type: Int) {
        // Each room has its own key. For example, roomId 42 with type 3 is stored under
        // "send_socket_status*42" as the string "42*3".
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        //根据roomID 缓存socket 状态
        val socketStatusJson = mmkv?.decodeString(SEND_SOCKET_STATUS + "*" + roomId)
        var list: ArrayList<String>? = if (socketStatusJson.isNullOrEmpty()) {
            ArrayList<String>()
        } else {
            try {
                GsonUtilskt.jsonToList(
                    socketStatusJson,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            } catch (e: Exception) {
                ArrayList<String>()
            }
        }

        // No check for an existing copy is made, so repeated calls store the same string again.
        // getSokcetCmdStatus only tests membership, so this does not change its answer.
        list?.add("$roomId*$type")

        var scoketStr = GsonUtilskt.toJson(list)

        mmkv?.apply {
            encode(SEND_SOCKET_STATUS + "*" + roomId, scoketStr)
        }
    }

    /**
     * 删除 Socket 状态表
     */
    fun removeSocketKeyByRoomId(roomId: Long) {
        // Drops the whole list for the room, so every type for that room reads as not sent
        // afterwards.
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        mmkv?.apply {
            removeValueForKey(SEND_SOCKET_STATUS + "*" + roomId)
        }
    }

    /**
     * Socket是已发送
     */
    fun getSokcetCmdStatus(roomId: Long, type: Int): Boolean {

        // Returns false for a missing key and, after logging, for JSON that cannot be read.
        val mmkv = MMKV.mmkvWithID(MMKV_ID)

        var roomIdType = "$roomId*$type"

        val list = mmkv?.decodeString(SEND_SOCKET_STATUS + "*" + roomId)?.let {
            try {
                GsonUtilskt.jsonToList(
                    it,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            } catch (e: java.lang.Exception) {
                LogUtil.error(TAG, "getSokcetCmdStatus(), error: ${e.message}")
                ArrayList<String>()
            }
        } ?: run {
            ArrayList<String>()
        }
        return if (list.isNullOrEmpty()) {
            false
        } else {
            var sent = false
            list?.forEach {
                if (it == roomIdType) {
                    sent = true
                    return sent
                }
            }
            return sent
        }
    }

    fun saveDowningCourse(downingCourse: Boolean) {
        val mmkv = MMKV.mmkvWithID(MMKV_ID)

        mmkv?.apply {
            encode(DOWNING_COURSE, downingCourse)
        }
    }

    fun isDowningCourse(): Boolean {
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        // Defaults to false when the flag was never saved.
        return mmkv?.decodeBool(DOWNING_COURSE, false) ?: false
    }


}
