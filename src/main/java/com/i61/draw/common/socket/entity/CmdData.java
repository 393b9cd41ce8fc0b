/*
 * Value object for an outgoing command: a main cmd, a sub command and its JSON text, plus a
 * game-data success flag that is set separately.
 */
package com.i61.draw.common.socket.entity;

/**
 *其中包含封装好的json数据和命令类型
 */

public class CmdData {
    //大体的命令
    private int cmd;
    //命令的小类
    private int subCmd;
    private String data;

    private boolean isGameDataReqSuccess;

    public CmdData(int subCmd, String data) {
       // Defaults the main cmd to 2, so new CmdData(5, json) gives cmd=2 and subCmd=5.
       this(2,subCmd,data);
    }

    public CmdData(int cmd, int subCmd, String data) {
        this.cmd = cmd;
        this.subCmd = subCmd;
        this.data = data;
    }
    public int getCmd()
    {
        return cmd;
    }
    public String getData()
    {
        return data;
    }
    public int getSubCmd()
    {
        return subCmd;
    }

    /**
     * Neither constructor sets this flag, so it starts false, and toString leaves it out.
     */
    public boolean isGameDataReqSuccess() {return isGameDataReqSuccess;}

    public void setGameDataReqSuccess(boolean gameDataReqSuccess) {isGameDataReqSuccess = gameDataReqSuccess;}

    @Override
    public String toString() {
        return "CmdData{" +
                "cmd=" + cmd +
                ", subCmd=" + subCmd +
                ", data='" + data + '\'' +
                '}';
    }
}
