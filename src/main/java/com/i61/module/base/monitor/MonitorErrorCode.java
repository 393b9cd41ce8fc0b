package com.i61.module.base.monitor;

public class MonitorErrorCode {

    /**
     * Micro	1001	连接麦克风异常
     * Camera	1002	连接摄像头异常
     * Speaker	1003	连接扬声器异常
     */
    public static int Micro = 1001;
    public static int Camera = 1002;
    public static int Speaker = 1003;

    /**
     * Login	2001	Login接口请求失败
     * JoinRoom	2002	JoinRoom接口请求失败
     * UploadHomeWork	2003	上传作业失败
     */
    public static int Login = 2001;
    public static int JoinRoom = 2002;
    public static int UploadHomeWork = 2003;

    /**
     * JoinChannel	4001	注册声网链接（joinChannel）失败
     * AgoraLost	4002	声网掉线
     */
    public static int JoinChannel = 4001;
    public static int AgoraLost = 4002;

    /**
     * SocketConnectFail	3001	socket长链接失败
     * SocketExecuteDelay	3002	socket消息执行延迟
     */
    public static int SocketConnectFail = 3001;
    public static int SocketExecuteDelay = 3002;
    /**
     * Codes 3003 and 3004 have no Javadoc entry above; they extend the 3xxx socket range used by
     * SocketConnectFail and SocketExecuteDelay.
     */
    public static int SocketError3Times = 3003;
    public static int SocketLoginSuccess = 3004;


    /**
     * Ware	5001	请求业务系统接口失败
     */
    public static int Ware = 5001;
}
