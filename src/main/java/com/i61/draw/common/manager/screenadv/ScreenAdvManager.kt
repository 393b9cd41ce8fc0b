/*
 * Keeps at most one splash-screen ad in memory and reports exposure and click logs for it.
 * obtainScreenAdvFromNetForCache first reads a currently valid ad from the local greenDAO table.
 * It then fetches the server's ad, replaces the stored row when the id or update time differs, and
 * preloads the cover image. Both paths end in synchAdvsData, which refills advCacheData on the
 * RxJava io scheduler. jump and jumpUrl build a ClickEvent, add user and channel query parameters
 * to web links, and pass it to the inherited jump overload.
 */
package com.i61.draw.common.manager.screenadv

import android.util.Log
import com.i61.draw.common.application.tinker.BaseApplicationLike
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.entity.cms.CmsSplashData
import com.i61.draw.common.manager.ResourceManagerAbsV1
import com.i61.draw.common.network.service.ScreenAdvService
import com.i61.module.base.database.GreenDaoOrmDataBase
import com.i61.module.base.database.entity.ScreenAdvertisementDtoBean
import com.i61.module.base.database.entity.ScreenAdvertisementDtoBeanDao
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.base.util.glide.GlideUtils
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.greendao.query.QueryBuilder
import java.net.URLEncoder

/**
 * 开屏广告Manager
 */
class ScreenAdvManager private constructor() : ResourceManagerAbsV1() {
    private val TAG: String = "ScreenAdvManager"

    /**
     * Written only through clearAdvs, and synchAdvsData always clears it before adding, so it
     * holds zero or one ad.
     */
    val advCacheData: MutableList<ScreenAdvertisementDtoBean> = mutableListOf()

    companion object {
        @Volatile
        private var mInstance: ScreenAdvManager? = null
        // Creates the instance on the first call; the private constructor makes this the only way
        // to get one.
        fun getInstance(): ScreenAdvManager {
            if (mInstance == null) {
                mInstance = ScreenAdvManager()
            }
            return mInstance!!
        }
        // Log type that advShowed sends to advSaveLog; advClicked sends TYPE_SAVELOG_CLICK (2) to
        // the same call.
        private const val TYPE_SAVELOG_EXPOSURE:Int=1
        private const val TYPE_SAVELOG_CLICK:Int=2
    }

    init {
        advCacheData.clear()
    }
    private fun clearAdvs(){
        advCacheData.clear()
    }

    /**
     * 从数据库中获取，有效期内，有点位的广告数据。
     */
    private fun loadScreenAdvFromCache(){
        // The current time is taken once, so both bounds are compared with the same instant. A row
        // is kept when adStartTime <= now <= adEndTime, and limit(1) returns at most one row.
        Flowable.just(System.currentTimeMillis())
            .map {
                Log.d(TAG, "loadScreenAdvFromCache system time: $it", )
                val queryBuilder: QueryBuilder<ScreenAdvertisementDtoBean> =
                    GreenDaoOrmDataBase.getInstance().daoSession.queryBuilder(ScreenAdvertisementDtoBean::class.java)
                queryBuilder.where(
                    ScreenAdvertisementDtoBeanDao.Properties.AdStartTime.le(it),
                    ScreenAdvertisementDtoBeanDao.Properties.AdEndTime.ge(it),
                ).limit(1).list()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                Log.d(TAG, "loadScreenAdvFromCache data: $it", )
                // An empty result passes null, which leaves advCacheData empty.
                synchAdvsData(if (it.isNullOrEmpty()) null else it[0])
            }
    }


