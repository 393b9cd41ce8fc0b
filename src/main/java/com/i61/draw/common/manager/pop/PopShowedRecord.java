/*
 * Keeps one lazily created list of pop type strings for PopManager; callers read and add to the
 * returned list in place, and it lasts for the process.
 */
package com.i61.draw.common.manager.pop;

import java.util.ArrayList;
import java.util.List;

public class PopShowedRecord {

    private static PopShowedRecord instance;
    private List<String> showedList = new ArrayList<>();

    private PopShowedRecord() {

    }

    public static PopShowedRecord getInstance() {
        if (instance == null) {
            instance = new PopShowedRecord();
        }
        return instance;
    }

    public List<String> getShowedList() {
        return showedList;
    }
}
