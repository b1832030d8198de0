/*
 * Tests the real-name prompt that VerifySDK.showVerifyIfNeed shows on a plain Activity. Confirming
 * with both fields filled saves the name, the ID number and a verify flag in the verify_idcard
 * preferences, and later prompts no longer show. An empty field keeps the dialog open with a
 * toast. In audit mode the back key does not close the dialog. tearDown clears the static
 * JYSDK.mAudit, so audit mode does not leak into other tests.
 */
package com.zenvatro.game.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.game.R;
import com.velrelia.sdk.JYSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifySDKTest {
    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        JYSDK.mAudit = false;
    }

    private VerifyDialog showDialog() {
        VerifySDK.showVerifyIfNeed(mActivity);
        // The latest dialog is the one just shown; the cast fails if showVerifyIfNeed showed any
        // other kind.
        return (VerifyDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm(VerifyDialog dialog, String name, String idCard) {
        ((EditText) dialog.findViewById(R.id.verify_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.verify_idcard)).setText(idCard);
        dialog.findViewById(R.id.verify_confirm).performClick();
        // Runs anything the click posted to the main looper before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmSavesAndLaterStartsShowNothing() {
        VerifyDialog dialog = showDialog();
        assertTrue(dialog.isShowing());

        confirm(dialog, "Li Lei", "110101199003070011");

        assertFalse(dialog.isShowing());
        SharedPreferences prefs = mActivity.getSharedPreferences("verify_idcard", Activity.MODE_PRIVATE);
        assertEquals("Li Lei", prefs.getString("name", null));
        assertEquals("110101199003070011", prefs.getString("idcard", null));
        assertTrue(prefs.getBoolean("verify", false));
        VerifySDK.showVerifyIfNeed(mActivity);
        // Only the first dialog was ever shown, so the second showVerifyIfNeed call, after the
        // save, showed nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void emptyFieldKeepsDialogOpenWithMessage() {
        VerifyDialog dialog = showDialog();

        confirm(dialog, "", "110101199003070011");

        assertTrue(dialog.isShowing());
        assertEquals(mActivity.getString(R.string.verify_empty), ShadowToast.getTextOfLatestToast());
        // With the name empty, the flag is never written, so the default false comes back.
        assertFalse(mActivity.getSharedPreferences("verify_idcard", Activity.MODE_PRIVATE)
                .getBoolean("verify", false));
    }

    @Test
    public void auditModeDialogCannotBeCancelled() {
        VerifyDialog normal = showDialog();
        normal.onBackPressed();
        // Outside audit mode the back key closes the dialog; the same key leaves the audit-mode
        // dialog showing.
        assertFalse(normal.isShowing());

        JYSDK.mAudit = true;
        VerifyDialog audit = showDialog();
        audit.onBackPressed();
        assertTrue(audit.isShowing());
    }
}
