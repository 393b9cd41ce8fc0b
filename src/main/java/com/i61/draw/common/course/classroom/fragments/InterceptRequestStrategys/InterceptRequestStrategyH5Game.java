/*
 * Serves H5 game requests from local disk, and only when caching is enabled. A URL must first
 * match one of the configured regexes. It is then resolved in one of two ways: a game image
 * becomes its last path segment inside the course's image cache directory; a game asset, when the
 * game is cached, becomes the URL path appended to the download parent directory. The resolved
 * path is rejected unless it canonically stays inside its base directory. A missing file or any
 * exception yields null, so the web view loads the resource from the network instead.
 */
package com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys;

import android.text.TextUtils;

import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecord;
import com.i61.module.base.util.FileUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 针对H5 游戏做拦截,这里的逻辑主要包括拦截游戏图片/资源
 */
public class InterceptRequestStrategyH5Game  extends  InterceptRequestStrategy<GameOperationBean>{
    String gameImgResourcePath;       //本机 游戏图片路径
    String gameLocalCachePath;   //  本机 游戏缓存路径
    String TAG = InterceptRequestStrategyH5Game.class.getSimpleName();
    /**
     * Memo for cacheGameResult, shared by every later request on this instance: it is filled once
     * from the first game type asked about and then reused for any game type.
     */
    int gameCacheResult = -1; // -1 表示尚未判定游戏是否已缓存
    final int GameCacheResultSuccess = 1;  // 游戏已缓存
    public InterceptRequestStrategyH5Game() {
        gameLocalCachePath = CourseWareManager.getInstance().getDownloadParentPath();
    }

    /**
     * 判定游戏是否已缓存,结果只判定一次
     */
    private int cacheGameResult(int gameType) {
        if (gameCacheResult == -1) {
            boolean isCacheGame = CourseWareManager.getInstance().isCacheGame(gameType);
            gameCacheResult = isCacheGame ? GameCacheResultSuccess : 0;
        }
        return  gameCacheResult;
    }


    /**
     * Compiles each pattern on every call and uses find(), so a match anywhere in the URL is
     * enough; an empty pattern list gives false.
     */
    private boolean patternMatch(String resUrl) {
       boolean isMatch = false;
        for (String srtPattern : targetResourcePatternList) {
            Pattern pattern = Pattern.compile(srtPattern);
            Matcher matcher = pattern.matcher(resUrl);
            if(matcher.find()) {
                return true;
            }
        }
        return isMatch;
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. The added separator keeps base
     * "/a/cache" from accepting "/a/cache2/x", while "/a/cache/x" passes.
     */
    private static boolean isInsideDir(String basePath, String filePath) {
        if (basePath == null || filePath == null) return false;
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public  WebResourceResponse shouldInterceptRequest(GameOperationBean t, String resUrl) {
        try {
            if (isEnableCache) {
                //配置的缓存资源模式
              if (patternMatch(resUrl)) {
                 String cacheFilePath = "";
                 String cacheBasePath = "";
                 // Checked before the game-asset branch, so a URL containing both keys is handled
                 // as an image; an empty key from the settings disables this branch.
                 if(!TextUtils.isEmpty(WareResourceCacheSettings.getGamePicResourceUrlKey())  && resUrl.contains(WareResourceCacheSettings.getGamePicResourceUrlKey())  ) {
                     // 判断是否是游戏图片资源
                     CourseWareResourceCacheRecord gameImgRecord = CourseWareManager.getInstance().findGameImgResourceCacheRecord(t.getCourseInfoId() + "");
                     // When no record is found, the path from an earlier request is kept; if none
                     // was ever set, the concat below throws and the outer catch returns null.
                     if (gameImgRecord != null) {
                       gameImgResourcePath = gameImgRecord.getLocalCacheDirPath();
                     }
                     String substring = resUrl.substring(resUrl.lastIndexOf("/") + 1);
                     cacheFilePath = gameImgResourcePath.concat(File.separator).concat(substring);
                     cacheBasePath = gameImgResourcePath;
                 } else if(1== cacheGameResult(t.getGameType())  &&  !TextUtils.isEmpty(WareResourceCacheSettings.getGameResourceUrlKey()) && resUrl.contains(WareResourceCacheSettings.getGameResourceUrlKey()) ){     //游戏
                  URL url = new URL(resUrl);
                  cacheFilePath = gameLocalCachePath.concat(url.getPath());
                  cacheBasePath = gameLocalCachePath;

                 }

                  try {
                      //本地文件路径不为空
                   if (!TextUtils.isEmpty(cacheFilePath) ) {
                       // Refuses URL segments such as ".." that would lead outside the cache
                       // directory.
                       if (!isInsideDir(cacheBasePath, cacheFilePath)) {
                           return null;
                       }
                       InputStream localCopy = null;
                       try {
                           localCopy = new FileInputStream(cacheFilePath);
                       } catch (FileNotFoundException e) {
                           return null;
                       }
                       // 根据文件路径判断文件类型 如text/html、 text/css、 application/javascript 等,初始化资源响应对象
                       String mimeType = FileUtils.getMimeType(cacheFilePath);
                       // The response owns the opened stream, and the web view reads the body from
                       // it.
                       WebResourceResponse response = new WebResourceResponse(mimeType, "uft-8", localCopy);
                       return response;
                   }
                  }
                  //  出错则交由 webView 自行加载
                  catch (Exception e) {
                   e.printStackTrace();
                  }
             }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




}
