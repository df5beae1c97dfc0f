/*
 * Maps TopOn network firm ids to the network names used in reports; an id missing from the table,
 * such as 4, gives null from get.
 */
package com.tallanex.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * TopOn广告平台ID与热云上报的广告平台名称
 */
public class FirmIdAdNetWorkMap {
    public static final Map<Integer, String> FIRMID_ADNETWORK = new HashMap<>();

    static {
        FIRMID_ADNETWORK.put(1, "facebook");
        FIRMID_ADNETWORK.put(2, "admob");
        FIRMID_ADNETWORK.put(3, "inmobi");
        FIRMID_ADNETWORK.put(5, "applovin");
        FIRMID_ADNETWORK.put(6, "mintegral");
        FIRMID_ADNETWORK.put(8, "gdt");
        FIRMID_ADNETWORK.put(11, "ironsource");
        FIRMID_ADNETWORK.put(12, "unity");
        FIRMID_ADNETWORK.put(13, "vungle");
        // Firm id 15 is the one every test ad reports, hence "pangle" in the tests' expected log
        // lines.
        FIRMID_ADNETWORK.put(15, "pangle");
        FIRMID_ADNETWORK.put(22, "baidu");
        FIRMID_ADNETWORK.put(28, "kuaishou");
        FIRMID_ADNETWORK.put(29, "sigmob");
    }
}
