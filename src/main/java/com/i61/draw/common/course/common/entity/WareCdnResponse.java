/*
 * Holds a list of CDN sites under data; each site carries an int type, a source host and a list of
 * nodes, and each node an int id and a host. Only plain accessors are present and nothing is
 * initialised, so lists and strings are null and ints 0 until set.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;

public class WareCdnResponse extends BaseResponse {
    SiteData data;

    public SiteData getData() {
        return data;
    }

    public void setData(SiteData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer response instance.
     */
    public static class SiteData{
        ArrayList<CdnSite> cdnSites;

        public ArrayList<CdnSite> getCdnSites() {
            return cdnSites;
        }

        public void setCdnSites(ArrayList<CdnSite> cdnSites) {
            this.cdnSites = cdnSites;
        }
    }

    public static class CdnSite{
        /**
         * An int code whose meaning is not set by this class; 0 until set.
         */
        int type;
        String sourceHost;
        ArrayList<CdnNode> nodes;

        public ArrayList<CdnNode> getNodes() {
            return nodes;
        }

        public String getSourceHost() {
            return sourceHost;
        }

        public int getType() {
            return type;
        }

        public void setNodes(ArrayList<CdnNode> nodes) {
            this.nodes = nodes;
        }

        public void setSourceHost(String sourceHost) {
            this.sourceHost = sourceHost;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Nested inside CdnSite, so its full name is WareCdnResponse.CdnSite.CdnNode.
         */
        public static class CdnNode{
            int id;
            String host;


            public String getHost() {
                return host;
            }

            public int getId() {
                return id;
            }

            public void setHost(String host) {
                this.host = host;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
