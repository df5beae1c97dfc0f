// Stand-in for the TopOn (AnyThink) SDK: an interstitial placement. A shown interstitial is a plain view over
// the activity's content: a tap on it is a click, its close button ends it.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoader;

public class ATInterstitial extends AdLoader {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(ad -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    /**
     * scenario is ignored here, unlike TopOn, which reports shows by it.
     */
    public void show(Activity activity, String scenario) {
        ATAdInfo ad = peek();
        if (cover(activity, view -> listener.onInterstitialAdClicked(ad), () -> {
            listener.onInterstitialAdVideoEnd(ad);
            listener.onInterstitialAdClose(ad);
        })) {
            listener.onInterstitialAdShow(ad);
            listener.onInterstitialAdVideoStart(ad);
        } else {
            listener.onInterstitialAdVideoError(new AdError("the activity is finishing"));
        }
    }
}
