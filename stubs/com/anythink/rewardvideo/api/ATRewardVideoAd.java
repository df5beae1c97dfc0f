// Stand-in for the TopOn (AnyThink) SDK: a reward video placement. A shown video is a plain view over the
// activity's content: a tap on it is a click, its close button ends the video and grants the reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoader;

import java.util.Map;

public class ATRewardVideoAd extends AdLoader {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** The stand-in sends no request, so the extras go nowhere. */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(ad -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error));
    }

    public void show(Activity activity, String scenario) {
        ATAdInfo ad = peek();
        if (cover(activity, view -> listener.onRewardedVideoAdPlayClicked(ad), () -> {
            listener.onRewardedVideoAdPlayEnd(ad);
            listener.onReward(ad);
            listener.onRewardedVideoAdClosed(ad);
        })) {
            listener.onRewardedVideoAdPlayStart(ad);
        } else {
            listener.onRewardedVideoAdPlayFailed(new AdError("the activity is finishing"), ad);
        }
    }
}
