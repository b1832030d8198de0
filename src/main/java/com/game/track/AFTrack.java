/*
 * Adapts the TrackInterface lifecycle and event calls to the static AppsFlyerTrack helper. It
 * keeps the activity from onActivityCreate so that events can be logged against that activity's
 * application context. Page begin and end calls are accepted and ignored.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AFTrack implements TrackInterface {
    private static String TAG = "AFTrack";
    private String mAFUID = null;
    private String mAdId = null;
    private Activity mActivity = null;

    @Override
    public void onAppCreate(final Application app) {
        AppsFlyerTrack.onAppCreate(app);
    }

    @Override
    public void onActivityCreate(final Activity activity) {
        mActivity = activity;
        AppsFlyerTrack.onActivityCreate(activity);
    }

    @Override
    public void onResume(final Activity activity) {
        AppsFlyerTrack.onResume(activity);
    }

    @Override
    public void onPause(final Activity activity) {
        AppsFlyerTrack.onPause(activity);
    }

    @Override
    public void onDestroy(final Activity activity) {
        AppsFlyerTrack.onDestroy(activity);
    }

    @Override
    public void onPageBegin(Activity activity, String event) {
    }

    @Override
    public void onPageEnd(Activity activity, String event) {
    }

    /**
     * Turns params into a map. Null or empty gives an empty map, and text without a brace becomes
     * {data=text}. Text with a brace is parsed as JSON and each top-level key is copied, so
     * {"lv":3} gives {lv=3}.
     */
    @Override
    public void onEvent(String eventId, String params) {
        try {
            Log.d(TAG, TAG + " onEvent: " +eventId+ ", " +params);
            Map<String, Object> dataMap = new HashMap<String, Object>();
            if (params == null) params = "";

            if (params.length() != 0) {
                if (!params.contains("{")){
                    dataMap.put("data",params);
                }
                else {
                    JSONObject jb = new JSONObject(params);
                    Iterator<String> j = jb.keys();
                    while(j.hasNext()){
                        String key = j.next();
                        dataMap.put(key,jb.get(key));
                    }
                }
            }

            // onActivityCreate must have run first, because mActivity is dereferenced here.
            AppsFlyerTrack.onEvent(mActivity.getApplicationContext(), eventId, dataMap);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
