/*
 * Loads and owns one AdMob native ad, either app-install or content format, for a single list
 * position, and reports each change to an optional listener. LoadNativeAd destroys any current ad,
 * builds fresh views for both formats and sends one AdLoader request for the ad unit that
 * EntryData maps to this position; the type becomes INSTALL_AD or CONTENT_AD only when one of
 * those views signals it has loaded. Two handler timers drive reloads: a 10-second check that
 * reloads while no ad is loaded, and a 59-minute invalidation that marks a loaded ad stale and
 * reloads it. onDestroy cancels both timers and clears the views.
 */
package com.renrimex.puzzlegames.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.renrimex.puzzlegames.EntryData;
import com.renrimex.puzzlegames.UnityPlayerActivity;
import com.renrimex.puzzlegames.custom.view.AdMobNativeContentAdView;
import com.renrimex.puzzlegames.custom.view.AdMobNativeInstallAdView;

public class NativeAdsModel {

    String NATIVEAD_ALL_IMPRESSION = "nt_all_imp";
    String NATIVEAD_ALL_CLICK = "nt_all_cl";

    private static final String LOG_TAG = "NA_MODEL_LOG_TAG";

    private NativeAdsModelInterface nativeAdsModelInterface;

    /**
     * 59 * 60 * 1000 = 3,540,000 ms, so an ad is treated as stale 59 minutes after onAdLoaded
     * starts the timer.
     */
    long timeForAdmobInvalidation = 59*60*1000;

    /**
     * Set only by the invalidation runnable and cleared when LoadAdMobNative sends a request;
     * isNativeAdLoaded reports false while it is true.
     */
    boolean admobTimedOut = false;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the model, so the
     * invalidation runnable runs on that thread.
     */
    Handler handlerForAdmobInvalidation = new Handler();

    /**
     * Marks the timeout before reloading; LoadNativeAd then clears the type at once, and the flag
     * stays true until a new request is actually sent.
     */
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            admobTimedOut = true;

