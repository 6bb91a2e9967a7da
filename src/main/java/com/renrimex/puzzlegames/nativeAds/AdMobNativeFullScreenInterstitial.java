/*
 * Requests an AdMob native ad through AdLoader, keeps the filled view, and on demand places it in
 * a full-screen dialog with no title. The static RequestNativeAdView and DestroyAdView serve both
 * this class and AdMobNativeBanner. The calls must come in this order: LoadNativeAd, wait for
 * onInterstitialLoaded, then ShowInterstitial. CloseInterstitial dismisses the dialog, destroys
 * the ad and reports the close, so each ad is shown once and a new load is needed after it. Every
 * listener call is skipped while no listener is set.
 */
package com.renrimex.puzzlegames.nativeAds;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.renrimex.puzzlegames.R;
import com.renrimex.puzzlegames.custom.view.AdMobNativeContentAdView;
import com.renrimex.puzzlegames.custom.view.AdMobNativeInstallAdView;

/**
 * Shows an AdMob native app install or content ad in a full-screen dialog, closed by tapping its
 * "Continue" label.
 */
public class AdMobNativeFullScreenInterstitial {

    /**
     * Tells which AdLoader listener produced the view, and so which view class the caller
     * received.
     */
    public enum NativeDialogAdType {

        INSTALL_AD,

        CONTENT_AD
    }

    /**
     * onInterstitialLoaded carries the ad type; a failure carries no error code.
     */
    public interface AdMobNativeFullScreenInterface {
        void onInterstitialLoaded(NativeDialogAdType type);
        void onInterstitialShown();
        void onInterstitialClosed();
        void onInterstitialFailedToLoad();
    }

    /**
     * Package-private callback of RequestNativeAdView, used by this class and by
     * AdMobNativeBanner.
     */
    interface NativeAdViewInterface {
        void onAdViewLoaded(RelativeLayout adView, NativeDialogAdType type);
        void onAdViewFailedToLoad();
    }

    private Activity activity;
    private AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;

    // filled view of the loaded ad, null while none is loaded
    private RelativeLayout adView;
    /**
     * Non-null only from ShowInterstitial until the dismissal, which lets CloseInterstitial act
     * only once.
     */
    private Dialog dialog;

    public AdMobNativeFullScreenInterstitial(Activity activity) {
        this.activity = activity;
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    /**
     * Asks AdLoader for an app install or content ad; the ad that comes fills a new view, populated
     * with a position outside 0 to 2 so it only fills the view. Shared with AdMobNativeBanner.
     */
    static void RequestNativeAdView(final Activity activity, String adUnitId, final NativeAdViewInterface nativeAdViewInterface) {
        // Both ad kinds are accepted on one request; whichever kind the loader delivers decides
        // the view class and the type reported.
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                AdMobNativeInstallAdView view = new AdMobNativeInstallAdView(activity);
                view.setNativeAdObject(appInstallAd);
                view.populateNativeInstallAdView(-1);
                nativeAdViewInterface.onAdViewLoaded(view, NativeDialogAdType.INSTALL_AD);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                AdMobNativeContentAdView view = new AdMobNativeContentAdView(activity);
                view.setNativeAdObject(contentAd);
                view.populateNativeContentAdView(-1);
                nativeAdViewInterface.onAdViewLoaded(view, NativeDialogAdType.CONTENT_AD);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is dropped; callers learn only that the load failed.
                nativeAdViewInterface.onAdViewFailedToLoad();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    static void DestroyAdView(View adView) {
        // Any other view, and null, is ignored, so callers can pass their field even when no ad is
        // loaded.
        if (adView instanceof AdMobNativeInstallAdView) {
            ((AdMobNativeInstallAdView) adView).destroy();
        } else if (adView instanceof AdMobNativeContentAdView) {
            ((AdMobNativeContentAdView) adView).destroy();
        }
    }

    public void LoadNativeAd(Activity activity, String adUnitId) {
        // The new view is stored only when it arrives, so isNativeAdLoaded stays false while the
        // request is pending.
        destroyAd();

        RequestNativeAdView(activity, adUnitId, new NativeAdViewInterface() {
            @Override
            public void onAdViewLoaded(RelativeLayout view, NativeDialogAdType type) {
                adView = view;
                if (adMobNativeFullScreenInterface != null) {
                    adMobNativeFullScreenInterface.onInterstitialLoaded(type);
                }
            }

            @Override
            public void onAdViewFailedToLoad() {
                if (adMobNativeFullScreenInterface != null) {
                    adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                }
            }
        });
    }

    public boolean isNativeAdLoaded() {
        return adView != null;
    }

    /**
     * Requires a loaded ad. The dialog can't be cancelled by back, only by its label or
     * CloseInterstitial, so the game always hears of the close.
     */
    public void ShowInterstitial() {
        // A new dialog is built on each show, on the activity given to the constructor rather than
        // the one passed to LoadNativeAd.
        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.native_fullscreen_interstitial);
        dialog.setCancelable(false);
        ((ViewGroup) dialog.findViewById(R.id.ad_content_wrap)).addView(adView);
        dialog.findViewById(R.id.tap_to_continue_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseInterstitial();
            }
        });
        dialog.show();

        if (adMobNativeFullScreenInterface != null) {
            adMobNativeFullScreenInterface.onInterstitialShown();
        }
    }

    // opens the ad as a tap on its call to action does
    public void OpenInterstitial() {
        if (adView != null) {
            // Clicks the view with the contentad_call_to_action id inside the loaded ad; nothing
            // happens while no ad is loaded.
            adView.findViewById(R.id.contentad_call_to_action).performClick();
        }
    }

    public void CloseInterstitial() {
        // Without a shown dialog this does nothing, so a second close neither destroys nor reports
        // again.
        if (dialog != null) {
            dismissDialog();
            // The shown ad is destroyed on close, so isNativeAdLoaded turns false and LoadNativeAd
            // must run again before the next show.
            destroyAd();

            if (adMobNativeFullScreenInterface != null) {
                adMobNativeFullScreenInterface.onInterstitialClosed();
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void destroyAd() {
        DestroyAdView(adView);
        adView = null;
    }

    public void onDestroy() {
        // Tears down without calling the listener, unlike CloseInterstitial.
        dismissDialog();
        destroyAd();
    }
}
