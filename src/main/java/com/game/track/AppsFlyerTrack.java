/*
 * Wraps the AppsFlyer SDK singleton in static calls. onAppCreate initializes it with the app id
 * from manifest meta-data and with a listener that only logs attribution results. onActivityCreate
 * then starts it and caches the AppsFlyer UID. onEvent forwards named events with their parameter
 * map. All state sits in static fields shared by every caller, so each call to onActivityCreate
 * replaces the stored activity.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AppsFlyerTrack {
    private static Activity mActivity = null;
    private static String mAFUID = null;
    private static String mAdId = null;
    private static String TAG = "AFTrack";

    /**
     * Single listener handed to init. Success callbacks log each key/value pair of the attribution
     * data, and failure callbacks log the error text.
     */
    final static AppsFlyerConversionListener mAFListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> data) {
            Log.d(TAG, TAG + " AFListener onConversionDataSuccess");
            for (String key : data.keySet()) {
                Log.d(TAG, " data : " + key + " = " + data.get(key));
            }
        }
        @Override
        public void onConversionDataFail(String error) {
            Log.d(TAG, TAG + " AFListener onConversionDataFail: " + error);
        }
        @Override
        public void onAppOpenAttribution(Map<String, String> data) {
            Log.d(TAG, TAG + " AFListener onAppOpenAttribution");
            for (String key : data.keySet()) {
                Log.d(TAG, " data : " + key + " = " + data.get(key));
            }
        }
        @Override
        public void onAttributionFailure(String error) {
            Log.d(TAG, TAG + " AFListener onAttributionFailure: " + error);
        }
    };

    public static void onAppCreate(Application app) {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        // Turns off the SDK's own debug output; this class's Log.d lines still appear.
        instance.setDebugLog(false);
        String appId = getMetaData(app, "AF_APP_ID");
        // init has to come before start in onActivityCreate, so onAppCreate must be called first.
        instance.init(appId, mAFListener, app);
        Log.d(TAG, TAG + " onAppCreate init: " + appId);
    }

    public static void onActivityCreate(final Activity activity) {
        mActivity = activity;
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        instance.start(activity.getApplicationContext());
        mAFUID = instance.getAppsFlyerUID(activity.getApplicationContext());
        Log.d(TAG, TAG + " onActivityCreate afuid: " + mAFUID);
    }

    public static void onResume(final Activity activity) {
    }

    public static void onPause(final Activity activity) {
    }

    public static void onDestroy(final Activity activity) {
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        Log.d(TAG, TAG + " logEvent: " + eventId + ", " + params);
        // The context is reduced to its application context, so callers may pass an activity or
        // any other Context.
        AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventId, params);
    }

    public static String getAndroidID(final Activity activity) {
        return Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAdId(final Activity activity) {
        return "";
    }

    /**
     * Returns "" when the package info or its meta-data bundle can't be read, and the exception is
     * printed. Returns null when the bundle exists but has no entry for key, because
     * Bundle.getString returns null for a missing key.
     */
    private static String getMetaData(Context context, String key) {
        String metaData = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaData;
    }
}
