/*
 * Mutable pair of an int logo value and a tip string for a loading state, both given to the
 * constructor and replaceable through setters; the package-private fields can also be touched
 * directly from the same package.
 */
package com.i61.draw.common.course.classroom.events;

public class LoadingStateEvent {
    int loadingLogo;
    String loadingTips;

    public LoadingStateEvent(int loadingLogo, String loadingTips) {
        this.loadingLogo = loadingLogo;
        this.loadingTips = loadingTips;
    }

    public int getLoadingLogo() {
        return loadingLogo;
    }

    public String getLoadingTips() {
        return loadingTips;
    }

    public void setLoadingLogo(int loadingLogo) {
        this.loadingLogo = loadingLogo;
    }

    public void setLoadingTips(String loadingTips) {
        this.loadingTips = loadingTips;
    }

}
