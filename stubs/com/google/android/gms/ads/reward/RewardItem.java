/*
 * Stand-in for the ads SDK's reward item, handed to the rewarded-video listener.
 */
package com.google.android.gms.ads.reward;

/**
 * Empty here; the SDK's gives the reward's type and amount.
 */
public class RewardItem {
}