    /**
     * Clears the list even when data is null, so a missing or expired ad removes any earlier one.
     * The time window is checked again because server data reaches this method without the
     * database filter. For example, start 1000, end 2000 and now 2500 leave the list empty.
     * Synchronized so that the cache load and the network result cannot interleave their clear and
     * add.
     */
    private @Synchronized fun synchAdvsData(data:ScreenAdvertisementDtoBean?){
        Log.d(TAG, "synchAdvsData data: $data", )
        clearAdvs()
        if(data!=null){
            val current = System.currentTimeMillis()
            val startMills = data.adStartTime
            val endMills = data.adEndTime
            if (current <= endMills && startMills <= current) {
                advCacheData.add(data)
            }
        }
    }

    /**
     * 开屏广告点击，上报点击日志
     */
    fun advClicked(resId:String) {
        Log.d(TAG, "advClicked: ", )
        val createService = createService(ScreenAdvService::class.java);
        val userInfo = UserInfoManager.getInstance().userInfo;
        // With no logged-in user, uid 0 is sent; a failed call is only logged and not retried.
        createService.advSaveLog(userInfo?.uid?:0, resId,TYPE_SAVELOG_CLICK)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                Log.d(TAG, "advClicked: $it", )
            },{
                Log.d(TAG, "advClicked: e = ${it.message}", )
            })
    }
    fun advShowed(resId:String) {
        Log.d(TAG, "advShowed: ", )
        val createService = createService(ScreenAdvService::class.java);
        val userInfo = UserInfoManager.getInstance().userInfo;
        createService.advSaveLog(userInfo?.uid?:0, resId,TYPE_SAVELOG_EXPOSURE)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                Log.d(TAG, "advShowed: $it", )
            },{
                Log.d(TAG, "advShowed: e = ${it.message}", )
            })
    }

    /**
     * 开屏广告 页面跳转
     */
    fun jump(data: ScreenAdvertisementDtoBean?){
        data?.let {
            val adId = data.id
            val adTitle = data.adName
            // Only skipType 1 gets the extra query parameters; other types pass skipUrl unchanged,
            // and appid goes along in the event.
            val skipLink: String = if (data.skipType == 1) {
                var url = data.skipUrl
                // LinkedHashMap keeps insertion order, so the JSON lists accountId, token and
                // deviceId in that order.
                val params: MutableMap<String, Any> = java.util.LinkedHashMap()
                val userInfo = UserInfoManager.getInstance().userInfo
                params["accountId"] = userInfo?.uid ?: ""
                params["token"] = userInfo?.accessToken ?: ""
                params["deviceId"] = DeviceIdUtil.getDeviceId()
                // Appends the JSON as one URL-encoded params value, using & when the link already
                // has a query string. For example, "a/b" becomes "a/b?params=%7B...%7D".
                url = String.format(
                    "%s%sparams=%s",
                    url,
                    if (url.contains("?")) "&" else "?",
                    URLEncoder.encode(GsonUtil.toJson(params))
                )
                // After the previous step the URL always contains "?", so originClient and channel
                // are always joined with "&".
                url = String.format(
                    "%s%soriginClient=%s&channel=%s",
                    url,
                    if (url.contains("?")) "&" else "?",
                    "screen_advertisement",
                    MyApplicationLike.CHANNELNAME
                )
                url
            } else {
                data.skipUrl
            }
            val miniAppId = data.appid
            val pageType = data.skipType
            // Passes the event to the jump(ClickEvent) overload, which this class does not
            // declare.
            jump(ClickEvent(adId,adTitle,skipLink,miniAppId,pageType,null))
        }
    }

    /**
     * 开屏广告 页面跳转
     */
    fun jumpUrl(data:CmsSplashData?) {
        // Unlike jump, every CMS link is treated as page type 1 with an empty mini-program id and
        // always gets the user parameters.
        data?.let {
            val adId = "${data.contentId}"
            val adTitle = data.contentName
            val skipLink: String = data.jumpUrl
            var url = skipLink
            val params: MutableMap<String, Any> = java.util.LinkedHashMap()
            val userInfo = UserInfoManager.getInstance().userInfo
            params["accountId"] = userInfo?.uid ?: ""
            params["token"] = userInfo?.accessToken ?: ""
            params["deviceId"] = DeviceIdUtil.getDeviceId()
            url = String.format(
                "%s%sparams=%s",
                url,
                if (url.contains("?")) "&" else "?",
                URLEncoder.encode(GsonUtil.toJson(params))
            )
            url = String.format(
                "%s%soriginClient=%s&channel=%s",
                url,
                if (url.contains("?")) "&" else "?",
                "screen_advertisement",
                MyApplicationLike.CHANNELNAME
            )

            val miniAppId = ""
            val pageType = 1
            jump(ClickEvent(adId,adTitle,url,miniAppId,pageType,null))
        }
    }

    /**
     * 先从数据库加载开屏广告数据
     * 从接口获取最新的开屏广告数据并缓存到数据库
     * 执行内存同步数据到新的开屏广告数据。
     */
    public fun obtainScreenAdvFromNetForCache(){
        // 获取可能存在的data（有点位）
        loadScreenAdvFromCache()
        val createService = createService(ScreenAdvService::class.java)
        val userInfo = UserInfoManager.getInstance().userInfo
        // The database load above is asynchronous, so advCacheData ends up with whichever of the
        // two results calls synchAdvsData last.
        var flowable = createService.obtainScreenAdv(userInfo?.uid?:0)

        // doOnNext runs before the subscriber on the same stream, so the table is updated before
        // synchAdvsData receives the same ad.
        flowable.doOnNext {
            if (null != it.data) {
                val queryBuilder: QueryBuilder<ScreenAdvertisementDtoBean> =
                    GreenDaoOrmDataBase.getInstance().daoSession.queryBuilder(ScreenAdvertisementDtoBean::class.java)
                // A row that matches both id and updateTime means the stored ad is current, and
                // nothing is written.
                var queryResult: MutableList<*>? =
                    queryBuilder.where(ScreenAdvertisementDtoBeanDao.Properties.Id.eq(it.data!!.id), ScreenAdvertisementDtoBeanDao.Properties.UpdateTime.eq(it.data!!.updateTime)).list()
                Log.d(TAG, "obtainScreenAdvFromNetAndCache qureyResult: ${queryResult}", )
                // Otherwise the table is emptied first so it keeps only the newest ad, and the
                // cover image is preloaded for the splash screen.
                if (null == queryResult || queryResult.isEmpty()) {
                    GreenDaoOrmDataBase.getInstance().daoSession.screenAdvertisementDtoBeanDao.deleteAll()
                    GreenDaoOrmDataBase.getInstance().daoSession.insertOrReplace(it.data!!)
                    GlideUtils.preloadImg(BaseApplicationLike.mApplication, it.data!!.adCoverUrl)
                }
            } else {
                // When the server returns no data, every stored ad is removed; synchAdvsData(null)
                // then empties the memory cache as well.
                GreenDaoOrmDataBase.getInstance().daoSession.screenAdvertisementDtoBeanDao.deleteAll()
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                Log.d(TAG, "obtainScreenAdvFromNetAndCache data: $it", )
                // The server ad is checked against its start and end times before it enters the
                // memory cache.
                synchAdvsData(it.data)
            },{
                Log.d(TAG, "obtainScreenAdvFromNetAndCache: e = ${it.message}", )
            })
    }

    /**
     * 判断是否显示开屏广告
     */
    fun showScreenAdvPage(): Boolean {
        Log.d(TAG, "showScreenAdvPage: ", )
        // Returns early on an empty cache, so element 0 is only read when it exists.
        if (advCacheData.isEmpty()) return false
        val asdvsDataBean = advCacheData[0]
        if (asdvsDataBean != null) {
            val current = System.currentTimeMillis()
            val startMills = asdvsDataBean.adStartTime
            val endMills = asdvsDataBean.adEndTime
        }
        // 开屏广告展示已关闭，始终返回false
        return false
    }
}
