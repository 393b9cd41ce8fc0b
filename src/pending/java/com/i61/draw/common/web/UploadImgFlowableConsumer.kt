package com.i61.draw.common.web

import io.reactivex.Flowable

 object UploadImgFlowableConsumer : (Flowable<Boolean>) -> Unit {
     /**
      * The Flowable is accepted and left untouched.
      */
     override fun invoke(t: Flowable<Boolean>) {
                    // The upload result is ignored.
                }

}
