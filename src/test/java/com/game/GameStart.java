package com.game;

import android.app.Dialog;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test (surefire's default names leave it out): starts GameApplication and
 * GameActivity under Robolectric, the host here. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    private static final String TAG = "GameStart";

    @Test
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // Drains pending main-looper work before the dialog is read, so anything posted during
        // setup has run.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logs the result rather than asserting, so a run never fails here.
        Log.i(TAG, "verify dialog showing: " + (dialog != null && dialog.isShowing()));
    }
}
