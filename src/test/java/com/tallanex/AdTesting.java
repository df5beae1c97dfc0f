package com.tallanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Reads what the game and ReYun were told from the stand-ins' log lines, and drives the app's main looper. */
public final class AdTesting {
    public static List<String> game(String adType) {
        // The closing quote after adType is part of the prefix, so a type such as "videos" never
        // matches a longer type that starts with it.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(log -> log.msg)
                .filter(script -> script.startsWith("adCallback(\"" + adType + "\"")).collect(Collectors.toList());
    }

    public static String told(String adType, String result, String adSourceId) {
        // This must match the script AndroidCocos2dxBridge.adCallback builds, quote for quote.
        return "adCallback(\"" + adType + "\",\"" + result + "\",\"" + adSourceId + "\")";
    }

    public static List<String> reyun() {
        return ShadowLog.getLogsForTag("ReYunSDKHelper").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    public static void idle() {
        // Runs everything queued on the main looper, such as pending ad loads and view posts,
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device off the network and returns the connection to restore. */
    public static NetworkInfo offline(Activity activity) {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info the load treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return online;
    }

    public static void online(Activity activity, NetworkInfo network) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
    }

    public static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The view that stands on top of the activity's content. */
    public static View top(Activity activity) {
        ViewGroup content = content(activity);
        // The last child is the view added most recently; with no children getChildAt returns
        // null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps the close control of a stand-in creative. */
    public static void close(View creative) {
        ((ViewGroup) creative).getChildAt(((ViewGroup) creative).getChildCount() - 1).performClick();
    }
}
