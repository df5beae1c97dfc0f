/*
 * Tests native ads placed by loadNativeAd: their position, size and texts, what the game and the
 * reporting log hear, removal by the ad's close control or by closeNative, failures, and which
 * activity gets the view. Each load ends only when idle runs the main looper.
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
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.tallanex.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private static final String SOURCE = TopOnAdHelper.nativeTopOnPlacementID + "_source";

    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    private final TopOnAdHelper ads = AppActivity.topOnAdHelper;

    /**
     * Counts only ATNativeAdView children, so other views in the content are ignored.
     */
    private static long nativeViews(AppActivity activity) {
        ViewGroup content = content(activity);
        long count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            count += content.getChildAt(i) instanceof ATNativeAdView ? 1 : 0;
        }
        return count;
    }

    /** MyNativeRender's view inside the stand-in's creative. */
    private static LinearLayout rendered(View adView) {
        // The ad view's first child is the creative, and the renderer's layout sits first inside
        // it, ahead of the close button.
        return (LinearLayout) ((ViewGroup) ((ViewGroup) adView).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void nativeAdShowsAtItsPlaceAndSize() {
        // The asserts below read these arguments as x 0, y 200, width 600 and height 300.
        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        idle();
        View adView = top(activity);
        assertEquals(600, adView.getLayoutParams().width);
        assertEquals(300, adView.getLayoutParams().height);
        assertEquals(0f, adView.getX(), 0f);
        assertEquals(200f, adView.getY(), 0f);
        LinearLayout view = rendered(adView);
        assertEquals("Sample ad", ((TextView) view.getChildAt(0)).getText().toString());
        // The texts come from the loaded ad, and the description names the ad's source.
        assertEquals("A native ad of " + SOURCE, ((TextView) view.getChildAt(1)).getText().toString());
        assertEquals("Open", ((TextView) view.getChildAt(2)).getText().toString());

        // The button is expected to be among the click views, so tapping it reports a click.
        view.getChildAt(2).performClick();
        assertEquals(List.of(told("native", "adSuccess", SOURCE)), game("native"));
        assertEquals(List.of("adShow(pangle, " + SOURCE + ", 1)", "adClick(pangle, " + SOURCE + ")"), reyun());

        // A second load is expected to replace the shown native view, not add another one.
        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        idle();
        assertEquals(1, nativeViews(activity));
    }

    @Test
    public void nativeAdClosesByItsControlAndByTheGame() {
        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        idle();
        // Taps the close button, which is the creative's last child.
        close(((ViewGroup) top(activity)).getChildAt(0));
        assertEquals(0, nativeViews(activity));

        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        idle();
        ads.closeNative();
        assertEquals(0, nativeViews(activity));

        // A closeNative before this load finishes is expected to keep the late fill off the screen
        // and untold, so only the first two loads give adSuccess.
        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        ads.closeNative();
        idle();
        assertEquals(0, nativeViews(activity));
        assertEquals(List.of(told("native", "adSuccess", SOURCE), told("native", "adSuccess", SOURCE)),
                game("native"));
    }

    @Test
    public void nativeFailuresTellTheGame() {
        // With nothing loaded yet, renderNative is expected to tell the game adFail.
        ads.renderNative(activity);
        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        idle();
        // getNativeAd hands each ad out once, so rendering again finds none and is expected to
        // report adFail.
        ads.renderNative(activity);
        ads.closeNative();
        offline(activity);
        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        idle();
        assertEquals(List.of(told("native", "adFail", ""), told("native", "adSuccess", SOURCE),
                told("native", "adFail", ""), told("native", "adFail", "")), game("native"));
    }

    @Test
    public void nativeAdLandsInTheActivityOfTheLatestLoad() {
        ads.loadNativeAd(activity, "feed", 0, 200, 600, 300);
        // Building this activity replaces the static helper, but ads still holds the first one;
        // its pending load must land in the activity passed last.
        ActivityController<AppActivity> recreated = Robolectric.buildActivity(AppActivity.class).setup();
        ads.loadNativeAd(recreated.get(), "feed", 0, 200, 600, 300);
        idle();
        assertEquals(0, nativeViews(activity));
        assertEquals(1, nativeViews(recreated.get()));
    }
}
