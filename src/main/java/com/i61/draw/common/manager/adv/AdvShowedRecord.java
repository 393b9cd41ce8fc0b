/*
 * Process-wide, lazily created holder of one mutable list of strings. Callers read and change the
 * list directly through getShowedList.
 */
package com.i61.draw.common.manager.adv;

import java.util.ArrayList;
import java.util.List;

public class AdvShowedRecord {
    private static AdvShowedRecord instance;
    private List<String> showedList = new ArrayList<>();

    private AdvShowedRecord() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AdvShowedRecord getInstance() {
        if (instance == null) {
            instance = new AdvShowedRecord();
        }
        return instance;
    }

    public List<String> getShowedList() {
        return showedList;
    }
}
