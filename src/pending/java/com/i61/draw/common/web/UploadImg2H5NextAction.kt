/*
 * Receives the Boolean Flowable and returns without subscribing to it or reading any value.
 */
package com.i61.draw.common.web

import io.reactivex.Flowable

/** 上传图片完成后不做处理 **/
internal object UploadImg2H5NextAction : (Flowable<Boolean>) -> Unit {
    override fun invoke(flowable: Flowable<Boolean>) {
    }
}
