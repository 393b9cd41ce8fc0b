/*
 * Collapses runs of two or more newline characters, or of two or more plain spaces, into a single
 * one.
 */
@file:JvmName("RegexUtil")
@file:JvmMultifileClass

package com.i61.draw.common.course.common.utils

fun mergeMultipleEnter2SingleEnter(content: String): String {
     return content.replace("[\\n]{2,}".toRegex(), "\n")
 }

fun mergeMultipleSpace2SingleSpace(content: String): String {
    return content.replace("[ ]{2,}".toRegex(), " ")
}
