package com.game;

import android.app.Activity;
import android.os.Bundle;

import com.game.track.TrackEvent;
import com.velrelia.sdk.StoreApi;
import com.zenvatro.game.verify.VerifySDK;

/**
 * The game's Activity: passes its lifecycle to the trackers and the store, and asks for real-name
 * verification until it is done.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackEvent.onActivityCreate(this);
        StoreApi.onActivityCreate(this);
        // Shows VerifyDialog only while no verification is saved, as VerifySDKTest checks.
        VerifySDK.showVerifyIfNeed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackEvent.onResume(this);
        StoreApi.onResume(this);
    }

    @Override
    protected void onPause() {
        // Trackers and store pause before super.onPause, the mirror of onResume, which calls them
        // after super.
        TrackEvent.onPause(this);
        StoreApi.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        TrackEvent.onDestroy(this);
        super.onDestroy();
    }
}
