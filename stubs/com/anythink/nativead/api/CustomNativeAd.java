// Stand-in for the TopOn (AnyThink) SDK: the texts of a native ad.
package com.anythink.nativead.api;

/**
 * Only three texts here; TopOn's class also gives icon and image URLs.
 */
public class CustomNativeAd {
    private final String title;
    private final String descriptionText;
    private final String callToActionText;

    public CustomNativeAd(String title, String descriptionText, String callToActionText) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.callToActionText = callToActionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }
}
