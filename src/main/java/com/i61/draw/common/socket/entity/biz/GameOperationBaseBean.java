/*
 * @Keep base holder for a game control command: display type, url, command code, page and a
 * free-form payload. GameOperationBean extends it.
 */
package com.i61.draw.common.socket.entity.biz;

import androidx.annotation.Keep;

/**
 * 游戏控制指令
 */
@Keep
public class GameOperationBaseBean {
    //游戏显示类型
    private int gameType;

    private String url;

    //游戏指令
    private int gameCmd;

    /**
     * Typed as Object, so any value may be stored, and readers must check its runtime type before
     * casting.
     */
    private Object gameData;

    /**
     * Starts at 0 when unset.
     */
    private int page;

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
