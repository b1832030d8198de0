/*
 * Tests the three trackers through TrackEvent's static fan-out. setUp builds a plain Activity,
 * then runs onAppCreate and onActivityCreate, so each test starts with every tracker initialised
 * and bound to that activity. The tests check the init arguments, page and event forwarding, how
 * the params string becomes a map, and the Android ID read. Every verify therefore also sees the
 * init calls made in setUp.
 */
package com.game.track;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The SDKs' static entries are mocked, so no test reaches the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackEventTest {
    /**
     * Returned by the mocked AppsFlyerLib.getInstance, so the tracker's init, start and logEvent
     * calls land on this mock.
     */
    private final AppsFlyerLib mAppsFlyer = mock(AppsFlyerLib.class);
    private MockedStatic<AppsFlyerLib> mAppsFlyerStatic;
    private MockedStatic<TalkingDataSDK> mTalkingData;
    private MockedStatic<UMConfigure> mUmConfigure;
    private MockedStatic<MobclickAgent> mMobclick;
    private Activity mActivity;

    @Before
    public void setUp() {
        // Each static mock is opened here per test and must be closed in tearDown; Mockito refuses
        // a second mockStatic for a class whose mock is still open on the thread.
        mAppsFlyerStatic = mockStatic(AppsFlyerLib.class);
        mAppsFlyerStatic.when(AppsFlyerLib::getInstance).thenReturn(mAppsFlyer);
        mTalkingData = mockStatic(TalkingDataSDK.class);
        mUmConfigure = mockStatic(UMConfigure.class);
        mMobclick = mockStatic(MobclickAgent.class);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Tracker init happens here, before any test body, so the init verifies in the tests below
        // check these calls.
        TrackEvent.onAppCreate(mActivity.getApplication());
        TrackEvent.onActivityCreate(mActivity);
    }

    @After
    public void tearDown() {
        mAppsFlyerStatic.close();
        mTalkingData.close();
        mUmConfigure.close();
        mMobclick.close();
    }

    @Test
    public void appsFlyerIsInitStartedAndLogsEvents() {
        // The listener must be the very object in AppsFlyerTrack.mAFListener, and the context must
        // be the Application.
        verify(mAppsFlyer).init("your_appsflyer_dev_key", AppsFlyerTrack.mAFListener, mActivity.getApplication());
        verify(mAppsFlyer).start(mActivity.getApplicationContext());

        TrackEvent.onEvent("pay", "{\"gold\":5}");

        // The JSON object text {"gold":5} reaches AppsFlyer as a map from gold to the integer 5.
        verify(mAppsFlyer).logEvent(any(), eq("pay"), eq(Map.of("gold", 5)));
    }

    @Test
    public void talkingDataGetsIdsPagesAndEvents() {
        mTalkingData.verify(() -> TalkingDataSDK.init(mActivity.getApplication(),
                "your_talkingdata_app_id", "your_talkingdata_channel", ""));

        TrackEvent.onPageBegin(mActivity, "level1");
        TrackEvent.onPageEnd(mActivity, "level1");
        TrackEvent.onEvent("pay", "{\"gold\":5}");

        mTalkingData.verify(() -> TalkingDataSDK.onPageBegin(mActivity, "level1"));
        mTalkingData.verify(() -> TalkingDataSDK.onPageEnd(mActivity, "level1"));
        // TalkingData receives the same map, with 0.0 as the value and the activity bound in setUp
        // as the context.
        mTalkingData.verify(() -> TalkingDataSDK.onEvent(mActivity, "pay", 0.0, Map.of("gold", 5)));
    }

    @Test
    public void umengIsInitAndGetsResumeAndPages() {
        mUmConfigure.verify(() -> UMConfigure.init(mActivity.getApplication(), "your_umeng_app_key",
                "your_umeng_channel", UMConfigure.DEVICE_TYPE_PHONE, ""));

        TrackEvent.onResume(mActivity);
        TrackEvent.onPageBegin(mActivity, "level1");
        TrackEvent.onPageEnd(mActivity, "level1");

        mMobclick.verify(() -> MobclickAgent.onResume(mActivity));
        mMobclick.verify(() -> MobclickAgent.onPageStart("level1"));
        mMobclick.verify(() -> MobclickAgent.onPageEnd("level1"));
    }

    @Test
    public void eventParamsRules() {
        // Plain text such as lvl3 reaches both trackers wrapped as a one-entry map under the key
        // data.
        TrackEvent.onEvent("lvl", "lvl3");
        verify(mAppsFlyer).logEvent(any(), eq("lvl"), eq(Map.of("data", "lvl3")));
        mTalkingData.verify(() -> TalkingDataSDK.onEvent(mActivity, "lvl", 0.0, Map.of("data", "lvl3")));

        // The broken object text {gold: reaches neither AppsFlyer nor TalkingData.
        TrackEvent.onEvent("bad", "{gold:");
        verify(mAppsFlyer, never()).logEvent(any(), eq("bad"), anyMap());
        mTalkingData.verify(() -> TalkingDataSDK.onEvent(any(), eq("bad"), anyDouble(), any()), never());

        // An empty string gives AppsFlyer an empty map, but gives TalkingData null for the map.
        TrackEvent.onEvent("empty", "");
        verify(mAppsFlyer).logEvent(any(), eq("empty"), eq(Map.of()));
        mTalkingData.verify(() -> TalkingDataSDK.onEvent(eq(mActivity), eq("empty"), eq(0.0), isNull()));

        // UMTrack's bTrack stays false, so no event reaches Umeng.
        mMobclick.verify(() -> MobclickAgent.onEventObject(any(), anyString(), anyMap()), never());
    }

    @Test
    public void androidIdIsTheDevicesSecureId() {
        // The ID is written only to Settings.Secure, and both trackers must read back this same
        // value.
        Settings.Secure.putString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

        assertEquals("a1b2c3d4", AppsFlyerTrack.getAndroidID(mActivity));
        assertEquals("a1b2c3d4", new TDTrack().getAndroidID(mActivity));
    }
}
