/*
 * Holds drawing images as a list of base64 strings plus a list of string-keyed maps; @Keep retains
 * the class and its members through code shrinking, so reflection-based serializers can still
 * reach them.
 */
package com.i61.draw.common.web.entity;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class ImageData {

    /**
     * 绘图base64.
     */
    private List<String> base64Data;

    private List<Map<String, String>> images;

    public List<String> getBase64Data() {
        return base64Data;
    }

    public List<Map<String, String>> getImages() {
        return images;
    }

    public void setBase64Data(List<String> base64Data) {
        this.base64Data = base64Data;
    }

    public void setImages(List<Map<String, String>> images) {
        this.images = images;
    }
}
