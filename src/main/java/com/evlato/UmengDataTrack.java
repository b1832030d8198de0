/*
 * Forwards lifecycle, page and event calls to the Umeng SDK's static entries. onAppCreate reads
 * the app key and channel from the app's metadata through TalkingdataTrack.getMetaData and starts
 * UMConfigure with them. The remaining methods pass straight to MobclickAgent, which depends on
 * that setup having run.
 */
package com.evlato;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * Static wrapper over the Umeng SDK, called by UMTrack through reflection; onAppCreate must run
 * before the other calls so UMConfigure has an app key and channel.
 */
public class UmengDataTrack {
    private static final String TAG = "UmengDataTrack";

    public static void onAppCreate(Application app) {
        String appKey = TalkingdataTrack.getMetaData(app, "UMENG_APPKEY");
        String channel = TalkingdataTrack.getMetaData(app, "UMENG_CHANNEL");
        Log.d(TAG, "onAppCreate init: " + appKey + ", " + channel);
        // preInit runs before init, both with the same key and channel; init also fixes the device
        // type as phone and leaves its last argument empty.
        UMConfigure.preInit(app, appKey, channel);
        UMConfigure.init(app, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void onPageBegin(Activity activity, String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(Activity activity, String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * kvs goes to onEventObject as given, with the activity serving as the context.
     */
    public static void onEvent(Activity activity, String eventId, Map kvs) {
        MobclickAgent.onEventObject(activity, eventId, kvs);
    }
}
