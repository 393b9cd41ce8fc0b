package com.i61.draw.common.course.classroom.devicecheck;

/**
 * 设备检查的整个流程通过这个接口通知弹窗
 * 1、改变标题
 * 2、改变指示器的状态
 * 3、隐藏指示器
 * 4、检测成功
 * 5、检测失败
 */
public interface DialogCheckActionCallback {
    /**
     * 改变标题
     */
    void onChangeTitle(String title);

    /**
     * 改变指示器当前状态
     *
     * @param currentState 当前状态
     */
    void onChangeIndicatorState(int currentState);

    /**
     * 隐藏或者显示指示器
     */
    void onChangeIndicatorHide(boolean hide);

    /**
     * 设备检测成功
     */
    void onCheckSuccess(boolean skip);

    /**
     * 设备检测失败
     */
    void onCheckFail(int errorCode, String errorMsg);

    /**
     * 跳过全部检测
     */
    void onCheckSkip();

    /**
     * 关闭弹窗
     */
    void onClose();
}
