// Stand-in for the ad mediation SDK's waterfall entry (com.prilatec.sdk.arpm.model.ARPMEntry): the
// network and zone of one load.
package com.prilatec.sdk.arpm.model;

public class ARPMEntry {
    public final String zoneId;

    public ARPMEntry(String zoneId) {
        this.zoneId = zoneId;
    }
}
