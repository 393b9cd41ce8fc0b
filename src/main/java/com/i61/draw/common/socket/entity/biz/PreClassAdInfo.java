/*
 * The room's pre-class advertising data, Serializable so it can be passed between screens. The
 * flag and the video list are read independently, so the list may be null or empty whatever the
 * flag says.
 */
package com.i61.draw.common.socket.entity.biz;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pre-class advertising videos of a room ({@code varDto.preClassAdInfo}).
 */
public class PreClassAdInfo implements Serializable {

    private boolean preClassAdFlag;

    private ArrayList<AdVideo> preClassAdVideos;

    public boolean isPreClassAdFlag() {
        return preClassAdFlag;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public ArrayList<AdVideo> getPreClassAdVideos() {
        return preClassAdVideos;
    }

    /**
     * One video's URL and display name; either may be null if the server omitted it.
     */
    public static class AdVideo implements Serializable {

        private String videoUrl;

        private String videoName;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }
    }
}
