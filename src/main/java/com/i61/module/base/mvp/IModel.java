package com.i61.module.base.mvp;

/**
 * project 公共接口类
 */
public interface IModel {
    /**
     * 在框架中会被调用, 用来销毁Model使用的资源
     */
     void onDestroy();
}
