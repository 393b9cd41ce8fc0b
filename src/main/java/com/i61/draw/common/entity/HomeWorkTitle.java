/*
 * Holds a title and a tips string, both set through the constructor; getItemType always returns 2,
 * which sets it apart from HomeWork entries, which return 1.
 */
package com.i61.draw.common.entity;

public class HomeWorkTitle extends HomeWorkBaseItem{


    String tips;
    String title;

    public HomeWorkTitle(String title,String tips){
        this.title = title;
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
