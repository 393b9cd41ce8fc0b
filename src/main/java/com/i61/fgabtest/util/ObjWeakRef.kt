package com.i61.fgabtest.util

import java.lang.ref.WeakReference

/**
 * 弱引用，注册的实验对象回收后不被配置表留住
 */
class ObjWeakRef<T>(obj: T) : WeakReference<T>(obj)
