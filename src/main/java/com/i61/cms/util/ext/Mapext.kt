/*
 * Reads a map entry as a String, giving an empty string when the key is missing or holds another
 * type.
 */
package com.i61.cms.util.ext

fun Map<String, Any>.getSafeString(key: String): String {
    return (this[key] as? String) ?: ""
}
