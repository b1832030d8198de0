package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the TalkingData analytics SDK, which no registry serves. It keeps the app id and
 * channel given to init and logs each call with them, so a run can see what reached it.
 */
public class TalkingDataSDK {
    private static final String TAG = "TalkingDataSDK";
    private static String mAppId = null;
    private static String mChannel = null;

    public static void setReportUncaughtExceptions(boolean report) {
        Log.d(TAG, "setReportUncaughtExceptions: " + report);
    }

    public static void init(Context context, String appId, String channel, String custom) {
        mAppId = appId;
        mChannel = channel;
        log("init", custom);
    }

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> kvs) {
        log("onEvent", eventId + ", " + value + ", " + kvs);
    }

    public static void onPageBegin(Activity activity, String pageName) {
        log("onPageBegin", pageName);
    }

    public static void onPageEnd(Activity activity, String pageName) {
        log("onPageEnd", pageName);
    }

    private static void log(String call, String args) {
        Log.d(TAG, "[" + mAppId + "/" + mChannel + "] " + call + ": " + args);
    }
}
