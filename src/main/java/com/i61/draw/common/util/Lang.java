/*
 * Null-tolerant helpers, so callers can size a collection that may be null without checking it
 * first.
 */
package com.i61.draw.common.util;

import java.util.Collection;

/**
 * Small helpers over collections.
 */
public final class Lang {
    private Lang() {
    }

    /** The size of a collection; 0 for null. */
    public static int count(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
