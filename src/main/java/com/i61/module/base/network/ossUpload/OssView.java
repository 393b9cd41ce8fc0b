/*
 * Callbacks through which OssPresenter reports a batch's uploaded beans or an error message.
 */
package com.i61.module.base.network.ossUpload;

import androidx.annotation.Keep;

import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.mvp.BaseView;

import java.util.List;

@Keep
public interface OssView extends BaseView {

    void onOssUploadSuccess(List<OssUploadBean> list);
    void onOssUploadFail(String errMsg);
}
