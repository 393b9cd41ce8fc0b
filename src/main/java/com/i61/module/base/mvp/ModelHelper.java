/*
 * destroyModel accepts any IModel, including null, and does nothing with it.
 */
package com.i61.module.base.mvp;

// 默认实现：空操作
public final class ModelHelper {

    public static void destroyModel(IModel model) {
    }
}
