/*
 * Keeps one native ad view inside the bannerParent of the inflated banner layout, fetched through
 * AdMobNativeFullScreenInterstitial.RequestNativeAdView. Each load first destroys the old ad and
 * cancels the pending retry, then requests a new ad and schedules refreshRunnable, which loads
 * again only if no ad has arrived by then. Visibility is left to the activity.
 */
package com.renrimex.puzzlegames.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.renrimex.puzzlegames.EntryData;
import com.renrimex.puzzlegames.R;

/**
 * Native AdMob banner at the bottom of the screen. Creating it starts the first load at once; while
 * no ad is loaded it tries again every NativeAdsManager.REFRESH_RATE_FOR_AD.
 */
public class AdMobNativeBanner extends RelativeLayout {

    Activity activity;
    RelativeLayout bannerParent;

    // filled view of the loaded ad, null while none is loaded
    private RelativeLayout adView;

    private Handler refreshHandler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // A loaded ad is kept and no further retry is posted, so refreshing stops after the
            // first success.
            if (!isNativeAdLoaded()) {
                LoadNativeAd();
            }
        }
    };

    public AdMobNativeBanner(Activity activity) {
        super(activity);
        this.activity = activity;

        View.inflate(activity, R.layout.banner_layout, this);
        bannerParent = findViewById(R.id.bannerParent);

        LoadNativeAd();
    }

    private void LoadNativeAd() {
        // Clearing first keeps at most one ad view and one pending retry.
        destroyAd();

        AdMobNativeFullScreenInterstitial.RequestNativeAdView(activity, EntryData.ADMOB_CUSTOM_NATIVE_BANER, new AdMobNativeFullScreenInterstitial.NativeAdViewInterface() {
            @Override
            public void onAdViewLoaded(RelativeLayout view, AdMobNativeFullScreenInterstitial.NativeDialogAdType type) {
                adView = view;
                bannerParent.addView(adView);
            }

            // A failure does nothing here; the retry posted below covers it.
            @Override
            public void onAdViewFailedToLoad() {
            }
        });

        refreshHandler.postDelayed(refreshRunnable, NativeAdsManager.REFRESH_RATE_FOR_AD);
    }

    public boolean isNativeAdLoaded() {
        return adView != null;
    }

    private void destroyAd() {
        refreshHandler.removeCallbacks(refreshRunnable);
        bannerParent.removeAllViews();
        AdMobNativeFullScreenInterstitial.DestroyAdView(adView);
        adView = null;
    }

    public void onDestroy() {
        destroyAd();
    }
}
