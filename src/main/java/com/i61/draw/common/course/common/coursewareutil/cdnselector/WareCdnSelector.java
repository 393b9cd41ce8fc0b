/*
 * Rewrites course-ware download URLs onto alternative CDN hosts, one fallback host per call. On
 * the first changeCdn, findSite maps each URL path to a queue of candidate hosts: every node of a
 * matching CDN site, then the item's accelerate host, then its origin host. Each later changeCdn
 * pops the head of each path's queue and rebuilds the URL as host plus path until the queues run
 * dry; reset empties the map so the next call rebuilds it.
 */
package com.i61.draw.common.course.common.coursewareutil.cdnselector;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.i61.draw.common.course.common.coursewareutil.download.DownloadData;
import com.i61.draw.common.course.common.entity.WareCdnResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * WareCdnSelector主要是用来给课件下载切换一个新的Cdn主机
 */
@Keep
public class WareCdnSelector implements CdnSelector<List<DownloadData>>{
    /**
     * Each inner list holds one CDN site's nodes; null after the no-arg constructor, leaving only
     * accelerate and origin hosts as candidates.
     */
    ArrayList<ArrayList<WareCdnResponse.CdnSite.CdnNode>> cdnSites;
    /**
     * Path to remaining candidate hosts; filled once, consumed by changeCdn, emptied by reset.
     */
    ArrayMap<String, ArrayList<WareCdnResponse.CdnSite.CdnNode>> downloadPathSite = new ArrayMap<>();

    public WareCdnSelector(ArrayList<ArrayList<WareCdnResponse.CdnSite.CdnNode>> cdnSites) {
        this.cdnSites = cdnSites;
    }

    public WareCdnSelector() {}

    /**
     * Keeps only the path, so host, port and query are dropped; a malformed or null URL yields an
     * empty string.
     */
    private String findPath(String url) {
        try {
            URL url1 = new URL(url);
            return url1.getPath();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void findSite(List<DownloadData> downloadData) {
        if (downloadData != null) {
            for (int i = 0; i < downloadData.size(); i++) {
                String url = downloadData.get(i).getDownloadUrl();
                String path = findPath(url);
                for (int siteIndex = 0; cdnSites != null && siteIndex < cdnSites.size(); siteIndex ++) {
                    // 用节点host去掉协议前缀后的部分判断是否是同一个服务器
                    for (int hostIndex = 0; hostIndex < cdnSites.get(siteIndex).size(); hostIndex ++) {
                        try {
                            // 记录一个path对应的所有Cdn列表
                            if (url.contains(cdnSites.get(siteIndex).get(hostIndex).getHost().substring(6))) {
                                ArrayList<WareCdnResponse.CdnSite.CdnNode> cdnNodes = new ArrayList<>();
                                cdnNodes.addAll(cdnSites.get(siteIndex));
                                downloadPathSite.put(path, cdnNodes);
                            }
                        }
                        catch (Exception e) {
                            // out of bound
                            e.printStackTrace();
                        }
                    }
                }
                // 没有匹配的site时放一个空列表
                if (!downloadPathSite.containsKey(path)) {
                    ArrayList<WareCdnResponse.CdnSite.CdnNode> cdnNodes = new ArrayList<>();
                    downloadPathSite.put(path, cdnNodes);
                }
                String acceHost = downloadData.get(i).getAccelerateHost() ;
                if (!TextUtils.isEmpty(acceHost)) {
                    WareCdnResponse.CdnSite.CdnNode cdnNode = new WareCdnResponse.CdnSite.CdnNode();
                    // 加速域名
                    cdnNode.setHost((acceHost.contains("https") ? "https://" : "http://") + acceHost);
                    downloadPathSite.get(path).add(cdnNode);
                }
                String oriHost = downloadData.get(i).getOriginHost();
                if (!TextUtils.isEmpty(oriHost)) {
                    // 原始域名，协议和下载地址保持一致
                    WareCdnResponse.CdnSite.CdnNode cdnNode1 = new WareCdnResponse.CdnSite.CdnNode();
                    cdnNode1.setHost(String.format("%s%s", url.contains("https") ? "https://" : "http://", oriHost));
                    downloadPathSite.get(path).add(cdnNode1);
                }
            }
        }
    }

    /**
     * 清空已记录的Cdn列表
     */
    @Override
    public void reset() {
        downloadPathSite.clear();
    }

    @Override
    public List<DownloadData> changeCdn(List<DownloadData> datas) {
        try {
            // 只在第一次建立path到Cdn列表的映射
            if (downloadPathSite.size() == 0) {
                findSite(datas);
            }
            boolean success = false;
            for (int i = 0; i < datas.size(); i ++) {
                String path = findPath(datas.get(i).getDownloadUrl());
                if (downloadPathSite.containsKey(path)
                        && downloadPathSite.get(path).size() > 0) {
                    String newUrl = downloadPathSite.get(path).remove(0).getHost() + path;
                    datas.get(i).setDownloadUrl(newUrl);
                    success = true;
                }
            }
            // Returns the same list, changed in place, if at least one URL changed; otherwise
            // null, which any exception also produces.
            if (success) {
                return datas;
            }
            return null;
        }
        catch (Exception e) { }
        return null;
    }
}
