/*
 * Stand-in for AdMob's native ad (the old API): the texts and pictures that a test or a try hands
 * in. A click on the call to action that a native ad view registers reports onAdClicked, then
 * onAdLeftApplication, to the listener of the loader that served the ad.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeAd {

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private final CharSequence headline, body, callToAction;
    private final List<Image> images;
    private final VideoController videoController = new VideoController();
    private AdListener loaderListener;

    NativeAd(CharSequence headline, CharSequence body, CharSequence callToAction, List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.images = images;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public List<Image> getImages() {
        return images;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** Set by the loader that serves the ad. */
    public void setLoaderListener(AdListener listener) {
        loaderListener = listener;
    }

    void click() {
        if (loaderListener != null) {
            loaderListener.onAdClicked();
            loaderListener.onAdLeftApplication();
        }
    }

    /** A destroyed ad reports no more clicks. */
    public void destroy() {
        loaderListener = null;
    }
}
