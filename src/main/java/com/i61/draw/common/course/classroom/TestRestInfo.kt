/*
 * Builds fixed lists of ClassingRestInfo from inline JSON text and parses them with
 * GsonUtilskt.jsonToList. Every getter parses its JSON again on each call. The getters differ only
 * in their eventType values, in how many resource entries each record holds, and in how many
 * records the list holds. Each resource entry pairs a resourceType with a text and a
 * resourceRemainTime. Every record uses id 1, so id does not tell records apart, even inside the
 * two-record list from getsType7.
 */
package com.i61.draw.common.course.classroom

import com.google.gson.reflect.TypeToken
import com.i61.draw.common.socket.entity.biz.ClassingRestInfo
import com.i61.module.base.util.GsonUtilskt

object TestRestInfo {

    /**
     * Returns one record with eventType 2 and three resources: type 2 with remain time 100, type 3
     * with 5, and type 4 with 100.
     */
    @JvmStatic
    fun getsType2():  ArrayList<ClassingRestInfo>? {
        val str = "[\n" +
                "    {\n" +
                "        \"classMiddleResourceDtos\": [\n" +
                "            {\n" +
                "                \"resourceType\": 2,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 3,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 5\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 4,\n" +
                "                \"resourceContent\": \"倒计时\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            }\n" +
                "        ],\n" +
                "        \"eventType\": 2,\n" +
                "        \"id\": 1\n" +
                "    }\n" +
                "]"
        // The anonymous TypeToken subclass keeps the full generic type
        // ArrayList<ClassingRestInfo>, which a plain class literal would lose to erasure. The
        // return type is nullable, so callers must handle null.
        return GsonUtilskt.jsonToList(str,object : TypeToken<ArrayList<ClassingRestInfo>>() {}.type);
    }


    /**
     * Same shape as getsType2, but with eventType 3 and only the type 2 and type 3 resources.
     */
    @JvmStatic
    fun getsType3():  ArrayList<ClassingRestInfo>? {
        val str = "[\n" +
                "    {\n" +
                "        \"classMiddleResourceDtos\": [\n" +
                "            {\n" +
                "                \"resourceType\": 2,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 3,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 5\n" +
                "            }\n" +
                "        ],\n" +
                "        \"eventType\": 3,\n" +
                "        \"id\": 1\n" +
                "    }\n" +
                "]"
        return GsonUtilskt.jsonToList(str,object : TypeToken<ArrayList<ClassingRestInfo>>() {}.type);
    }


    /**
     * Same two resources as getsType3, with eventType 4.
     */
    @JvmStatic
    fun getsType4():  ArrayList<ClassingRestInfo>? {
        val str = "[\n" +
                "    {\n" +
                "        \"classMiddleResourceDtos\": [\n" +
                "            {\n" +
                "                \"resourceType\": 2,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 3,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 5\n" +
                "            }\n" +
                "        ],\n" +
                "        \"eventType\": 4,\n" +
                "        \"id\": 1\n" +
                "    }\n" +
                "]"
        return GsonUtilskt.jsonToList(str,object : TypeToken<ArrayList<ClassingRestInfo>>() {}.type);
    }
    /**
     * Same two resources as getsType3, with eventType 6.
     */
    @JvmStatic
    fun getsType6():  ArrayList<ClassingRestInfo>? {
        val str = "[\n" +
                "    {\n" +
                "        \"classMiddleResourceDtos\": [\n" +
                "            {\n" +
                "                \"resourceType\": 2,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 3,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 5\n" +
                "            }\n" +
                "        ],\n" +
                "        \"eventType\": 6,\n" +
                "        \"id\": 1\n" +
                "    }\n" +
                "]"
        return GsonUtilskt.jsonToList(str,object : TypeToken<ArrayList<ClassingRestInfo>>() {}.type);
    }

    /**
     * Returns two records in one list: the first matches getsType2 and the second matches
     * getsType6, and both carry id 1.
     */
    @JvmStatic
    fun getsType7():  ArrayList<ClassingRestInfo>? {
        val str = "[\n" +
                "    {\n" +
                "        \"classMiddleResourceDtos\": [\n" +
                "            {\n" +
                "                \"resourceType\": 2,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 3,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 5\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 4,\n" +
                "                \"resourceContent\": \"倒计时\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            }\n" +
                "        ],\n" +
                "        \"eventType\": 2,\n" +
                "        \"id\": 1\n" +
                "    },\n" +
                "     {\n" +
                "        \"classMiddleResourceDtos\": [\n" +
                "            {\n" +
                "                \"resourceType\": 2,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 100\n" +
                "            },\n" +
                "            {\n" +
                "                \"resourceType\": 3,\n" +
                "                \"resourceContent\": \"弹窗文案\",\n" +
                "                \"resourceRemainTime\": 5\n" +
                "            }\n" +
                "        ],\n" +
                "        \"eventType\": 6,\n" +
                "        \"id\": 1\n" +
                "    }\n" +
                "]"
        return GsonUtilskt.jsonToList(str,object : TypeToken<ArrayList<ClassingRestInfo>>() {}.type);
    }
}
