/*
 * Tests where the banner sits in each orientation, what the game and the reporting log hear on
 * show, click and load failure, and its removal by the creative's close control and by
 * closeBannerAd; each load ends only when idle runs the main looper.
 */
package com.tallanex.tools;

import static com.tallanex.AdTesting.close;
import static com.tallanex.AdTesting.content;
import static com.tallanex.AdTesting.game;
import static com.tallanex.AdTesting.idle;
import static com.tallanex.AdTesting.offline;
import static com.tallanex.AdTesting.reyun;
import static com.tallanex.AdTesting.told;
import static com.tallanex.AdTesting.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.tallanex.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    /**
     * Each filled ad reports its source as the placement id plus "_source".
     */
    private static final String SOURCE = TopOnAdHelper.bannerTopOnPlacementID + "_source";

    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void bannerShowsAtTheScreenEdgeOfItsOrientation() {
        AppActivity activity = start();
        AppActivity.topOnAdHelper.showBannerAd(activity, "home");
        FrameLayout container = (FrameLayout) top(activity);
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);

        idle();
        // Once idle fills the load, the creative is the banner's first child, and tapping it
        // counts as a click.
        banner.getChildAt(0).performClick();
        // The game hears adSuccess with an empty source id, while the log records the show and
        // then the click.
        assertEquals(List.of(told("banner", "adSuccess", "")), game("banner"));
        assertEquals(List.of("adShow(pangle, " + SOURCE + ", 1)", "adClick(pangle, " + SOURCE + ")"), reyun());

        RuntimeEnvironment.setQualifiers("+land");
        // This activity is built after the qualifier change, so it starts in landscape, where the
        // banner is expected at the top.
        AppActivity landscape = start();
        AppActivity.topOnAdHelper.showBannerAd(landscape, "home");
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) top(landscape).getLayoutParams()).gravity);
    }

    @Test
    public void bannerClosesByItsControlAndByTheGame() {
        AppActivity activity = start();
        TopOnAdHelper ads = AppActivity.topOnAdHelper;
        ads.showBannerAd(activity, "home");
        idle();
        ATBannerView banner = (ATBannerView) ((ViewGroup) top(activity)).getChildAt(0);
        // The close button is the creative's last child; tapping it must detach the banner and
        // empty the content view.
        close(banner.getChildAt(0));
        assertNull(banner.getParent());
        assertEquals(0, content(activity).getChildCount());
        // A second close after the control has already removed the banner is expected not to
        // throw.
        ads.closeBannerAd();

        ads.showBannerAd(activity, "home");
        ads.closeBannerAd();
        assertEquals(0, content(activity).getChildCount());
    }

    @Test
    public void bannerLoadFailureTellsTheGame() {
        AppActivity activity = start();
        offline(activity);
        AppActivity.topOnAdHelper.showBannerAd(activity, "home");
        idle();
        assertEquals(List.of(told("banner", "adFail", "")), game("banner"));
    }
}
