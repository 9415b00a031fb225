/*
 * Stand-in for the app-gallery install-referrer client (not served by a reachable registry): this device has no such
 * app gallery, so the connection answers "feature not supported", as the real client does without one.
 */
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("No app gallery on this device");
    }

    public void endConnection() {
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
