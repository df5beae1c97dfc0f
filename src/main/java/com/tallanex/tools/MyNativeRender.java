/*
 * Builds a native ad's view as a vertical stack of a white title, a grey description and a button,
 * then fills their texts from the ad. renderAdView writes into the views made by the last
 * createView, so createView must come first. Each render then adds those three views to the list
 * that getClickView returns.
 */
package com.tallanex.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告渲染：标题、描述和行动按钮
 */
public class MyNativeRender implements ATNativeAdRenderer<CustomNativeAd> {
    private final Context context;
    private final List<View> clickView = new ArrayList<>();
    private TextView titleView;
    private TextView descView;
    private Button ctaView;

    public MyNativeRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Builds with the constructor's context and ignores the one passed in here.
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this.context);
        titleView.setTextColor(Color.WHITE);
        descView = new TextView(this.context);
        descView.setTextColor(Color.LTGRAY);
        ctaView = new Button(this.context);
        layout.addView(titleView);
        layout.addView(descView);
        layout.addView(ctaView);
        return layout;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescriptionText());
        ctaView.setText(ad.getCallToActionText());
        // Nothing here clears the list, so rendering twice lists each view twice.
        clickView.add(titleView);
        clickView.add(descView);
        clickView.add(ctaView);
    }

    public List<View> getClickView() {
        return clickView;
    }
}
