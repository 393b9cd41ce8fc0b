/*
 * Plain holder for one game-to-H5 command: a game type and command code, a target url, a page
 * number and an untyped payload, each set and read through getter/setter pairs with no checks.
 */
package com.i61.draw.common.web.entity;

/**
 * 游戏跳转H5信令
 */
public class WebGameOperationBean {
    private int gameType;
    private int gameCmd;
    private String url;
    private int page;
    /**
     * Typed as Object, so callers must cast or serialize it themselves.
     */
    private Object gameData;

    public int getGameCmd() {
        return gameCmd;
    }

    public Object getGameData() {
        return gameData;
    }

    public int getGameType() {
        return gameType;
    }

    public int getPage() {
        return page;
    }

    public String getUrl() {
        return url;
    }

    public void setGameCmd(int gameCmd) {
        this.gameCmd = gameCmd;
    }

    public void setGameData(Object gameData) {
        this.gameData = gameData;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
