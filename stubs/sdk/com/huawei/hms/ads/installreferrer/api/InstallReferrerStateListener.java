/*
 * Stand-in for the app-gallery install-referrer client's listener (not served by a reachable registry). The deep-link
 * SDK names it; without it the JVM cannot load the SDK's session start.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
