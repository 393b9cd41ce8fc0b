/*
 * Wraps a shared Gson for parsing and serialising. When it throws SecurityException, the call is
 * retried with a second, lazily built Gson that skips reflection Field and Method types. Only
 * SecurityException triggers the retry: other parse errors propagate, and a failed retry yields
 * null.
 */
package com.i61.module.base.util

import android.util.Log
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * 处理Json解析的框架类
 */
object GsonUtilskt {

    fun <T> jsonToBean(jsonResult: String?, clz: Class<T>?): T? {
        var t: T? = null
        try {
            t = gson.fromJson(jsonResult, clz)
        } catch (e: SecurityException) {
            e.printStackTrace()
            try {
                t = gsonCompatibleAndroidM!!.fromJson(jsonResult, clz)
            } catch (e1: Exception) {
                t = null
                Log.e("oywf", "解析报错-->" + e.message)
            }
        }

        return t
    }

    /**
     * Has no fallback or catch, so any exception reaches the caller; type should be a full
     * parameterized type, since T is erased.
     */
    fun <T> jsonToList(jsonResult: String, type: Type?): ArrayList<T>? {
        val result: ArrayList<T>? = gson.fromJson<ArrayList<T>>(jsonResult, type)
        return result
    }

    fun toJson(obj: Any?): String? {
        var result: String? = null
        try {
            result = gson.toJson(obj)
        } catch (e: SecurityException) {
            try {
                result = gsonCompatibleAndroidM!!.toJson(obj)
            } catch (e1: Exception) {
                result = null
                Log.e("oywf", "解析报错-->" + e.message)
            }
        }

        return result
    }

    fun <T> jsonToBean(jsonResult: String?, type: Type?): T? {
        var t: T? = null
        try {
            t = gson.fromJson<T>(jsonResult, type)
        } catch (e: SecurityException) {
            e.printStackTrace()
            try {
                t = gsonCompatibleAndroidM!!.fromJson<T>(jsonResult, type)
            } catch (e1: Exception) {
                t = null
                Log.e("oywf", "解析报错-->" + e.message)
            }

        }

        return t
    }

    private val gson = Gson()
    /**
     * Built on the first read, after the object is initialised, so exclusionStrategy is already
     * set. There is no locking, so concurrent first reads may each build one.
     */
    var gsonCompatibleAndroidM: Gson? = null
        get() {
            if (field == null) {
                field = GsonBuilder()
                        .addSerializationExclusionStrategy(exclusionStrategy)
                        .addDeserializationExclusionStrategy(exclusionStrategy)
                        .create()
            }
            return field
        }
        private set

    /**
     * Read only when that Gson is first built; replacing it afterwards has no effect.
     */
    var exclusionStrategy: ExclusionStrategy = object : ExclusionStrategy {
        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            // Skips any value whose declared type is Field or Method, both when writing and when
            // reading; no field is skipped by name.
            return clazz == Field::class.java || clazz == Method::class.java
        }

        override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
            return false
        }
    }
}
