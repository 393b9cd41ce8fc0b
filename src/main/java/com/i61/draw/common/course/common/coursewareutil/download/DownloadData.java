/*
 * Mutable holder for one download item: URL, size, hash, resource id and type, local cache
 * directory, unzip flag, and the origin and accelerate hosts that WareCdnSelector turns into
 * fallback URLs. That selector rewrites the URL in place through setDownloadUrl. getFileName
 * prefers an explicitly set name and otherwise derives one from the URL.
 */
package com.i61.draw.common.course.common.coursewareutil.download;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class DownloadData {
    /**
     * 下载地址
     */
    String downLoadUrl;
    /**
     * 下载文件大小
     */
    int fileSize;

    /**
     * The gameType value for common course downloads; gameType itself starts at -1 until set.
     */
    public static final int GameCommon = 0;
    /**
     * 游戏类型 0:通用课程下载
     */
    int gameType = -1;
    /**
     * hash值
     */
    String hash;
    /**
     * 资源id
     */
    int resourceId;
    /**
     * 是否是游戏资源
     */
    boolean isGameResource;
    /**
     * 本地缓存路径
     */
    private String localCacheDirPath;
    /**
     * 是否需要解压缩
     */
    boolean hasZip;
    /**
     * 原始主机
     */
    private String originHost;
    /**
     * 加速主机
     */
    private String accelerateHost;

    String realCause;

    /**
     * 文件名
     */
    private String fileName;

    public String getAccelerateHost() {
        return accelerateHost;
    }

    public String getDownloadUrl() {
        return downLoadUrl;
    }

    public String getFileName() {
        try {
            if (TextUtils.isEmpty(fileName)) {
                String fileName = downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1);
                return fileName;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            return "no-name";
        }

        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getGameType() {
        return gameType;
    }

    public String getHash() {
        return hash;
    }

    public String getLocalCacheDirPath() {
        return localCacheDirPath;
    }

    public String getOriginHost() {
        return originHost;
    }

    public String getRealCause() {
        return realCause;
    }

    public int getResourceId() {
        return resourceId;
    }

    public boolean isGameResource() {
        return isGameResource;
    }

    public boolean isHasZip() {
        return hasZip;
    }

    public void setAccelerateHost(String accelerateHost) {
        this.accelerateHost = accelerateHost;
    }

    /**
     * Called by WareCdnSelector.changeCdn to point this item at a new host.
     */
    public void setDownloadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setGameResource(boolean isGameResource) {
        this.isGameResource = isGameResource;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setHasZip(boolean hasZip) {
        this.hasZip = hasZip;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setLocalCacheDirPath(String localCacheDirPath) {
        this.localCacheDirPath = localCacheDirPath;
    }

    public void setOriginHost(String originHost) {
        this.originHost = originHost;
    }

    public void setRealCause(String realCause) {
        this.realCause = realCause;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Lists every field, for logging.
     */
    @Override
    public String toString() {
        return "DownloadData{" +
                "downLoadUrl='" + downLoadUrl + '\'' +
                ", fileSize=" + fileSize +
                ", gameType=" + gameType +
                ", hash='" + hash + '\'' +
                ", resourceId=" + resourceId +
                ", isGameResource=" + isGameResource +
                ", localCacheDirPath='" + localCacheDirPath + '\'' +
                ", hasZip=" + hasZip +
                ", originHost='" + originHost + '\'' +
                ", accelerateHost='" + accelerateHost + '\'' +
                ", realCause='" + realCause + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