            LoadNativeAd();
        }
    };

    public enum NativeAdType {

        INSTALL_AD,

        CONTENT_AD
    }

    /**
     * NativeAdsManager implements this and forwards both calls to its own listener.
     */
    public interface NativeAdsModelInterface {
        void NativeAdsLoaded(int positionInList);
        void NativeAdDestroyed(int positionInList);
    }

    private int positionInList;

    private AdMobNativeInstallAdView adMobNativeInstallAdView;
    private AdMobNativeContentAdView adMobNativeContentAdView;

    private NativeAdType loadedNativeAdType;

    private Activity activity;

    private boolean logEnabled = false;

    /**
     * Nothing is requested until LoadNativeAd is called; positionInList is fixed for the model's
     * life and is reported in every callback.
     */
    public NativeAdsModel(Activity activity, int positionInList, boolean logEnabled) {
        nativeAdsModelInterface = null;
        loadedNativeAdType = null;
        adMobNativeContentAdView = null;
        adMobNativeInstallAdView = null;
        this.activity = activity;
        this.positionInList = positionInList;

        this.logEnabled = logEnabled;
    }

    /**
     * Removing the pending run first keeps at most one invalidation queued, so each onAdLoaded
     * restarts the full 59-minute window.
     */
    private void StartInvalidationHandler() {

        StopInvalidationHandler();

        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation,timeForAdmobInvalidation);
    }

    private void StopInvalidationHandler() {
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        }catch (Exception e) {

        }
    }

    public NativeAdType getLoadedNativeAdType() {
        return loadedNativeAdType;
    }

    /**
     * Every call notifies the listener: a non-null type means loaded, null means destroyed, so
     * clearing an already empty type still sends NativeAdDestroyed.
     */
    public void setLoadedNativeAdType(NativeAdType loadedNativeAdType) {
        this.loadedNativeAdType = loadedNativeAdType;

        if (nativeAdsModelInterface != null) {
            if (this.loadedNativeAdType != null) {
                nativeAdsModelInterface.NativeAdsLoaded(getPositionInList());
            }else {
                nativeAdsModelInterface.NativeAdDestroyed(getPositionInList());
            }
        }
    }

    public void setNativeAdsModelInterface(NativeAdsModelInterface nativeAdsModelInterface) {
        this.nativeAdsModelInterface = nativeAdsModelInterface;
    }

    /**
     * Returns the view matching the recorded type, or null when no type is recorded; both view
     * classes are assignable to RelativeLayout.
     */
    public View returnViewForInflatingInAdapter() {
        RelativeLayout result = null;

        if (getLoadedNativeAdType() == NativeAdType.INSTALL_AD) {

            LogToConsole("----************---------------------> vraca da je ucitan install ad");

            result = adMobNativeInstallAdView;

        }else if (getLoadedNativeAdType() == NativeAdType.CONTENT_AD) {

            LogToConsole("----************---------------------> vraca da je ucitan content ad");

            result = adMobNativeContentAdView;

        }

        return result;
    }

    public AdMobNativeInstallAdView getAdMobNativeInstallAdView() {
        return adMobNativeInstallAdView;
    }

    public void setAdMobNativeInstallAdView(AdMobNativeInstallAdView adMobNativeInstallAdView) {
        this.adMobNativeInstallAdView = adMobNativeInstallAdView;
    }

    public AdMobNativeContentAdView getAdMobNativeContentAdView() {
        return adMobNativeContentAdView;
    }

    public void setAdMobNativeContentAdView(AdMobNativeContentAdView adMobNativeContentAdView) {
        this.adMobNativeContentAdView = adMobNativeContentAdView;
    }

    /**
     * Needs both a recorded type and no pending timeout.
     */
    public boolean isNativeAdLoaded() {
        return getLoadedNativeAdType() != null && (!admobTimedOut);
    }

    public int getPositionInList() {
        return positionInList;
    }

    /**
     * Creates fresh views for both formats; only their NativeAdLoaded callbacks set a non-null
     * type, so the type reflects whichever view reported last.
     */
    private void LoadAdMobNative() {

        adMobNativeInstallAdView = new AdMobNativeInstallAdView(activity);

        adMobNativeInstallAdView.setAdMobNativeInstallInterface(new AdMobNativeInstallAdView.AdMobNativeInstallInterface() {
            @Override
            public void NativeAdLoaded() {
                setLoadedNativeAdType(NativeAdType.INSTALL_AD);
            }
        });

        adMobNativeContentAdView = new AdMobNativeContentAdView(activity);

        adMobNativeContentAdView.setAdMobNativeContentInterface(new AdMobNativeContentAdView.AdMobNativeContentInterface() {
            @Override
            public void NativeAdLoaded() {
                setLoadedNativeAdType(NativeAdType.CONTENT_AD);

            }
        });

        // The first EntryData entry whose position matches supplies the ID; when none matches, the
        // views are still created but no request is sent and admobTimedOut is left unchanged.
        String adMobNativeAd_ID = null;

        for (NativeAdInitializer nativeAdInitializer : EntryData.ADMOB_NATIVE) {
            if (nativeAdInitializer.getNativePosition() == getPositionInList()) {
                adMobNativeAd_ID = nativeAdInitializer.getNativeAD_ID();
                break;
            }
        }

        if (adMobNativeAd_ID != null) {
            LogToConsole("Ucitava native za poziciju--> "+getPositionInList()+" za ad_id "+adMobNativeAd_ID);

            AdLoader.Builder builder = new AdLoader.Builder(activity, adMobNativeAd_ID);

            // One AdLoader is configured for both formats, and the ad that arrives decides which
            // view gets populated.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {

                    // Clears the type first, which sends NativeAdDestroyed, so the ad reads as not
                    // loaded until the view's own callback records INSTALL_AD.
                    setLoadedNativeAdType(null);

                    LogToConsole("----************---------------------> ucitan install ad iz callback-a");
                    LogToConsole("----************---------------------> HEADLINE: "+appInstallAd.getHeadline().toString());
                    LogToConsole("----************---------------------> BODY: "+appInstallAd.getBody().toString());
                    LogToConsole("----************---------------------> CALL TO ACTION: "+appInstallAd.getCallToAction().toString());

                    // Skipped if destroyNativeAd has nulled the view since the request was sent.
                    if (adMobNativeInstallAdView != null) {
                        adMobNativeInstallAdView.setNativeAdObject(appInstallAd);
                        adMobNativeInstallAdView.populateNativeInstallAdView(getPositionInList());
                    }
                }
            });

            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {

                    // Same ordering as the install path: the type stays null until the content
                    // view's callback sets CONTENT_AD.
                    setLoadedNativeAdType(null);

                    LogToConsole("----************---------------------> ucitan content ad iz callback-a");
                    LogToConsole("----************---------------------> HEADLINE: "+contentAd.getHeadline().toString());
                    LogToConsole("----************---------------------> BODY: "+contentAd.getBody().toString());
                    LogToConsole("----************---------------------> CALL TO ACTION: "+contentAd.getCallToAction().toString());
                    if (contentAd.getAdChoicesInfo() != null) {
                        LogToConsole("----************---------------------> AD CHOICES INFO: "+contentAd.getAdChoicesInfo().toString());
                    }

                    if (adMobNativeContentAdView != null) {
                        adMobNativeContentAdView.setNativeAdObject(contentAd);
                        adMobNativeContentAdView.populateNativeContentAdView(getPositionInList());
                    }
                }
            });

            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                    LogToConsole("AdLoader onAdFailedToLoad for position--> "+getPositionInList());

                    // A failure only clears the type; the refresh check posted by LoadNativeAd
                    // then finds nothing loaded and reloads.
                    setLoadedNativeAdType(null);
                }

                @Override
                public void onAdClosed() {

                    LogToConsole("AdLoader onAdClosedfor position--> "+getPositionInList());

                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {

                    LogToConsole("AdLoader onAdLeftApplication for position--> "+getPositionInList());

                    // Reports destroyed directly, then LoadNativeAd reports it again through
                    // setLoadedNativeAdType(null) before requesting a replacement.
                    nativeAdsModelInterface.NativeAdDestroyed(positionInList);

                    super.onAdLeftApplication();

                    LoadNativeAd();
                }

                @Override
                public void onAdOpened() {

                    LogToConsole("AdLoader onAdOpened for position--> "+getPositionInList());

                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {

                    LogToConsole("AdLoader onAdLoaded for position--> "+getPositionInList());

                    super.onAdLoaded();

                    // A loaded ad is considered stale after timeForAdmobInvalidation and reloaded,
                    // unless onDestroy has already dropped the views
                    if (adMobNativeInstallAdView != null) {
                        StartInvalidationHandler();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    // Two events per click: one shared by all native ads and one per position,
                    // e.g. position 3 logs nt_Gallery_3_cl.
                    UnityPlayerActivity.LogEventUsingFirebase(NATIVEAD_ALL_CLICK);

                    UnityPlayerActivity.LogEventUsingFirebase("nt_Gallery_"+getPositionInList()+"_cl");
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());

            // Reset after each request so an earlier timeout no longer hides the new ad.
            admobTimedOut = false;
        }

    }

    /**
     * Tears down the current ad first, so each call restarts from scratch; the refresh runnable
     * calls back into this method, so until an ad loads the cycle repeats every 10 seconds.
     */
    public void LoadNativeAd() {

        destroyNativeAd();

        LoadAdMobNative();

        LogToConsole("LoadNative ad called for position---> "+getPositionInList());

        // Retry later if the ad is still not loaded by then
        refreshHandler.postDelayed(refreshRunnable, NativeAdsManager.REFRESH_RATE_FOR_AD);

    }


    /**
     * Each reload removes the previous pending run in destroyNativeAd before posting a new one, so
     * only one refresh check is queued at a time.
     */
    private Handler refreshHandler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

            // Reloads on a missing ad or a timeout; once an ad is loaded the cycle stops, because
            // nothing reposts the runnable.
            if (!isNativeAdLoaded() || admobTimedOut) {
                LoadNativeAd();
            }

        }
    };

    /**
     * The type is cleared and the listener told first, then the pending refresh is cancelled, then
     * both views are destroyed and their references dropped.
     */
    private void destroyNativeAd() {

        setLoadedNativeAdType(null);

        refreshHandler.removeCallbacks(refreshRunnable);

        destroyAdmobNativeInstallAd();

        destroyAdmobNativeContentAd();

    }

    /**
     * Destroys the view if present, then drops the reference either way.
     */
    private void destroyAdmobNativeInstallAd() {

        if (getAdMobNativeInstallAdView() != null) {
            getAdMobNativeInstallAdView().destroy();
        }

        setAdMobNativeInstallAdView(null);
    }

    private void destroyAdmobNativeContentAd() {

        if (getAdMobNativeContentAdView() != null) {
            getAdMobNativeContentAdView().destroy();
        }

        setAdMobNativeContentAdView(null);
    }

    /**
     * Cancels both timers so neither reloads the ad afterwards: invalidation here, refresh inside
     * destroyNativeAd.
     */
    public void onDestroy() {

        StopInvalidationHandler();

        destroyNativeAd();
    }

    private void LogToConsole(String message) {
        if (logEnabled) {
            Log.i(LOG_TAG, message);
        }
    }
}
