/*
 * Stand-in for the Appnext SDK's rewarded video, which no open registry serves.
 * With no ad server, a load succeeds at once; a shown video plays to its end, then the ad closes.
 */
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo {

    private OnAdClosed onAdClosed;
    private OnVideoEnded onVideoEnded;
    private boolean loaded;

    /**
     * The context and the placement id are ignored here. The Appnext SDK uses the placement id to
     * choose which ad to request.
     */
    public RewardedVideo(Context context, String placementId) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        if (onVideoEnded != null) onVideoEnded.videoEnded();
        if (onAdClosed != null) onAdClosed.onAdClosed();
    }
}
