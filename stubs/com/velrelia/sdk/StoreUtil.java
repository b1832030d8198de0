package com.velrelia.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

/**
 * Billing stand-in for the store's billing side, which is not rebuilt. It answers unpaid: message 0
 * and freeState() false, unless a test sets mPaid, which no main code does.
 */
public class StoreUtil {
    private static final String TAG = "StoreUtil";
    public static boolean mPaid = false;

    public static void preInit(Application app) {
        Log.d(TAG, "preInit");
    }

    public static void init(Activity activity) {
        Log.d(TAG, "init");
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static boolean freeState() {
        Log.d(TAG, "freeState: " + mPaid);
        return mPaid;
    }

    public static void showPurchase(Handler handler) {
        Log.d(TAG, "showPurchase");
        handler.sendEmptyMessage(mPaid ? 1 : 0);
    }

    public static void goPurchase(String goodsId, boolean bGoodsFree, Handler handler) {
        Log.d(TAG, "goPurchase: " + goodsId + ", " + bGoodsFree);
        handler.sendEmptyMessage(mPaid ? 1 : 0);
    }
}
