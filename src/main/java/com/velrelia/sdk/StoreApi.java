/*
 * Reaches an optional store module by checking for its class by name before each call, then
 * invoking its static methods by reflection. The lifecycle order is preInit on app creation, init
 * on activity creation, then onResume. Purchase calls pass a Handler to the module. When the
 * module is missing, that Handler gets message 0 at once, so the caller still receives a reply.
 */
package com.velrelia.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reflective bridge to com.velrelia.sdk.StoreUtil; every call is skipped or answered with a default
 * when the class is missing.
 */
public class StoreApi {
    private static final String TAG = "StoreApi";
    private static Activity mActivity = null;
    private static String mClassName = "com.velrelia.sdk.StoreUtil";

    public static void onAppCreate(Application app) {
        if (!isClassExist(mClassName)) {
            return;
        }

        callStaticMethod(mClassName, "preInit",
                new Class[]{Application.class}, app);
    }

    public static void onActivityCreate(final Activity activity) {
        if (!isClassExist(mClassName)) {
            return;
        }

        Log.i(TAG, "StoreApi onActivityCreate");
        mActivity = activity;

        callStaticMethod(mClassName, "init",
                new Class[]{Activity.class}, activity);
    }

    public static void onResume(final Activity activity) {
        if (!isClassExist(mClassName)) {
            return;
        }
        Log.d(TAG, "StoreApi onResume");
        // A null classtypes makes callStaticMethod look up the no-argument onResume.
        callStaticMethod(mClassName, "onResume", null);
    }

    public static void onPause(final Activity activity) {
    }

    public static boolean freeState() {
        if (!isClassExist(mClassName)) {
            return false;
        }

        return (Boolean) callStaticMethod(mClassName, "freeState", null);
    }

    /**
     * When the module is absent, handler gets what = 0 right away; otherwise any reply comes from
     * the module.
     */
    public static void showPurchase(final Handler handler) {
        if (!isClassExist(mClassName)) {
            handler.sendEmptyMessage(0);
            return;
        }

        callStaticMethod(mClassName, "showPurchase",
                new Class[]{
                        Handler.class
                }, handler);
    }

    public static void goPurchase(final String goodsId, final boolean bGoodsFree, final Handler handler) {
        if (!isClassExist(mClassName)) {
            handler.sendEmptyMessage(0);
            return;
        }

        // Boolean.TYPE matches a primitive boolean parameter, and invoke unwraps the boxed
        // bGoodsFree.
        callStaticMethod(mClassName, "goPurchase",
                new Class[]{
                        String.class,
                        Boolean.TYPE,
                        Handler.class
                }, goodsId, bGoodsFree, handler);
    }

    /**
     * Invokes a static method with a null receiver. A null or empty classtypes selects the
     * no-argument overload and drops args. Any failure is printed and gives null, so callers can't
     * tell it apart from a null result. This covers a missing class or method, an access error, or
     * an exception thrown inside the target.
     */
    private static Object callStaticMethod(String className, String methodName, Class[] classtypes, Object... args) {
        Object obj = null;
        try {
            Class<?> cls = Class.forName(className);
            if (classtypes != null && classtypes.length > 0) {
                Method method = cls.getDeclaredMethod(methodName, classtypes);
                // Lets a non-public declared method be called.
                method.setAccessible(true);
                obj = method.invoke(null, args);
            } else {
                Method method = cls.getDeclaredMethod(methodName);
                method.setAccessible(true);
                obj = method.invoke(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Returns true only when Class.forName finds the class; a lookup failure is swallowed and
     * gives false.
     */
    private static boolean isClassExist(String className) {
        boolean ret = false;
        try {
            Class cls = Class.forName(className);
            if (cls != null)
                ret = true;
        } catch (Exception e) {

        }
        return ret;
    }
}
