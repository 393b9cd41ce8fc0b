/*
 * Compares two lists while ignoring order, and joins a list into text with a separator.
 */
package com.i61.module.base.util;

import java.util.List;

/**
 * List helpers.
 */
public class ListCompareUtil {

    /** True when both lists hold the same elements, in any order. */
    public static <T> boolean isListEqual(List<T> first, List<T> second) {
        // The same reference, including both lists being null, counts as equal.
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        // Works like a set comparison: [a, a, b] and [a, b, b] count as equal, since their sizes
        // match and each contains every element of the other.
        return first.containsAll(second) && second.containsAll(first);
    }

    /** The elements joined by the separator ("" for a null list). */
    public static String listToString(List<?> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Each element goes through StringBuilder.append, so a null element appears as "null".
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
