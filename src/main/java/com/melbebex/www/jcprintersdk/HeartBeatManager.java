/*
 * Holds a process-wide heartbeat flag, on by default, that other code reads and switches; each
 * change is written to the log file.
 */
package com.melbebex.www.jcprintersdk;

import com.melbebex.www.jcprintersdk.util.LogFileUtils;

/**
 * 心跳开关，单例
 */
public class HeartBeatManager {
    /**
     * Declared volatile so that a change made on one thread is seen by threads reading the flag.
     */
    public volatile boolean heartBeatOn = true;

    public static HeartBeatManager instance;

    public static HeartBeatManager getInstance() {
        if (instance == null)
            instance = new HeartBeatManager();
        return instance;
    }

    public boolean isHeartBeatOn() {
        return heartBeatOn;
    }

    public void setHeartBeatOn(boolean on) {
        LogFileUtils.e("HeartBeatConstant", "SDK-功能测试-心跳是否打开：" + (on ? "心跳开启" : "心跳停止"));
        this.heartBeatOn = on;
    }

}
