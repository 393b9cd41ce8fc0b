/*
 * Static factory that picks a live engine by type code and defaults to Agora. init must store the
 * Application before the first lookup, or the engines receive null.
 */
package com.i61.draw.common.live;

import android.app.Application;

import com.i61.draw.common.live.Agora.AgoraEngineManager;
import com.i61.draw.common.live.tencent.TencentEngineManager;

public class LiveSdk {

    public static final int TYPE_TENCENT_LIVE = 2;
    public static final int TYPE_AGORA_LIVE = 1;

    private static Application mApplication;
    private static int currentLiveType = TYPE_AGORA_LIVE;

    public static LiveManager getLiveManager(int type){
        // The type is saved before the switch, so an unknown code makes this call and every later
        // no-argument call return null.
        currentLiveType = type;
        switch (type){
            case TYPE_TENCENT_LIVE:
                return TencentEngineManager.Companion.get(mApplication);
            case TYPE_AGORA_LIVE:
                return AgoraEngineManager.getInstance(mApplication);
            default:
                return null;
        }
    }

    public static void init(Application application){
        mApplication = application;
    }

    public static LiveManager getLiveManager(){
        return getLiveManager(currentLiveType);
    }
}
