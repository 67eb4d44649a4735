/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no open registry serves.
 * No ad server is reached here; a request carries nothing the stand-ins read.
 */
package com.google.android.gms.ads;

/**
 * Here addTestDevice ignores the id, while the real builder registers it as a test device.
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
