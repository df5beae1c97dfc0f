// Stand-in for the TopOn (AnyThink) SDK: what a filled ad tells of the network and ad source that filled it.
package com.anythink.core.api;

public class ATAdInfo {
    /** The stand-in fills every ad from one network, Pangle (TopOn's firm id 15). */
    private static final int NETWORK_FIRM_ID = 15;

    private final String adsourceId;

    public ATAdInfo(String placementId) {
        this.adsourceId = placementId + "_source";
    }

    public int getNetworkFirmId() {
        // Always 15, unlike TopOn's per-fill network.
        return NETWORK_FIRM_ID;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + NETWORK_FIRM_ID + ", adsourceId=" + adsourceId + "}";
    }
}
