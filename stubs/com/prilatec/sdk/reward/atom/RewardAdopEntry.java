// Stand-in for the ad mediation SDK's reward creative (com.prilatec.sdk.reward.atom.RewardAdopEntry):
// getIn() is the video URI.
package com.prilatec.sdk.reward.atom;

import java.io.Serializable;

public class RewardAdopEntry implements Serializable {
    private final String in;

    public RewardAdopEntry(String in) {
        this.in = in;
    }

    public String getIn() {
        return in;
    }
}
