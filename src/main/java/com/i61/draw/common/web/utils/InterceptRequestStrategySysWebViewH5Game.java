/*
 * Serves H5 game resources to a Tencent smtt WebView from a local cache folder.
 * shouldInterceptRequest answers with a local file only when caching is enabled, a cache path is
 * set, the URL matches a regex in the list and the database records the game as cached. Otherwise
 * it returns null and the WebView loads the resource normally, so the setters must run first.
 */
package com.i61.draw.common.web.utils;

import android.text.TextUtils;
import android.util.Log;

import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecord;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecordDao;
import com.i61.module.base.util.FileUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述h5游戏资源拦截策略的类
 */
public class InterceptRequestStrategySysWebViewH5Game {
    String TAG = "InterceptRequestStrategySysWebViewH5Game";
    boolean isEnableCache;
    String gameLocalCachePath;
    protected List<String> targetResourcePatternList = new ArrayList<>();
    /**
     * Memo of the cache check: -1 means not yet checked, 1 means cached and 0 means not cached.
     */
    int gameCacheResult = -1;
    final int GameCacheResultSuccess = 1;


    //判断游戏是否已经缓存
    private int cacheGameResult(int gameType) {
        // The database is queried only on the first call. Every later call on this instance reuses
        // that result, whatever gameType is passed.
        if (gameCacheResult == -1) {
            boolean cacheGame = isCacheGame(gameType);
            if (cacheGame) {
                gameCacheResult = GameCacheResultSuccess;
            } else {
                gameCacheResult = GameCacheResultSuccess - 1;
            }
        }
        return gameCacheResult;
    }

    /**
     * 根据gameType 判断游戏资源是否被缓存
     */
    public boolean isCacheGame(int gameType) {
        List<CourseWareResourceCacheRecord> gameCacheRecordList = GreenDaoOrmDataBase.getInstance()
                .getDaoSession()
                .getCourseWareResourceCacheRecordDao()
                .queryBuilder()
                .where(CourseWareResourceCacheRecordDao.Properties.GameType.eq(gameType))
                .orderDesc(CourseWareResourceCacheRecordDao.Properties.CacheTimeStamp)
                .list();
        // Uses the newest record for the game and counts the game as cached only if its entry file
        // exists on disk. The entry file is the cache folder, then a separator, then the file
        // name.
        if (gameCacheRecordList != null && gameCacheRecordList.size() > 0) {
            String index_path = gameCacheRecordList.get(0).getLocalCacheDirPath().
                    concat(File.separator).
                    concat(gameCacheRecordList.get(0).getFileName());
            File indexFile = new File(index_path);
            if (indexFile.exists()) {
                return true;
            }
        }


        return false;
    }

    /**
     * 设置是否启动游戏资源缓存
     */
    public void setEnableCache(boolean isEnableCache) {
        this.isEnableCache = isEnableCache;
    }

    /**
     * 设置游戏资源在本地的缓存路径
     */
    public void setGameLocalCachePath(String gameLocalCachePath) {
        this.gameLocalCachePath = gameLocalCachePath;
    }

    /**
     * 设置需要拦截的资源的url正则匹配规则列表,url 匹配返回true 进行拦截，否则不拦截
     */
    public void setTargetResourcePatternList(List<String> targetResourcePatternList) {
        this.targetResourcePatternList = targetResourcePatternList;
    }

    /**
     * 根据url进行正则匹配
     */
    private boolean patternMatch(String target) {
        // find() accepts a match anywhere in the URL; an empty list matches nothing, so nothing is
        // intercepted.
        for (String s : targetResourcePatternList) {
            Pattern pattern = Pattern.compile(s);
            Matcher matcher = pattern.matcher(target);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Resolves both paths to canonical form and adds a trailing separator to the base, so a
     * sibling folder such as /cache/game2 does not count as inside /cache/game.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(base);
    }

    public WebResourceResponse shouldInterceptRequest(Integer gameType, String url) {
        try {
            if (isEnableCache && !TextUtils.isEmpty(gameLocalCachePath) && patternMatch(url)) {
                //缓存的策略
                String localSourcePath = "";
                // If the game is not cached, localSourcePath stays empty and the method falls
                // through to null.
                if (GameCacheResultSuccess == cacheGameResult(gameType.intValue())) {
                    //游戏已经缓存
                    URL url_obj = new URL(url);
                    localSourcePath = gameLocalCachePath.concat(url_obj.getPath());
                    // A path whose .. segments resolve outside the cache folder is refused.
                    if (!isInsideDir(gameLocalCachePath, localSourcePath)) {
                        return null;
                    }
                }
                try {
                    if (!TextUtils.isEmpty(localSourcePath)) {
                        InputStream is = null;
                        try {
                            is = new FileInputStream(localSourcePath);
                        } catch (FileNotFoundException e) {

                            // If the game is cached but this one file is missing, the WebView
                            // falls back to the network.
                            return null;
                        }
                        String mime = FileUtils.getMimeType(localSourcePath);

                        Log.e(TAG, "匹配成功：" + localSourcePath);

                        return new WebResourceResponse(mime, "utf-8", is);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            // Any exception, including a null gameType or a malformed URL, ends in null.
            e.printStackTrace();
        }
        return null;
    }


}
