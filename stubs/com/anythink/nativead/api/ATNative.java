// Stand-in for the TopOn (AnyThink) SDK: a native placement's loader.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdLoader;

import java.util.Map;

public class ATNative {
    private final AdLoader loader;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        loader = new AdLoader(context, placementId);
        this.listener = listener;
    }

    /** The stand-in sends no request, so the extras go nowhere. */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        loader.load(ad -> listener.onNativeAdLoaded(), listener::onNativeAdLoadFail);
    }

    /** The loaded ad, handed out once; null when there is none. */
    public NativeAd getNativeAd(String scenario) {
        ATAdInfo ad = loader.take();
        return ad == null ? null : new NativeAd(ad);
    }
}
