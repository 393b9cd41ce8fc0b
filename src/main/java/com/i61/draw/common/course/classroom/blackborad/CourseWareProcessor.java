/*
 * Loads a courseware page into a WebView and recovers from load failures by retrying once and then
 * replacing the URL's host with successive CDN nodes. load resets the retry state, looks up the
 * node list only on its first call and starts the page. Callers report outcomes through
 * onLoadFailed, onLoadSuccess and onError, which measure load time and log a tracking point. When
 * the nodes run out, or a fatal PPT or game code arrives, a SwitchPageEvent with switchPage 6 goes
 * to the default EventBus.
 */
package com.i61.draw.common.course.classroom.blackborad;

import android.text.TextUtils;

import com.i61.draw.common.course.classroom.blackborad.point.CourseWareTracking;
import com.i61.draw.common.course.classroom.events.SwitchPageEvent;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.WareCdnResponse;
import com.i61.draw.common.course.common.monitor.LogPoint;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.base.util.UrlUtil;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseWareProcessor implements ICourseWare {

    public static final String BIZTYPE_PPT = "ppt";
    public static final String BIZTYPE_GAME = "game";


    private final String TAG = this.getClass().getName();
    private WebViewX5 webView;
    private String bizType;
    /**
     * Stays at -1 until a load starts; both time calculations are skipped while it is
     * non-positive, so loadTime keeps its previous value, -1 at first.
     */
    private long currentLoadStamp = -1;
    private long loadTime = -1;
    private boolean isRetry = false;//是否进行了重试
    /**
     * Once set, later load calls reuse the node list fetched for the first URL even if their host
     * differs.
     */
    private boolean isFetchCDNSite = false;
    private ArrayList<WareCdnResponse.CdnSite.CdnNode> cdnNodes;
    private int currentCDNNode = -1;


    public CourseWareProcessor(WebViewX5 webView,String bizType) {
        this.webView = webView;
        this.bizType = bizType;
    }


    /**
     * 切CDN,若没有可切的CDN了，则返回false
     */
    private boolean changeCDN(String url){

        if(cdnNodes == null || cdnNodes.isEmpty() ||
                TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(UrlUtil.getHost(url))){
            return false;
        }

        // With two nodes, the first exhausted attempt moves to index 0 and the next to 1, and the
        // third reaches 2, which equals the size and ends switching.
        ++currentCDNNode;

        if(currentCDNNode >= cdnNodes.size()){
            //所有的CDN都切换完了
            return false;
        }

        String sourceHost = UrlUtil.getHost(url);
        String targetHost = cdnNodes.get(currentCDNNode).getHost();

        if(!TextUtils.isEmpty(sourceHost) && !TextUtils.isEmpty(targetHost)){
            // Only the host text is swapped, so path and query stay the same; a URL that already
            // carries one node's host gets it replaced by the next node's host.
            String changeCDNUrl = url.replaceAll(sourceHost,targetHost);
            LogUtil.i(TAG,"changeCDNUrl:" + changeCDNUrl);
            loadInternal(changeCDNUrl);
            return true;
        }else {
            return false;
        }
    }

    //从本地cdn域名列表中查找与url域名对应的cdn节点，没有则返回null
    private ArrayList<WareCdnResponse.CdnSite.CdnNode> fetchCDNSiteFormLocal(String url){
        WareCdnResponse.SiteData siteData = CourseWareManager.getInstance().getSiteData();
        if(siteData == null || siteData.getCdnSites() == null
                || siteData.getCdnSites().isEmpty()){
            return null;
        }

        List<WareCdnResponse.CdnSite> cdnSites = siteData.getCdnSites();
        int size = cdnSites.size();


        for (int i = 0; i < size; i++) {
            WareCdnResponse.CdnSite cdnSite = cdnSites.get(i);
            if(cdnSite == null || cdnSite.getSourceHost().isEmpty()){
                continue;
            }
            String urlHost = UrlUtil.getHost(url);
            if(TextUtils.isEmpty(urlHost)){
                continue;
            }
            // The first site whose source-host value contains the URL's host wins, and later sites
            // are not examined.
            if(cdnSite.getSourceHost().contains(urlHost)){
                return cdnSite.getNodes();
            }
        }
        return null;
    }

    private void loadInternal(String url){
        if(TextUtils.isEmpty(url) || webView == null){
            return;
        }
        JSHookAop.loadUrl(webView,url);
        webView.loadUrl(url);
        currentLoadStamp = System.currentTimeMillis();
    }


    /**
     * 失败后处理
     */
    private void onFailed(){
        SwitchPageEvent switchPageEvent = new SwitchPageEvent();
        switchPageEvent.switchPage = 6;
        EventBus.getDefault().post(switchPageEvent);
    }


    private void reportPoint(int errorCode,String errorMsg){
        CourseWareTracking courseWareTracking = new CourseWareTracking();
        courseWareTracking.errorCode = errorCode;
        courseWareTracking.errorMsg = errorMsg;
        courseWareTracking.time = loadTime;
        LogPoint.addLog("INFO", bizType, "courseware_tracking", courseWareTracking);
    }



    @Override
    public void load(String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        currentCDNNode = -1;
        isRetry = false;
        if(!isFetchCDNSite){
            isFetchCDNSite = true;
            cdnNodes = fetchCDNSiteFormLocal(url);
        }
        loadInternal(url);
    }

    @Override
    public void onError(int errorCode,String errorMsg) {
        LogUtil.error(TAG,"errorCode:"+errorCode + ";errorMsg:"+ errorMsg);
        reportPoint(errorCode,errorMsg);

        // Only these three codes escalate to onFailed; the WebView and URL exception codes are
        // only logged and tracked.
        if(errorCode == ERROR_CODE_PPT_RESOURCE_EXCEPTION || errorCode == ERROR_CODE_PPT_CODE_EXCEPTION
                || errorCode == ERROR_CODE_GAME_CODE_EXCEPTION){
            onFailed();
        }
    }

    @Override
    public void onLoadFailed(String url,int errorCode, String errorMsg) {
        // Each attempt, original or CDN-switched, gets one plain reload of the same URL; only the
        // second failure reports the error and moves to the next node.
        if(!isRetry){
            //首次失败时，进行重试
            isRetry = true;
            loadInternal(url);
        }else {
            if(currentLoadStamp > 0){
                loadTime = System.currentTimeMillis() - currentLoadStamp;
            }
            onError(errorCode,errorMsg + ";url:"+ url);
            isRetry = false;
            if(!changeCDN(url)){
                onFailed();
            }
        }
    }


    @Override
    public void onLoadSuccess() {
        // currentCDNNode is not reset here, so a later failure continues from the current node
        // instead of the first.
        isRetry = false;
        if(currentLoadStamp > 0){
            loadTime = System.currentTimeMillis() - currentLoadStamp;
        }
        reportPoint(0,"success");
    }




}
