/*
 * Returns the element at a position, or null when the position is at or past the end.
 */
package com.i61.cms.util.ext

fun <E> List<E>.getSafe(pos: Int): E? {
    return if (pos < size) {
        this[pos]
    } else {
        null
    }
}
