// Stand-in for the MoPub SDK's reward (com.mopub.common.MoPubReward), type only.
package com.mopub.common;

public class MoPubReward {
}
