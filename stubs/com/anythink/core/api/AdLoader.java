// Stand-in for the TopOn (AnyThink) SDK: the load that every ad type shares, and the plain creative it shows.
// A load finishes on the main looper; with an active network connection the ad fills, else the load fails.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.function.Consumer;

public class AdLoader {
    private final Context context;
    private final String placementId;
    private boolean loading;
    private ATAdInfo filled;

    public AdLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Starts a load unless one is running; it ends in onFilled or onFailed once the main looper runs. */
    public void load(Consumer<ATAdInfo> onFilled, Consumer<AdError> onFailed) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            // Always fills when connected, unlike TopOn, which can return no fill while online.
            if (network != null && network.isConnected()) {
                filled = new ATAdInfo(placementId);
                onFilled.accept(filled);
            } else {
                onFailed.accept(new AdError("load of " + placementId + " failed: no active network connection"));
            }
        });
    }

    public boolean isAdReady() {
        return filled != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading);
    }

    /** The filled ad, or null. */
    public ATAdInfo peek() {
        return filled;
    }

    /** Hands out the filled ad once: it is used up. */
    public ATAdInfo take() {
        ATAdInfo ad = filled;
        filled = null;
        return ad;
    }

    /** A plain grey creative; a tap on it calls onClick, its "Close" button onClose. */
    public static FrameLayout creative(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout creative = new FrameLayout(context);
        creative.setBackgroundColor(Color.DKGRAY);
        creative.setOnClickListener(onClick);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(onClose);
        creative.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return creative;
    }

    /**
     * Shows the filled ad over the activity's content, unless the activity is finishing: then it returns false.
     * The ad is used up; its close button takes it away, then calls onClose.
     */
    public boolean cover(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        take();
        activity.addContentView(creative(activity, onClick, close -> {
            View creative = (View) close.getParent();
            ((ViewGroup) creative.getParent()).removeView(creative);
            onClose.run();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }
}
