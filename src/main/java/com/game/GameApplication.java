package com.game;

import android.app.Application;

import com.game.track.TrackEvent;
import com.velrelia.sdk.StoreApi;

/**
 * The start: sets the trackers and the store going when the app is created.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any Activity is created, so every SDK is set up first.
        TrackEvent.onAppCreate(this);
        StoreApi.onAppCreate(this);
    }
}
