/*
 * Keeps an identity-verification flag in the private preferences file verify_idcard.
 * showVerifyIfNeed opens VerifyDialog until save has stored a name and ID number and set verify to
 * true.
 */
package com.zenvatro.game.verify;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velrelia.sdk.JYSDK;

public class VerifySDK {

    public static void showVerifyIfNeed(Activity act) {
        SharedPreferences sharedPreferences = act.getSharedPreferences("verify_idcard", Context.MODE_PRIVATE);
        boolean verified = sharedPreferences.getBoolean("verify", false);
        if (!verified) {
            VerifyDialog vd = new VerifyDialog(act);
            // When JYSDK.isAudit() returns true, neither back nor an outside tap closes the
            // dialog.
            if (JYSDK.isAudit()) {
                vd.setCancelable(false);
                vd.setCanceledOnTouchOutside(false);
            }
            vd.show();
        }
    }

    public static void save(Context context, String username, String idCard) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("verify_idcard", Context.MODE_PRIVATE);
        // apply writes to disk in the background, but later reads in this process already see the
        // new values.
        sharedPreferences.edit()
                .putString("name", username)
                .putString("idcard", idCard)
                .putBoolean("verify", true).apply();
    }

}
