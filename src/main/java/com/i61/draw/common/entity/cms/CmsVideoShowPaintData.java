/*
 * Holds one video resource item: a resource id, a name, the resource URL and a thumbnail URL, each
 * with plain package-private fields and accessors.
 */
package com.i61.draw.common.entity.cms;

public class CmsVideoShowPaintData {
    String appResourceId;

    String name;

    String resourceUrl;

    /**
     * The thumbnail has its own URL, separate from resourceUrl.
     */
    String thumbnailResourceUrl;

    public String getAppResourceId() {
        return appResourceId;
    }

    public String getName() {
        return name;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getThumbnailResourceUrl() {
        return thumbnailResourceUrl;
    }

    public void setAppResourceId(String appResourceId) {
        this.appResourceId = appResourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setThumbnailResourceUrl(String thumbnailResourceUrl) {
        this.thumbnailResourceUrl = thumbnailResourceUrl;
    }
}
