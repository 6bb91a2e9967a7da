/*
 * Loads an AdMob smart banner into an overlay container added to the activity's content, and
 * checks every minute whether to request a new one. LoadBanner builds a fresh AdView and schedules
 * bannerRunnable. The runnable, destroyBanner and the ad listener share bannerLoaded,
 * adMobbannerView and bannerHandler, and between them they replace a banner that failed or was
 * opened. ShowBanner and HideBanner only attach the AdView or toggle the container, so loading
 * carries on while it is hidden.
 */
package com.renrimex.puzzlegames.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerHelper extends RelativeLayout {

    public BannerHelper(Context context) {
        super(context);
        Init();
    }

    public BannerHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init();
    }

    public BannerHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    BannerHelperInterface bannerHelperInterface;
    private Activity activityInstance = null;

    public BannerHelper(Activity activityInstance) {
        super(activityInstance);
        LogToConsole("----> Banner helper initialized");

        // Assigned before Init because Init builds the container with this activity and adds it to
        // the activity's content.
        this.activityInstance = activityInstance;
        Init();
    }

    private AdView adMobbannerView;

    RelativeLayout parentForBanner;
    RelativeLayout.LayoutParams layoutParamsForParent;
    RelativeLayout.LayoutParams layoutParamsForBanner;

    private void Init() {
        // The container fills the window so that the banner's own params can pin it to the bottom,
        // centred horizontally; it starts GONE until ShowBanner runs.
        layoutParamsForParent = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        layoutParamsForBanner = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsForBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsForBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);

        parentForBanner = new RelativeLayout(activityInstance);
        activityInstance.addContentView(parentForBanner, layoutParamsForParent);
        parentForBanner.setVisibility(View.GONE);
    }

    /**
     * 60 * 1000 = 60000 ms, the delay between refresh checks.
     */
    private final int BANNER_REFRESH_TIME = 60 * 1000;
    private boolean bannerLoaded = false;

    Handler bannerHandler = new Handler();
    Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // While a request is still in flight, the check is simply pushed back another minute
            // rather than cutting the request off.
            if (adMobbannerView != null && adMobbannerView.isLoading()) {
                bannerHandler.postDelayed(bannerRunnable, BANNER_REFRESH_TIME);
            } else {
                // A loaded banner is left alone and no further check is posted, so refreshing
                // stops after a success. A banner that is idle but not loaded is torn down and
                // requested again, and that request posts the next check.
                if (!bannerLoaded) {
                    destroyBanner();
                    LoadBanner();
                }

            }
        }
    };

    public void LoadBanner() {

        LogToConsole("AdmobBanner LoadBanner called");
        // Cleared first so that IsBannerLoaded reports false until this new AdView's onAdLoaded
        // fires.
        bannerLoaded = false;
        adMobbannerView = new AdView(activityInstance);
        adMobbannerView.setAdSize(AdSize.SMART_BANNER);
        adMobbannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adMobbannerView.setLayoutParams(layoutParamsForBanner);

        if (activityInstance == null) {
            LogToConsole("Activity is null");
        } else {

            AdRequest adMobBannerRequest = new AdRequest.Builder().build();
            adMobbannerView.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                    destroyBanner();
                    // Opening the ad swaps a freshly requested banner into the shown container.
                    LoadBanner();
                    // The banner is re-shown only if the container was already visible, so a
                    // hidden banner stays hidden. ShowBanner also removes the destroyed AdView
                    // still held by the container.
                    if (parentForBanner.getVisibility() == View.VISIBLE) {
                        ShowBanner();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.

                    LogToConsole("AdmobBanner failed to load");
                    // The check posted by LoadBanner will later find the banner idle and unloaded,
                    // then destroy it and retry.
                    bannerLoaded = false;
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.

                    LogToConsole("AdmobBannerLoaded");
                    bannerLoaded = true;

                }
            });
            adMobbannerView.loadAd(adMobBannerRequest);
            //used to destroy and load new ad banner
            bannerHandler.postDelayed(bannerRunnable, BANNER_REFRESH_TIME);
        }

    }

    /**
     * Resets the flag and removes pending checks, so that a LoadBanner called right after it
     * leaves no earlier check behind.
     */
    private void destroyBanner() {
        bannerLoaded = false;
        if (adMobbannerView != null) {
            adMobbannerView.destroy();
        }
        bannerHandler.removeCallbacks(bannerRunnable);

        // The listener is optional; when set, it is told about every teardown, whether from a
        // refresh, an opened ad or onDestroy.
        if (bannerHelperInterface != null) {
            bannerHelperInterface.AdStateChanged();
        }
    }

    public void onDestroy() {
        destroyBanner();
    }

    public void ShowBanner() {

        // Clearing first keeps a single child, since each reload creates a new AdView that must
        // replace the one added earlier.
        if (parentForBanner.getChildCount() != 0) {
            parentForBanner.removeAllViews();
        }

        parentForBanner.addView(adMobbannerView);
        parentForBanner.setVisibility(View.VISIBLE);
        // #1AFFFFFF is white at alpha 0x1A, which is 26 of 255, giving a faint tint behind the
        // banner.
        parentForBanner.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
        // Raises the container above its sibling content views, which may have been added after
        // it.
        parentForBanner.bringToFront();

    }

    public void HideBanner() {

        // Only the container is hidden; the AdView stays attached, and loading and refresh checks
        // go on.
        parentForBanner.setVisibility(View.GONE);


    }

    // logging is disabled
    private void LogToConsole(String stringForLog) {
    }

    /**
     * True only from a successful onAdLoaded until the next LoadBanner, load failure or
     * destroyBanner.
     */
    public boolean IsBannerLoaded() {
        return bannerLoaded;
    }


    public interface BannerHelperInterface {
        public void AdStateChanged();

    }
}
