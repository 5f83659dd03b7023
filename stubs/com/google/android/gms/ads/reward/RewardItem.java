// Stand-in for Google Mobile Ads, which is not served here: the reward a watched video earns.
package com.google.android.gms.ads.reward;

/**
 * Lacks getType and getAmount.
 */
public interface RewardItem {
}
