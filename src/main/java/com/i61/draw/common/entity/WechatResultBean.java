/*
 * Holds an int error code and an error string with plain accessors; errCode starts at 0 and errStr
 * starts at null.
 */
package com.i61.draw.common.entity;

public class WechatResultBean
{
    int errCode;
    String errStr;

    public int getErrCode()
    {
        return errCode;
    }

    public String getErrStr()
    {
        return errStr;
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }

    public void setErrStr(String errStr)
    {
        this.errStr = errStr;
    }
}
