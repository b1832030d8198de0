package com.game.track;

import android.app.Activity;
import android.app.Application;

/**
 * One analytics tracker; TrackEvent passes each lifecycle, page and event call to every tracker.
 */
public interface TrackInterface {

    void onAppCreate(Application app);

    void onActivityCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onPageBegin(Activity activity, String event);

    void onPageEnd(Activity activity, String event);

    /**
     * params is a single string. TrackEventTest shows how trackers turn JSON, plain text and empty
     * text into maps.
     */
    void onEvent(String eventId, String params);
}
