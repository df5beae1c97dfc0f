/*
 * Creates the ad helper on every onCreate, passing this activity and the device's ANDROID_ID as
 * its user id.
 */
package com.tallanex;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import com.tallanex.tools.TopOnAdHelper;

/**
 * 游戏启动页
 */
public class AppActivity extends Activity {
    /** The game's Java side reaches the ads through this helper. */
    public static TopOnAdHelper topOnAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Replaces any earlier helper, so the static field follows the most recently created
        // activity.
        topOnAdHelper = new TopOnAdHelper(this, userId);
    }
}
