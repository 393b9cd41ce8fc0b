/*
 * Reports each received socket command to Sensors Analytics as one "SIOReceive" event, carrying
 * the command numbers, ids, time, teacher and raw payload as properties. commandId is a
 * process-wide slot that Java code reads and writes as a plain static field.
 */
package com.i61.statistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * Analytics of class-socket commands the student's client received and carried out.
 */
object SocketStatistic {
    /**
     * Id of the socket command being carried out, reported with its result.
     */
    @JvmField
    var commandId: String? = null

    @JvmStatic
    fun trackSIOReceive(cmd: Int, subCmd: Int, cmdId: String?, roomId: String?, time: Long, teacherUid: String?, json: String?) {
        try {
            val properties = JSONObject()
            properties.put("cmd", cmd)
            properties.put("sub_cmd", subCmd)
            // Null strings become empty ones, so every event carries the same set of property
            // keys.
            properties.put("cmd_id", cmdId ?: "")
            properties.put("room_id", roomId ?: "")
            properties.put("time", time)
            properties.put("teacher_uid", teacherUid ?: "")
            properties.put("data", json ?: "")
            SensorsDataAPI.sharedInstance().track("SIOReceive", properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
