/*
 * Stand-in for the app-gallery install-referrer details (not served by a reachable registry); the stand-in client
 * never hands one out.
 */
package com.huawei.hms.ads.installreferrer.api;

public final class ReferrerDetails {
    public String getInstallReferrer() {
        return "";
    }

    public long getReferrerClickTimestampSeconds() {
        return 0L;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0L;
    }
}
