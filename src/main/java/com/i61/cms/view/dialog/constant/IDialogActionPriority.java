/*
 * Priority values for DialogManager. All three are 0, so dialogs using them tie and are ordered by
 * the time comparison.
 */
package com.i61.cms.view.dialog.constant;

public interface IDialogActionPriority {

    /**
     * 默认Dialog优先级
     */
    int DEFAULT = 0;
    /**
     * 促添加地址弹窗优先级
     */
    int DIALOG_ADDRESS_AT_COURSE_TAB = 0;
    /**
     * 传播弹窗优先级
     */
    int CMS_POP_DIALOG_PRIORITY = 0;
}
