/*
 * Stand-in for AdMob's native ad view: the views that show the ad's assets are the layout's own;
 * setNativeAd makes the registered call-to-action view report clicks to the ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Headline and body views are not kept, so clicks on them report nothing, unlike AdMob, where
     * registered asset views also take clicks.
     */
    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(final NativeAd ad) {
        callToActionView.setOnClickListener(v -> ad.click());
    }
}
