// Stand-in for the TopOn (AnyThink) SDK: a loaded native ad, drawn by the app's renderer under a close control.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdLoader;

import java.util.List;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
        ad = new CustomNativeAd("Sample ad", "A native ad of " + adInfo.getAdsourceId(), "Open");
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(adView.getContext(), adInfo.getNetworkFirmId());
        renderer.renderAdView(view, ad);
        FrameLayout creative = AdLoader.creative(adView.getContext(), null,
                close -> dislikeListener.onAdCloseButtonClick(adView, adInfo));
        creative.addView(view, 0);
        adView.addView(creative);
    }

    /** Each click view reports a click; the impression is reported once the ad view is on screen. */
    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams params) {
        for (View view : clickViews) {
            view.setOnClickListener(clicked -> eventListener.onAdClicked(adView, adInfo));
        }
        adView.post(() -> eventListener.onAdImpressed(adView, adInfo));
    }
}
