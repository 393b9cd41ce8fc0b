/*
 * Maps PPT courseware requests to files in the local download tree. shouldInterceptRequest goes on
 * only when caching is enabled or the courseware root is recorded as cached. getTargetResPath then
 * checks the URL against the configured regexes and derives a relative file path from the
 * operation data: type 7 carries it directly in controlData, and type 1 cuts it out of the URL
 * after the cached record's file name. The relative path is joined as
 * downloadParent/courseInfoId/rootPath/path, must stay inside the download parent and exist on
 * disk, and is then streamed back with a MIME type taken from the path.
 */
package com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys;

import android.text.TextUtils;
import android.util.Log;

import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.module.base.database.entity.CourseWareResourceCacheRecord;
import com.i61.module.base.util.FileUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 拦截处理ppt图片请求
 */
public class InterceptRequestStrategyPpt  extends  InterceptRequestStrategy<OperateCourseWareData>{

    String TAG = InterceptRequestStrategyPpt.class.getSimpleName();
    /**
     * Returns "" rather than null for every miss: empty URL, no pattern match, null data,
     * unsupported type, empty relative path, a path escaping the download folder, or a missing
     * file.
     */
    public String getTargetResPath(OperateCourseWareData t, String resUrl) {
        Log.d(TAG, "getTargetResPath: resUrl = " + resUrl);
        if (TextUtils.isEmpty(resUrl)) return "";
        boolean isMatch = false;
        for (String pattern : targetResourcePatternList) {
            Pattern compile = Pattern.compile(pattern);
            Matcher matcher = compile.matcher(resUrl);
            if (matcher.find()) {
                isMatch = true;
                break;
            }
        }
        Log.d(TAG, "getTargetResPath: isMatch = " + isMatch);
        if (!isMatch) return "";
        String targetFilePath = null;
        if (t != null) {
            // Only types 1 and 7 are handled; any other type returns "" at once.
            switch (t.getType()) {     // 1,7
                case 7:
                    targetFilePath = (String) t.getControlData().get("filePath");
                    break;
                case 1: {    // 从 resUrl 中解析出目标路径
                    try {
                        String rootPath = (String)t.getControlData().get("rootPath");
                        List<CourseWareResourceCacheRecord> resourceCacheRecordList = CourseWareManager.getInstance().findCacheRecord(rootPath);
                        if (resourceCacheRecordList != null && resourceCacheRecordList.size() > 0) {
                            CourseWareResourceCacheRecord cacheRecord = resourceCacheRecordList.get(0);
                            String fileName = cacheRecord.getFileName();
                           // Drops the extension so the bare name can be found in the URL; a name
                           // without "." makes substring throw, the catch below swallows it, and
                           // the path stays null.
                           fileName = fileName.substring(0,fileName.indexOf("."));     //预处理一下，忽略掉文件拓展名
                            int startIndex = resUrl.indexOf(fileName)+fileName.length()+1;   //得到 filePath 在 resUrl 中的起始索引
                            int endIndex = resUrl.indexOf("?");                              //获取"?"索引, 作为 filePath 结束点索引
                            if (startIndex != -1 ) {
                                if(endIndex != -1) {
                                    // If the "?" comes before the start index, targetFilePath
                                    // stays null and the method returns "".
                                    if (endIndex > startIndex)
                                        targetFilePath = resUrl.substring(startIndex, endIndex);
                                } else {
                                    targetFilePath = resUrl.substring(startIndex);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    return "";
            }
            Log.d(TAG, "getTargetResPath: filePath = " + targetFilePath);

            if (TextUtils.isEmpty(targetFilePath)) return "";
            // The map must hold courseInfoId as a Double; for example 1234.0 becomes 1234 in the
            // path.
            Double courseInfoId_d = (Double) t.getControlData().get("courseInfoId");
            int courseInfoId = courseInfoId_d.intValue();
            String string = (String) t.getControlData().get("rootPath");
            // Example: parent "/sdcard/ware", id 1234, rootPath "pptA", file "img/p1.png" gives
            // "/sdcard/ware/1234/pptA/img/p1.png".
            String targetRealPath = String.format("%s/%s/%s/%s",
                    CourseWareManager.getInstance().getDownloadParentPath(), courseInfoId,
                    string,targetFilePath);
            Log.d(TAG, "getTargetResPath: targetRealPath = " + targetRealPath);
            if (TextUtils.isEmpty(targetRealPath)) return "";
            // Guards against a relative path taken from the URL climbing out of the download
            // folder with "..".
            if (!isInsideDir(CourseWareManager.getInstance().getDownloadParentPath(), targetRealPath)) return "";
            File targetRealFile = new File(targetRealPath);
            if (!targetRealFile.exists()) return "";

            return targetRealPath;
        }
        return "";
    }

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

    boolean isCached(OperateCourseWareData t){
        // A null controlData or an empty rootPath counts as not cached.
        if (t.getControlData() == null || TextUtils.isEmpty((String) t.getControlData().get("rootPath")))  return  false;
        String rootPath = (String)t.getControlData().get("rootPath");
        return CourseWareManager.getInstance().isCached(rootPath);
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(OperateCourseWareData t, String resUrl) {
        // Continues when either the flag is on or the courseware is cached; isCached is consulted
        // only when the flag is off.
        if (!isEnableCache && !isCached(t))  return null;
        String realTargFilePath = getTargetResPath(t,resUrl);
        if (!TextUtils.isEmpty(realTargFilePath)) {
            String mimeType = FileUtils.getMimeType(realTargFilePath);

            InputStream localCopy = null;
            try {
                localCopy = new FileInputStream(realTargFilePath);
            } catch (FileNotFoundException e) {
                // The file can vanish between the existence check and the open; returning null
                // lets the web view fetch it itself.
                return null;
            }
            // 根据文件路径判断文件类型 如text/html、 text/css、 application/javascript 等,初始化资源响应对象
            WebResourceResponse response = new WebResourceResponse(mimeType, "uft-8", localCopy);
            return response;
        }

        return null;
    }

}
