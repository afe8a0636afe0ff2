// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: its start and end.
package com.cmsc.cmmusic.init;

import android.content.Context;

import java.util.Hashtable;

public class InitCmmInterface {
    private static volatile boolean started;

    public static void initSDK(Context context) {
        started = true;
    }

    /** Code "0" once initSDK has run, until exitApp. */
    public static Hashtable<String, String> initCmmEnv(Context context) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        result.put("code", started ? "0" : "-1");
        result.put("value", started ? "初始化成功" : "SDK未初始化");
        return result;
    }

    public static void exitApp() {
        started = false;
    }
}
