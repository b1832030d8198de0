/*
 * Relays TrackInterface calls by method name to the class named in mClassName through
 * TrackEvent.callStaticMethod. onAppCreate, onResume and the page calls are always relayed, while
 * onPause and onEvent act only when bTrack is true. Event text is turned into a map and sent along
 * with the stored activity.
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

/**
 * Calls com.evlato.UmengDataTrack by reflection, so the build works when that class is absent.
 */
public class UMTrack implements TrackInterface {
    private boolean bInit = false;
    /**
     * Gate checked by onPause and onEvent; while it is false, both return without reaching the
     * target class.
     */
    private boolean bTrack = false;
    private static String TAG = "UMTrack";
    /**
     * Each call below names a static method on this class and lists its parameter types; for
     * example, onEvent is looked up with (Activity, String, Map).
     */
    private static String mClassName = "com.evlato.UmengDataTrack";
    private Activity mActivity = null;

    @Override
    public void onAppCreate(final Application app) {
        TrackEvent.callStaticMethod(mClassName, "onAppCreate", new Class[]{Application.class}, app);
    }

    @Override
    public void onActivityCreate(final Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onResume(final Activity activity) {
        TrackEvent.callStaticMethod(mClassName, "onResume", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onPause(final Activity activity) {
        if (bTrack)TrackEvent.callStaticMethod(mClassName, "onPause", new Class[]{Activity.class}, activity);
    }

    @Override
    public void onDestroy(final Activity activity) {
    }


    @Override
    public void onPageBegin(Activity activity, String event) {
        TrackEvent.callStaticMethod(mClassName, "onPageBegin", new Class[]{Activity.class, String.class}, activity, event);
    }

    @Override
    public void onPageEnd(Activity activity, String event) {
        TrackEvent.callStaticMethod(mClassName, "onPageEnd", new Class[]{Activity.class, String.class}, activity, event);
    }

    @Override
    public void onEvent(String eventId, String params) {
        if (!bTrack) return;
        try {
            Log.d(TAG, TAG + " onEvent: " + eventId + ", " + params);
            Map<String, Object> dataMap = new HashMap<String, Object>();
            if (params == null) params = "";

            // Null or empty params leave dataMap empty, and text without a brace becomes
            // {data=text}. JSON text has each top-level key copied, so {"a":1,"b":"x"} gives {a=1,
            // b=x}.
            if (params.length() != 0) {
                if (!params.contains("{")) {
                    dataMap.put("data", params);
                } else {
                    JSONObject jb = new JSONObject(params);
                    Iterator<String> j = jb.keys();
                    while (j.hasNext()) {
                        String key = j.next();
                        dataMap.put(key, jb.get(key));
                    }
                }
            }
            // mActivity comes from onActivityCreate, so it is null if that call has not happened
            // yet.
            TrackEvent.callStaticMethod(mClassName, "onEvent", new Class[]{Activity.class, String.class, Map.class}, mActivity, eventId, dataMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
