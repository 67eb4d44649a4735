/*
 * Stand-in for the Google Mobile Ads SDK's reward, which no open registry serves.
 */
package com.google.android.gms.ads.reward;

/**
 * This is empty, unlike the real reward, which has getType and getAmount.
 */
public interface RewardItem {
}
