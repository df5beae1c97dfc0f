/*
 * Tests reward video, interstitial and video interstitial: a full show must report to the game and
 * the reporting log, clear the shown flag, remove the ad's view and reload, and failures must tell
 * the game adFail. The activity is only created, so the load its onCreate starts stays pending
 * until idle runs.
 */
package com.tallanex.tools;

import static com.tallanex.AdTesting.close;
import static com.tallanex.AdTesting.content;
import static com.tallanex.AdTesting.game;
import static com.tallanex.AdTesting.idle;
import static com.tallanex.AdTesting.offline;
import static com.tallanex.AdTesting.online;
import static com.tallanex.AdTesting.reyun;
import static com.tallanex.AdTesting.told;
import static com.tallanex.AdTesting.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.NetworkInfo;
import android.view.View;

import com.tallanex.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
    /**
     * Read after the activity is built, so this is the helper that its onCreate just made.
     */
    private final TopOnAdHelper ads = AppActivity.topOnAdHelper;

    /**
     * Showing into this activity is expected to fail, since cover refuses a finishing activity.
     */
    private static Activity finishing() {
        Activity finishing = Robolectric.buildActivity(Activity.class).create().get();
        finishing.finish();
        return finishing;
    }

    @Test
    public void rewardVideoPlaysRewardsAndReloads() {
        idle();
        ads.showRewardVideoAd(activity, "level");
        assertTrue(ads.isRewardVideoShow());
        View ad = top(activity);
        ad.performClick();
        close(ad);

        String source = "YOUR_REWARD_PLACEMENT_ID_source";
        // The reward is told before adSuccess, and both carry the filled source id.
        assertEquals(List.of(told("videos", "adReward", source), told("videos", "adSuccess", source)), game("videos"));
        // The reward video logs the click before the show, the reverse of the interstitial order
        // below.
        assertEquals(List.of("adClick(pangle, " + source + ")", "adShow(pangle, " + source + ", 1)"), reyun());
        assertFalse(ads.isRewardVideoShow());
        assertEquals(0, content(activity).getChildCount());

        // Closing is expected to have started a new load, which this idle completes.
        idle();
        ads.showRewardVideoAd(activity, "level");
        assertTrue(ads.isRewardVideoShow());
    }

    @Test
    public void rewardVideoFailuresTellTheGameAndReload() {
        NetworkInfo network = offline(activity);
        // Expects four adFail in all: this show before the first load ends, that load failing
        // offline, the next show with nothing loaded, and the show into a finishing activity.
        ads.showRewardVideoAd(activity, "level");
        idle();
        ads.showRewardVideoAd(activity, "level");
        online(activity, network);
        idle();
        ads.showRewardVideoAd(finishing(), "level");
        assertFalse(ads.isRewardVideoShow());
        assertEquals(List.of(told("videos", "adFail", ""), told("videos", "adFail", ""),
                told("videos", "adFail", ""), told("videos", "adFail", "")), game("videos"));

        // The ad loaded at the last idle is still unused, because cover refused the finishing
        // activity before taking it.
        ads.showRewardVideoAd(activity, "level");
        assertTrue(ads.isRewardVideoShow());
    }

    /**
     * Runs one interstitial kind through load, show, click and close: only its own shown flag may
     * be set, the game hears one adSuccess, the log holds the show then the click, and after idle
     * the next show works.
     */
    private void assertInterstitialJob(Runnable show, BooleanSupplier shown, BooleanSupplier otherShown,
                                       String adType, String placementId) {
        idle();
        show.run();
        assertTrue(shown.getAsBoolean());
        assertFalse(otherShown.getAsBoolean());
        View ad = top(activity);
        ad.performClick();
        close(ad);

        String source = placementId + "_source";
        assertFalse(shown.getAsBoolean());
        assertEquals(List.of(told(adType, "adSuccess", source)), game(adType));
        assertEquals(List.of("adShow(pangle, " + source + ", 1)", "adClick(pangle, " + source + ")"), reyun());
        assertEquals(0, content(activity).getChildCount());

        idle();
        show.run();
        assertTrue(shown.getAsBoolean());
    }

    @Test
    public void interstitialShowsAndReloads() {
        assertInterstitialJob(() -> ads.showIntersAd(activity, "pause"), ads::isInterstitialShow,
                ads::isVideoInterstitialShow, "inters", TopOnAdHelper.interstitialTopOnPlacementID);
    }

    @Test
    public void videoInterstitialShowsAndReloads() {
        assertInterstitialJob(() -> ads.showVideoIntersAd(activity, "pause"), ads::isVideoInterstitialShow,
                ads::isInterstitialShow, "videoInters", TopOnAdHelper.videoInterstitialTopOnPlacementID);
    }

    @Test
    public void interstitialFailuresTellTheGame() {
        NetworkInfo network = offline(activity);
        idle();
        ads.showIntersAd(activity, "pause");
        ads.showVideoIntersAd(activity, "pause");
        online(activity, network);
        idle();
        ads.showIntersAd(finishing(), "pause");
        ads.showVideoIntersAd(finishing(), "pause");

        assertFalse(ads.isInterstitialShow());
        assertFalse(ads.isVideoInterstitialShow());
        for (String adType : new String[] {"inters", "videoInters"}) {
            // Each kind expects three adFail: its load failing offline, the show with nothing
            // loaded, and the show into a finishing activity.
            assertEquals(List.of(told(adType, "adFail", ""), told(adType, "adFail", ""), told(adType, "adFail", "")),
                    game(adType));
        }
    }
}
