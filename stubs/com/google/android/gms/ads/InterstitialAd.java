/*
 * Stand-in for AdMob's interstitial: a load takes one of {@link Fills#interstitials}. A shown ad
 * stays up until {@link #close()}, which stands for the user's close.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener = new AdListener() {
    };
    private boolean loading, loaded, shown;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit ID is ignored, and loadAd works without it, unlike AdMob's InterstitialAd, which
     * throws when no unit ID is set before a load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        loaded = false;
        Fills.later(() -> {
            loading = false;
            if (Fills.interstitials > 0) {
                Fills.interstitials--;
                loaded = true;
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shown = true;
            adListener.onAdOpened();
        }
    }

    public void close() {
        if (shown) {
            shown = false;
            adListener.onAdClosed();
        }
    }
}
