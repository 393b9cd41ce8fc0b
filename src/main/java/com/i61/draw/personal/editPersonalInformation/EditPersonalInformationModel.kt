/*
 * Holds no data or requests for the profile editor; on destroy it only passes itself to
 * ModelHelper.destroyModel.
 */
package com.i61.draw.personal.editPersonalInformation

import com.i61.module.base.mvp.BaseModel
import com.i61.module.base.mvp.ModelHelper

class EditPersonalInformationModel(presenter: EditPersonalInformationContract.Presenter) :
    BaseModel<EditPersonalInformationContract.Presenter>(), EditPersonalInformationContract.Model{
    override fun onDestroy() {
        ModelHelper.destroyModel(this)
    }
}
