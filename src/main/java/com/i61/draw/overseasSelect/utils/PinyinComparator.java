/*
 * Sorts rows by a rank of their index letters first, then alphabetically within A to Z.
 */
package com.i61.draw.overseasSelect.utils;

import java.util.Comparator;

/**
 * Orders rows by index letter: groups that are no letter (such as the common areas) first, then
 * A to Z, then "#".
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        int rank = Integer.compare(rank(o1.getLetters()), rank(o2.getLetters()));
        // Only two A–Z rows are compared by text; rows tied at rank 0 or 2 return 0, so a stable
        // sort keeps their given order.
        if (rank != 0 || rank(o1.getLetters()) != 1) {
            return rank;
        }
        return o1.getLetters().compareTo(o2.getLetters());
    }

    private static int rank(String letters) {
        if ("#".equals(letters)) {
            return 2;
        }
        return letters != null && letters.matches("[A-Z]") ? 1 : 0;
    }
}
