/*
 * Checks that creating AppActivity starts a reward video load that finishes only when the main
 * looper runs: a show before that tells the game adFail, and a show after it succeeds.
 */
package com.tallanex;

import static com.tallanex.AdTesting.game;
import static com.tallanex.AdTesting.idle;
import static com.tallanex.AdTesting.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsTheLoadsGoing() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        AppActivity.topOnAdHelper.showRewardVideoAd(activity, "start");
        // The load is posted to the looper but has not run yet, so nothing is ready to show.
        assertFalse(AppActivity.topOnAdHelper.isRewardVideoShow());
        assertEquals(List.of(told("videos", "adFail", "")), game("videos"));

        idle();
        AppActivity.topOnAdHelper.showRewardVideoAd(activity, "start");
        assertTrue(AppActivity.topOnAdHelper.isRewardVideoShow());
    }
}
