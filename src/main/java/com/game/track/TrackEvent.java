/*
 * Fans each lifecycle, page and event call out to a fixed array of three trackers, one after
 * another in array order. The array is built once when the class loads and is shared by every
 * caller, so the array order is also the order in which the SDK side effects happen.
 * callStaticMethod is a separate reflection helper that calls a static method by class and method
 * name.
 */
package com.game.track;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Method;

/**
 * Static entry of the tracking side: each call is passed to the AppsFlyer, TalkingData and Umeng
 * trackers in turn.
 */
public class TrackEvent {
    /**
     * The order here, AFTrack then TDTrack then UMTrack, is the order of every fan-out below.
     */
    private static final TrackInterface[] mTracks = {new AFTrack(), new TDTrack(), new UMTrack()};

    public static void onAppCreate(Application app) {
        for (TrackInterface track : mTracks) track.onAppCreate(app);
    }

    public static void onActivityCreate(Activity activity) {
        for (TrackInterface track : mTracks) track.onActivityCreate(activity);
    }

    public static void onResume(Activity activity) {
        for (TrackInterface track : mTracks) track.onResume(activity);
    }

    public static void onPause(Activity activity) {
        for (TrackInterface track : mTracks) track.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        for (TrackInterface track : mTracks) track.onDestroy(activity);
    }

    public static void onPageBegin(Activity activity, String event) {
        for (TrackInterface track : mTracks) track.onPageBegin(activity, event);
    }

    public static void onPageEnd(Activity activity, String event) {
        for (TrackInterface track : mTracks) track.onPageEnd(activity, event);
    }

    public static void onEvent(String eventId, String params) {
        for (TrackInterface track : mTracks) track.onEvent(eventId, params);
    }

    public static Object callStaticMethod(String className, String methodName, Class[] classtypes, Object... args) {
        Object obj = null;
        try {
            Class<?> cls = Class.forName(className);
            // A null or empty classtypes selects the no-argument lookup, and any args are then
            // ignored.
            boolean withArgs = classtypes != null && classtypes.length > 0;
            // getDeclaredMethod finds only methods declared on that class itself, of any
            // visibility, so setAccessible is needed to call private ones.
            Method method = withArgs ? cls.getDeclaredMethod(methodName, classtypes) : cls.getDeclaredMethod(methodName);
            method.setAccessible(true);
            obj = withArgs ? method.invoke(null, args) : method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
