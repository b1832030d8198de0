/*
 * Static wrappers around the TalkingData SDK: init reads the app id and channel from manifest
 * meta-data and starts the SDK, while the event and page calls pass straight through.
 */
package com.evlato;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Map;

public class TalkingdataTrack {

    public static void init(Context context) {
        String appId = getMetaData(context, "TD_APP_ID");
        String channel = getMetaData(context, "TD_CHANNEL_ID");
        TalkingDataSDK.setReportUncaughtExceptions(true);
        TalkingDataSDK.init(context, appId, channel, "");
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> kvs) {
        // Every event is sent with a fixed numeric value of 0.0, so only the event id and
        // key-value map differ between calls.
        TalkingDataSDK.onEvent(context, eventId, 0.0, kvs);
    }

    public static void onPageBegin(Activity activity, String pageName) {
        TalkingDataSDK.onPageBegin(activity, pageName);
    }

    public static void onPageEnd(Activity activity, String pageName) {
        TalkingDataSDK.onPageEnd(activity, pageName);
    }

    /**
     * Returns an empty string if the lookup throws, for example when the app has no meta-data
     * bundle, and returns null if the key is absent.
     */
    static String getMetaData(Context context, String metaKey) {
        String metaData = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData.getString(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaData;
    }
}
