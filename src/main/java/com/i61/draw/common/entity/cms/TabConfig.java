/*
 * Supplies a tab title and its selected and unselected icons to the FlycoTabLayout tab bar through
 * CustomTabEntity. Each of the three constructors sets the title and one kind of icon pair:
 * resource ids, Drawables or URLs. The other pairs keep their defaults, 0 for ids and null for
 * objects, so readers must use the getters that match the constructor that was called.
 */
package com.i61.draw.common.entity.cms;

import android.graphics.drawable.Drawable;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabConfig  implements CustomTabEntity {
    private String tabName;
    private int selectIcon;
    private int unSelectIcon;
    private Drawable selectIconDrawable;
    private Drawable unSelectIconDrawable;
    private String selectIconUrl;
    private String unSelectIconUrl;

    /**
     * With this constructor, the Drawable and URL fields stay null.
     */
    public TabConfig(String tabName, int selectIcon, int unSelectIcon) {
        this.tabName = tabName;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
    }

    public String getSelectIconUrl() {
        return selectIconUrl;
    }

    public int getTabSelectedIcon() {
        return selectIcon;
    }

    public Drawable getTabSelectedIconDrawable() {
        return selectIconDrawable;
    }

    public String getTabTitle() {
        return tabName;
    }

    public Drawable getTabUnSelectedIconDrawable() {
        return unSelectIconDrawable;
    }

    public int getTabUnselectedIcon() {
        return unSelectIcon;
    }

    public String getUnSelectIconUrl() {
        return unSelectIconUrl;
    }

    /**
     * With this constructor, the icon ids stay 0 and the URLs stay null.
     */
    public TabConfig(String tabName, Drawable selectIconDrawable, Drawable unSelectIconDrawable) {
        this.tabName = tabName;
        this.selectIconDrawable = selectIconDrawable;
        this.unSelectIconDrawable = unSelectIconDrawable;
    }

    /**
     * With this constructor, the icon ids stay 0 and the Drawables stay null, so whatever draws
     * the tab must load the icons from the URLs itself.
     */
    public TabConfig(String tabName, String selectIconUrl, String unSelectIconUrl) {
        this.tabName = tabName;
        this.selectIconUrl = selectIconUrl;
        this.unSelectIconUrl = unSelectIconUrl;
    }
}
