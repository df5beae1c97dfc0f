package com.tallanex;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Java到游戏脚本的桥
 */
public class AndroidCocos2dxBridge {
    /**
     * Tells the game an ad result by running adCallback("adType","result","adSourceId") in its script on the GL
     * thread.
     */
    public static void adCallback(String adType, String result, String adSourceId) {
        // The three values go into the script between double quotes as given; AdTesting.told
        // builds the same text, so the two must change together.
        final String script = "adCallback(\"" + adType + "\",\"" + result + "\",\"" + adSourceId + "\")";
        // evalString runs on the GL thread, so the call is posted there rather than run on the
        // caller's thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
