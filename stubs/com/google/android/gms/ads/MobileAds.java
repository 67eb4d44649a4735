/*
 * Stand-in for the Google Mobile Ads SDK's entry point, which no open registry serves.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Each call gives a new ad here, while the real SDK returns one shared instance.
        return new RewardedVideoAd();
    }
}
