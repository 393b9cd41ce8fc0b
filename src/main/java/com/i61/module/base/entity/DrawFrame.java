/*
 * Has no setter, so shareTip is filled only by reflection-based deserialization.
 */
package com.i61.module.base.entity;

/**
 * A share tip of the painting share: the image that tells how many coins a share earns.
 */
public class DrawFrame {
    private String shareTip;

    public String getShareTip() {
        return shareTip;
    }
}
