package com.game;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

import java.util.HashSet;
import java.util.Set;

/**
 * Host fix for Robolectric, not app code: a device answers Settings.System reads of keys moved to
 * Settings.Secure (ANDROID_ID among them) from Secure, while Robolectric's shadow keeps its own
 * table. This shadow answers them from Secure as the device does.
 */
@Implements(Settings.System.class)
public class ShadowMovedSettings extends ShadowSettings.ShadowSystem {

    @Implementation
    protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
        // Built on each call. getMovedToSecureSettings fills the set with the keys Android moved
        // from System to Secure.
        Set<String> moved = new HashSet<>();
        Settings.System.getMovedToSecureSettings(moved);
        // Any other key falls through to Robolectric's own System table.
        return moved.contains(name) ? Settings.Secure.getStringForUser(resolver, name, userHandle)
                : ShadowSettings.ShadowSystem.getStringForUser(resolver, name, userHandle);
    }
}
