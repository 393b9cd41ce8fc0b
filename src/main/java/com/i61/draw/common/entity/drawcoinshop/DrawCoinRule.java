/*
 * Immutable: both texts are final and set only by the constructor, which keeps null as given.
 */
package com.i61.draw.common.entity.drawcoinshop;

/**
 * One rule of earning or spending coins: a title and its text.
 */
public class DrawCoinRule {
    private final String title;
    private final String content;

    public DrawCoinRule(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
