/*
 * Builds GameActivity under Robolectric and checks the whole start path in one test. The
 * application's onCreate must reach all three trackers and the store, and the activity must show
 * the verify dialog. AppsFlyerLib, UMConfigure and MobclickAgent are mocked statically in
 * try-with-resources, so each mock is released when the test ends. TalkingData and the store are
 * checked through what they log.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import android.app.Dialog;

import com.appsflyer.AppsFlyerLib;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zenvatro.game.verify.VerifyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The application is created lazily, so the SDK mocks are in place before GameApplication runs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameActivityTest {

    @Test
    public void startSetsTrackersAndStoreGoingAndShowsVerifyDialog() {
        // This instance is what the mocked getInstance hands to the tracker, so init and start can
        // be verified on it.
        AppsFlyerLib appsFlyer = mock(AppsFlyerLib.class);
        try (MockedStatic<AppsFlyerLib> appsFlyerStatic = mockStatic(AppsFlyerLib.class);
             MockedStatic<UMConfigure> umConfigure = mockStatic(UMConfigure.class);
             MockedStatic<MobclickAgent> mobclick = mockStatic(MobclickAgent.class)) {
            appsFlyerStatic.when(AppsFlyerLib::getInstance).thenReturn(appsFlyer);

            // setup() drives the activity through create, start, postCreate, resume and visible,
            // which is why MobclickAgent.onResume and the store's onResume can be checked.
            GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

            assertTrue(activity.getApplication() instanceof GameApplication);
            verify(appsFlyer).init(eq("your_appsflyer_dev_key"), any(), any());
            verify(appsFlyer).start(any());
            // The device type is matched with anyInt, so only the key and channel are pinned.
            umConfigure.verify(() -> UMConfigure.init(any(), eq("your_umeng_app_key"),
                    eq("your_umeng_channel"), anyInt(), any()));
            mobclick.verify(() -> MobclickAgent.onResume(activity));
            assertTrue(ShadowLog.getLogsForTag("TalkingDataSDK").stream().anyMatch(item ->
                    item.msg.startsWith("[your_talkingdata_app_id/your_talkingdata_channel] init")));
            List<String> store = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StoreUtil")) store.add(item.msg);
            // assertEquals on the whole list means the store logs exactly these three calls during
            // start, once each and in this order.
            assertEquals(List.of("preInit", "init", "onResume"), store);
            // The latest dialog is the one shown from GameActivity.onCreate by
            // VerifySDK.showVerifyIfNeed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof VerifyDialog && dialog.isShowing());
        }
    }
}
