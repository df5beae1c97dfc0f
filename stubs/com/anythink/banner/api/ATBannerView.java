// Stand-in for the TopOn (AnyThink) SDK: a banner placement's view. A filled banner shows a plain creative:
// a tap on it is a click, its close button closes the banner.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.AdLoader;

public class ATBannerView extends FrameLayout {
    private AdLoader loader;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        loader = new AdLoader(getContext(), placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loader.load(ad -> {
            listener.onBannerLoaded();
            addView(AdLoader.creative(getContext(), view -> listener.onBannerClicked(ad),
                    close -> listener.onBannerClose(ad)));
            listener.onBannerShow(ad);
        }, error -> listener.onBannerFailed(error));
    }
}
