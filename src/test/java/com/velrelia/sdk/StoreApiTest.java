/*
 * Tests StoreApi's purchase calls against StoreUtil's static mPaid switch. When unpaid, each
 * purchase call answers message 0 and freeState is false; when paid, they answer 1 and freeState
 * is true. tearDown resets mPaid so later tests start unpaid.
 */
package com.velrelia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreApiTest {

    @After
    public void tearDown() {
        StoreUtil.mPaid = false;
    }

    @Test
    public void purchaseReachesStoreUtilAndAnswersItsState() {
        List<Integer> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> answers.add(msg.what));

        StoreApi.goPurchase("gold_100", false, handler);
        assertFalse(StoreApi.freeState());
        StoreUtil.mPaid = true;
        StoreApi.goPurchase("gold_100", false, handler);
        StoreApi.showPurchase(handler);
        assertTrue(StoreApi.freeState());
        // The handler's messages are delivered only when the main looper is idled, so answers
        // stays empty until here.
        shadowOf(Looper.getMainLooper()).idle();

        // The first goPurchase runs while unpaid and gives 0; after mPaid is set, goPurchase and
        // showPurchase each give 1.
        assertEquals(List.of(0, 1, 1), answers);
    }
}
