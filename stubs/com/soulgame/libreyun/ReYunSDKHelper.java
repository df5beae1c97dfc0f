// Stand-in for the ReYun tracking SDK's helper: each report is one log line with its arguments.
package com.soulgame.libreyun;

import android.util.Log;

public class ReYunSDKHelper {
    private static final String TAG = "ReYunSDKHelper";

    public static void adClick(String adPlatform, String adId) {
        Log.i(TAG, "adClick(" + adPlatform + ", " + adId + ")");
    }

    public static void adShow(String adPlatform, String adId, String count) {
        Log.i(TAG, "adShow(" + adPlatform + ", " + adId + ", " + count + ")");
    }
}
