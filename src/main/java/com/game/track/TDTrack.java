/*
 * Forwards lifecycle, page and event calls to TalkingdataTrack. The SDK is initialized in
 * onAppCreate, and the activity from onActivityCreate is kept for sending events. Resume, pause
 * and destroy do nothing.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;
import android.util.Log;

import com.evlato.TalkingdataTrack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TDTrack implements TrackInterface {
    private static String TAG = "TDTrack";
    private Activity mActivity = null;

    @Override
    public void onAppCreate(final Application app) {
        TalkingdataTrack.init(app);
    }

    @Override
    public void onActivityCreate(final Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onResume(final Activity activity) {
    }

    @Override
    public void onPause(final Activity activity) {
    }

    @Override
    public void onDestroy(final Activity activity) {
    }

    @Override
    public void onPageBegin(Activity activity, String event) {
        TalkingdataTrack.onPageBegin(activity, event);
    }

    @Override
    public void onPageEnd(Activity activity, String event) {
        TalkingdataTrack.onPageEnd(activity, event);
    }

    @Override
    public void onEvent(String eventId, String params) {
        try {
            Log.d(TAG, TAG + " onEvent: " + eventId + ", " + params);
            Map<String, Object> dataMap = new HashMap<String, Object>();
            if (params == null) params = "";

            // A null or empty params sends the event with a null map instead of an empty one.
            if (params.length() == 0) {
                TalkingdataTrack.onEvent(mActivity, eventId, null);
                return;
            }

            // Any brace, not only a leading one, sends the text to the JSON parser, so "hp{"
            // throws and the event is dropped. Plain text such as "win" becomes {data=win}.
            if (!params.contains("{")) {
                dataMap.put("data", params);
            } else {
                JSONObject jb = new JSONObject(params);
                Iterator<String> j = jb.keys();
                while (j.hasNext()) {
                    String key = j.next();
                    // Values keep their JSON types: numbers arrive as Integer, Long or Double, and
                    // nested objects or arrays stay as JSONObject or JSONArray.
                    dataMap.put(key, jb.get(key));
                }
            }

            TalkingdataTrack.onEvent(mActivity, eventId, dataMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAndroidID(final Activity activity) {
        return Settings.System.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
