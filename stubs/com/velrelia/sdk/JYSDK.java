package com.velrelia.sdk;

/**
 * Stand-in for the publisher's JYSDK, which no registry serves: only the audit flag, false unless
 * a test sets mAudit.
 */
public class JYSDK {
    public static boolean mAudit = false;

    public static boolean isAudit() {
        return mAudit;
    }
}
