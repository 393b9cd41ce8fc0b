/*
 * Fetches a remote on/off flag and, once that request completes, opens the coin shop from the
 * current activity. The flag selects the shop: true opens an H5 page in the web container and
 * false starts the native DrawCoinShopActivity.
 */
package com.i61.draw.common.manager

import android.content.Intent
import android.util.Log

import com.i61.draw.common.network.service.SwichService
import com.i61.draw.common.web.WebModel
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.personal.drawcoinshop.DrawCoinShopActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.network.NetWorkManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SwitchManager private constructor() : ResourceManagerAbsV1() {
    private val TAG = "SwitchManager"
    /**
     * Starts as true and afterwards holds the last value a successful response delivered;
     * jump2DmShop reads it to choose the shop.
     */
    private var mDmGoodsSwitch:Boolean = true

    companion object {
        @Volatile
        private var mInstance:SwitchManager? = null

        fun getInstance():SwitchManager{
            if(mInstance == null){
                mInstance = SwitchManager()
            }
            return mInstance!!
        }
    }

    /**
     * The request runs on an io thread and its result arrives on the main thread. Navigation
     * happens only in the completion callback, and RxJava does not call it after an error, so a
     * failed request silently leaves the user where they are.
     */
    fun swichDmGoods(){
        Log.d(TAG,"swichDmGoods")
        var switchService =NetWorkManager.getHttpInstance().create(SwichService::class.java)
        var dmGoodsSwitch = switchService.dmGoodsSwitch();
        dmGoodsSwitch
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mDmGoodsSwitch = it.isData
                       },{
                            // 吞掉异常

                       },{
                           jump2DmShop()
                       })
    }

    private fun jump2DmShop() {
        Log.d(TAG,"jump2DmShop mDmGoodsSwitch = $mDmGoodsSwitch")
      // When the flag is true the H5 shop page opens; otherwise the native activity starts. Both
      // use whatever activity ActivityManager reports as current at completion time.
      if(mDmGoodsSwitch){ //打开H5(画币老板商城)
          launchNormalH5Page(ActivityManager.getCurrentActivity(),
           WebModel("https://shop.example/#/?uukey=UUKEY_PLACEHOLDER",
               "画币商城"));
      }else if(!mDmGoodsSwitch){ //原逻辑
          var intent = Intent(ActivityManager.getCurrentActivity(),
                  DrawCoinShopActivity::class.java);
          ActivityManager.getCurrentActivity().startActivity(intent)
      }
    }
}
