/*
 * Holds the three strings of one row. letters drives the sorting in PinyinComparator, the group
 * titles in TitleItemDecoration and the jump in SortAdapter.getPositionForSection.
 */
package com.i61.draw.overseasSelect.utils;

/**
 * A row of the area-code list: its index letter, the country or region name and the phone code.
 */
public class SortModel {
    private String letters;
    private String name;
    private String code;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
