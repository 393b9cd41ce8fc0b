package com.i61.module.base.util;

import java.util.List;

/**
 * List comparison that ignores order.
 */
public class ListCompareUtil {

    /**
     * True when both lists hold the same elements (by equals), in any order.
     */
    public static <T> boolean isListEqual(List<T> a, List<T> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        return a.containsAll(b) && b.containsAll(a);
    }
}
