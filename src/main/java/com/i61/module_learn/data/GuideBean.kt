/*
 * A holder with no setters: the list and each entry's type and count are fixed in the constructors
 * and only exposed through getters.
 */
package com.i61.module_learn.data

/**
 * Guide data of the learn tab: the guide types that reached their users, each with how many
 * guides are waiting.
 */
class GuideBean(private val reachGuideTypeList: List<ReachGuideType>) {
    fun getReachGuideTypeList(): List<ReachGuideType> = reachGuideTypeList

    class ReachGuideType(private val type: Int, private val count: Int) {
        fun getType(): Int = type
        fun getCount(): Int = count
    }
}
